// Stand-in for anjlab Android In-App Billing v3 — no Google Play here; nothing is ever bought
// unless a test's own call allows it (BillingProcessor.testPurchaseAllowed = true).
package com.anjlab.android.iab.v3

import java.util.Locale

class SkuDetails(
    val productId: String,
    val isSubscription: Boolean,
    val subscriptionPeriod: String,
    val currency: String,
    val priceValue: Double
) {
    /** The price as shown to the user, e.g. "$1.99". */
    val priceText: String
        get() = "$" + String.format(Locale.US, "%.2f", priceValue)

    companion object {
        /** Price by the period named in the id: weekly $1.99, monthly $4.99, yearly $19.99, else $0.99. */
        internal fun forProduct(productId: String, subscription: Boolean): SkuDetails {
            val id = productId.lowercase(Locale.US)
            val (period, price) = when {
                "week" in id -> "P1W" to 1.99
                "month" in id -> "P1M" to 4.99
                "year" in id || "annual" in id -> "P1Y" to 19.99
                else -> "" to 0.99
            }
            return SkuDetails(productId, subscription, period, "USD", price)
        }
    }
}
