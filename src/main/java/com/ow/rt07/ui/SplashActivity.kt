/*
 * Shows the splash screen, starts AdMob and screen tracking, and then decides when to open
 * MainActivity. Control runs from onCreate into the RTRemoteConfig.get callback, then
 * checkSubscription, then either getInfoIAP or router, then optionally an open-app ad, and finally
 * goToMain. The billing processor is shared state: it is created in checkSubscription and released
 * in router, and again in onDestroy if it was created. AppPreferences.isPurchased is refreshed
 * from owned subscriptions when the query succeeds, and router reads it to decide whether to show
 * an ad.
 */
package com.ow.rt07.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.PurchaseState
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.ow.rt07.MainActivity
import com.ow.rt07.databinding.ActivitySplashBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.UIApplicationUtils
import com.ow.rt07.utils.base.BaseActivity

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MobileAds is initialized and the test-device configuration applied here, before initAds
        // and any later ad request.
        configAds()
        RTAlanytics.sendEventScreenTracking("SPLASH")
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initAds()

        // The subscription check waits for this remote-config callback, so router reads
        // RTRemoteConfig.tools only after the fetch has reported back.
        RTRemoteConfig.get(this) {
            checkSubscription()
        }
    }

    override fun onResume() {
        super.onResume()
        UIApplicationUtils.transparentStatusBar(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // billing is assigned only when the billing service is available. This guard prevents an
        // UninitializedPropertyAccessException when the dialog branch ran instead.
        if (::billing.isInitialized) billing.release()
    }

    private fun configAds() {
        // The completion listener is empty, so initialization proceeds asynchronously while
        // onCreate continues.
        MobileAds.initialize(this) {}
        // Ad requests from the listed device IDs are served test ads.
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(
                listOf(
                    "3800A824E06BCB794A77C80EE13DECAE",
                    "2252E18450791A6FF9CDEAFD387F18B6",
                    "2725D116640BFA5FC58A6BD856094DC3",
                    "5D284B55CB267C85F6E1CD7D16D279FA",
                    "AB4BF5F9B600DAC9880B4269B487B502",
                    "90B09A7840994D6557038FAAA3447220",
                    "3657EED5DA507E7081A24141CFA6372A",
                    "D17937D23E6FB2306CF73ED84463C763",
                    "139D165393F9F3B2CC0D55099E098E16",
                    "12ACE7D81DBE1AA20243C7852B0818AA",
                    "3085FB30E808F51B46500A4503969856",
                    "EE6911733E6C020FDDC14D0B8E573CBC",
                    "61E593FA551346454F7A5A9FEA0C5512",
                    "8A5BA88AB5049C7633BFC3E900774632",
                    "8543B81E623FFC385AB667BB61865398",
                    "50D34DD229F53537CD22A5C6F5DF6588",
                    "2A2781C12F8DE545D35D480FB5D98A73",
                    "5A864E98D3FFB92903C36BBF84EB02EB",
                    "D41F9FF093E58F24A711FDC9A4E567F6",
                    "7EACC62DB27237671BE5A32BB6E1B47C",
                    "772C8635B4B3E1D9FBE524D0125F57D6",
                    "8AA190BDC72408CD0FD0E594D22E96A7",
                    "47985F3260BDCB23B8624F18F5A4820D",
                    "5B0D795E649CF9AD9561A3BBFFAD9949",
                    "1AE3AD143E1FD91B4F4022A46FE3E477",
                    "2FAC530A0EB09E2235E72D6D038586FA",
                    "F493E83627E97FA11696EC0620C261C2",
                    "4F549DFA04272B2A871925A001CDEE68",
                    "256DE6123828935DE1187BEC96795E31",
                    "476D3803797FBE6FBC24BD3D0749F6E1",
                    "3D3C85A0124241B157E32E341B3BAC17",
                    "C5A8A53C8EE9191B01D999F9C727C93F"
                )
            )
            .build()
        MobileAds.setRequestConfiguration(configuration)
    }

    private lateinit var billing: BillingProcessor
    private fun checkSubscription() {
        // When the service is unavailable, only this dialog is shown. billing stays unassigned and
        // router is not reached from this branch.
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            val myDialog = AlertDialog.Builder(this)
            myDialog.setTitle("Error")
            myDialog.setMessage("Play market not available!")
            myDialog.setPositiveButton("Retry") { _, _ -> }
            myDialog.show()
        } else {
            // No license key is passed. From here the handler callbacks drive the next step: an
            // error or a failed connection goes straight to router, and a connected processor goes
            // through getInfoIAP first.
            billing = BillingProcessor(this, null, object : BillingProcessor.IBillingHandler {
                override fun onProductPurchased(productId: String, details: PurchaseInfo?) {

                }

                override fun onPurchaseHistoryRestored() {}
                override fun onBillingError(errorCode: Int, error: Throwable?) {
                    Log.e(
                        "checkSubscription IAP onBillingError",
                        "error = ${error?.localizedMessage}"
                    )
                    // On a billing error navigation still proceeds, using whatever isPurchased
                    // value is already stored.
                    router()
                }

                override fun onBillingInitialized() {
                    // Purchases are queried only over a live connection. Otherwise routing uses
                    // the previously stored flag.
                    if (billing.isConnected) {
                        Log.e("IAP checkSubscription", "onBillingInitialized")
                        getInfoIAP()
                    } else {
                        router()
                    }
                }
            })
        }
    }

    private fun getInfoIAP() {
        // This async load refreshes the owned-purchase data from Google, so listOwnedSubscriptions
        // below reads the updated state.
        billing.loadOwnedPurchasesFromGoogleAsync(object : BillingProcessor.IPurchasesResponseListener {
            override fun onPurchasesSuccess() {
                Log.e(LOG_TAG, "onPurchasesSuccess")
                // Only subscription IDs whose purchase state is PurchasedSuccessfully are kept.
                // For example, owned ["a", "b"] where "b" is in another state yields ["a"], which
                // makes isPurchased true.
                val subscriptionIds: List<String>? =
                    billing.listOwnedSubscriptions()?.filter {
                        billing.getSubscriptionPurchaseInfo(it)?.purchaseData?.purchaseState == PurchaseState.PurchasedSuccessfully
                    }

                Log.e(LOG_TAG, "list purchased = $subscriptionIds")

                // A null list leaves isPurchased at its stored value, while an empty list sets it
                // to false.
                subscriptionIds?.let {
                    AppPreferences.isPurchased = it.isNotEmpty()
                    Log.d(LOG_TAG, "Is Purchased : " + AppPreferences.isPurchased)
                }

                router()
            }

            override fun onPurchasesError() {
                Log.e(LOG_TAG, "onPurchasesError")
                router()
            }
        })
    }

    private fun goToMain() {
        Log.d(LOG_TAG, "Go To Main !")
        startActivity(Intent(this, MainActivity::class.java))
        Animatoo.animateZoom(this)

        // The 2000 ms delay lets the zoom transition play before finishAffinity finishes this
        // activity and any activities below it with the same affinity.
        Handler(Looper.getMainLooper()).postDelayed({ finishAffinity() }, 2000)
    }

    private fun router() {
        // router is reached only from billing callbacks, so billing is already initialized when it
        // is released here.
        billing.release()
        Log.d(LOG_TAG, "Router")
        if (!AppPreferences.isPurchased) {
            // A value of 0 skips the open-app ad. Any other value shows the ad, and goToMain runs
            // from its completion callback.
            if (RTRemoteConfig.tools.openapp_full_loop == 0) {
                goToMain()
            } else {
                getAdsManager()?.showOpenApp(this) {
                    goToMain()
                }
            }
        } else {
            goToMain()
        }
    }
}

/**
 * File-level tag shared by every log call in SplashActivity.
 */
private const val LOG_TAG = "SplashActivity"
