// Stand-in for anjlab Android In-App Billing v3 (BillingProcessor) — no Google Play here; nothing is
// ever bought unless a test's own call allows it (BillingProcessor.testPurchaseAllowed = true).
package com.anjlab.android.iab.v3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.Date
import java.util.UUID
import java.util.WeakHashMap

/**
 * Connects at once (onBillingInitialized arrives on the main thread), owns no purchase, lists a
 * price for every asked product id, and declines every subscribe with onBillingError
 * (BILLING_RESPONSE_RESULT_USER_CANCELED), unless testPurchaseAllowed is true: then the
 * subscription is recorded for this application and onProductPurchased is called.
 */
class BillingProcessor(
    context: Context,
    private val licenseKey: String?,
    private val handler: IBillingHandler?
) {
    private val appContext: Context = context.applicationContext ?: context
    private var connected = false
    private var released = false

    val isConnected: Boolean
        get() = connected

    init {
        initialize()
    }

    fun initialize() {
        if (released || connected) return
        post {
            if (!released && !connected) {
                connected = true
                handler?.onBillingInitialized()
            }
        }
    }

    fun release() {
        released = true
        connected = false
    }

    fun loadOwnedPurchasesFromGoogleAsync(listener: IPurchasesResponseListener?) {
        post {
            if (connected) listener?.onPurchasesSuccess() else listener?.onPurchasesError()
        }
    }

    fun listOwnedSubscriptions(): List<String> = synchronized(owned) { ownedHere().keys.toList() }

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? =
        synchronized(owned) { ownedHere()[productId] }

    fun isSubscribed(productId: String): Boolean = getSubscriptionPurchaseInfo(productId) != null

    fun getSubscriptionsListingDetailsAsync(productIdList: List<String>, listener: ISkuDetailsResponseListener?) {
        val ids = productIdList.toList()
        post {
            if (connected) {
                listener?.onSkuDetailsResponse(ids.map { SkuDetails.forProduct(it, subscription = true) })
            } else {
                listener?.onSkuDetailsError("Failed to call getSkuDetails. Service may not be connected")
            }
        }
    }

    /** Returns false when billing is not connected; otherwise the (declined) purchase flow runs. */
    fun subscribe(activity: Activity, productId: String): Boolean {
        if (!connected) return false
        val allowed = testPurchaseAllowed
        post {
            if (released) return@post
            if (allowed) {
                val info = PurchaseInfo(
                    PurchaseData(
                        productId = productId,
                        orderId = "GPA.TEST-" + UUID.randomUUID(),
                        purchaseToken = UUID.randomUUID().toString(),
                        purchaseTime = Date(),
                        purchaseState = PurchaseState.PurchasedSuccessfully,
                        autoRenewing = true
                    )
                )
                synchronized(owned) { ownedHere()[productId] = info }
                handler?.onProductPurchased(productId, info)
            } else {
                handler?.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null)
            }
        }
        return true
    }

    private fun ownedHere(): MutableMap<String, PurchaseInfo> =
        owned.getOrPut(appContext) { LinkedHashMap() }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    interface IBillingHandler {
        fun onProductPurchased(productId: String, details: PurchaseInfo?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    interface IPurchasesResponseListener {
        fun onPurchasesSuccess()
        fun onPurchasesError()
    }

    interface ISkuDetailsResponseListener {
        fun onSkuDetailsResponse(products: List<SkuDetails>?)
        fun onSkuDetailsError(error: String?)
    }

    companion object {
        const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1

        /** Test hook: while true, subscribe() buys (records the subscription) instead of declining. */
        @JvmStatic
        @Volatile
        var testPurchaseAllowed: Boolean = false

        /** Subscriptions bought (only ever through the test hook), per application instance. */
        private val owned = WeakHashMap<Context, MutableMap<String, PurchaseInfo>>()

        @JvmStatic
        fun isIabServiceAvailable(context: Context): Boolean = true
    }
}
