/*
 * Shows a subscription paywall that lets the user pick a weekly or monthly plan and buy it through
 * a `BillingProcessor`. `onCreate` wires the buttons, then `setUpView` styles the layout and
 * `setUpIAP` starts billing. When billing reports it is initialized and connected, it enables
 * purchasing and calls `getInfoIAP`. That method checks owned subscriptions and fills in the price
 * labels. A new purchase, or an existing active subscription, sets `AppPreferences.isPurchased`,
 * closes the screen and broadcasts "reloadIAP". The selected plan id lives in `iapSubscription`,
 * which the plan buttons update and the purchase button reads.
 */
package com.ow.rt07.ui.main.iap

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.SkuDetails
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.ow.rt07.R
import com.ow.rt07.databinding.ActivitySubBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.utils.ChromeUtil
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.transparentStatusAndNavigation

private const val LOG_TAG = "Sub Activity"

class SubActivity : AppCompatActivity() {

    private lateinit var binding : ActivitySubBinding
    /**
     * Stays null until `setUpIAP` runs, and is released in `onDestroy`; callers use `?.` so taps
     * before setup do nothing.
     */
    private var billing: BillingProcessor? = null
    /**
     * Set only from `onBillingInitialized` when the processor is connected; until then the
     * purchase button shows a toast instead of buying.
     */
    private var isReadyPurchase : Boolean = false

    /**
     * Product id that the purchase button sends and that analytics log; the week and month buttons
     * switch it between the two ids queried in `getInfoIAP`.
     */
    var iapSubscription = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("IAP")
        binding = ActivitySubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        transparentStatusAndNavigation()
        // Defaults to the weekly id, matching `setUpView`, which draws the weekly card with the
        // selected stroke colour.
        iapSubscription = "ow.ringtones.wallpaper.themes.weekly"

        binding.btnClose.singleClick {
            RTAlanytics.iapCloseClicked()
            finish()
            Animatoo.animateZoom(this)
        }

        binding.btnPurchase.singleClick {
            Log.d(LOG_TAG, "Purchased !")
            if (isReadyPurchase) {
                Log.d(LOG_TAG, "Iap Subscription : ${iapSubscription}")
                RTAlanytics.iapPurchaseClicked(iapSubscription)
                // Starts the store flow for whichever plan is selected at tap time; the result
                // comes back through `onProductPurchased`.
                billing?.subscribe(this, iapSubscription)
            } else {
                Toast.makeText(this, "Google Play is not available!", Toast.LENGTH_LONG).show()
            }
        }

        binding.btnPrivacyPolicy.singleClick {
            Log.d(LOG_TAG, "Privacy Policy !")
            RTAlanytics.iapPrivacyPolicyClicked()
            ChromeUtil.show(this, "http://app.example/privacy.html")
        }

        binding.btnTermOfUse.singleClick {
            Log.d(LOG_TAG, "Term of use !")
            RTAlanytics.iapTermOfUseClicked()
            ChromeUtil.show(this, "http://app.example/terms-of-use.html")
        }

        // Swaps the radio icons and card strokes so the weekly plan looks selected, then makes it
        // the plan to buy.
        binding.btnWeek.singleClick {
            RTAlanytics.iapWeekPackageClicked()
            binding.imgRadioMonth.setImageResource(R.drawable.ic_radio_empty)
            binding.imgRadioWeek.setImageResource(R.drawable.ic_radio_select)
            binding.imgWeekBg.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.select_price_color))
            binding.imgMonthBg.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.unselect_price_color))
            iapSubscription = "ow.ringtones.wallpaper.themes.weekly"
        }

        // Mirror of the weekly handler: marks the monthly card as selected and stores the monthly
        // id.
        binding.btnMonth.singleClick {
            RTAlanytics.iapMonthPackageClicked()
            binding.imgRadioMonth.setImageResource(R.drawable.ic_radio_select)
            binding.imgRadioWeek.setImageResource(R.drawable.ic_radio_empty)
            binding.imgWeekBg.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.unselect_price_color))
            binding.imgMonthBg.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.select_price_color))
            iapSubscription = "ow.ringtones.wallpaper.themes.monthly"
        }

        setUpView()
        setUpIAP()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the billing connection; `billing` is null if `setUpIAP` never ran.
        billing?.release()
    }

    private fun setUpView() {

        binding.imgWeekBg.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.select_price_color))
        binding.imgMonthBg.strokeColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.unselect_price_color))

        // Keep the container clear of the system gesture areas
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, windowInsets ->
            val systemGestures = windowInsets.getInsets(WindowInsetsCompat.Type.systemGestures())
            // Turns the gesture insets into margins, so a device with a 48px bottom gesture area
            // gets `bottomMargin = 48`.
            binding.container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemGestures.top
                bottomMargin = systemGestures.bottom
            }
            // Consuming the insets stops them from being passed on to the container's children, so
            // they are not padded a second time.
            WindowInsetsCompat.CONSUMED
        }

        // Fades the close button in over 3.5 seconds; its visibility is set right after the
        // animation starts so the fade can be seen.
        YoYo.with(Techniques.FadeIn)
            .duration(3500)
            .playOn(binding.btnClose)
        binding.btnClose.visibility = View.VISIBLE
    }

    private fun setUpIAP() {
        // The second argument is null; all later billing state arrives through the callbacks
        // below.
        billing = BillingProcessor(this, null, object : BillingProcessor.IBillingHandler {
            override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                Log.e("IAP", "onProductPurchased")
                RTAlanytics.iapPurchased(iapSubscription)
                // The flag is stored before `finishAction`, so receivers of the broadcast read it
                // as true.
                AppPreferences.isPurchased = true
                finishAction()
            }

            override fun onPurchaseHistoryRestored() {
                for (sku in billing!!.listOwnedSubscriptions()) {
                    Log.e("IAP", "onPurchaseHistoryRestored : sku = $sku")
                }
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {
                Log.e("IAP onBillingError", "error = ${error?.localizedMessage}")
            }

            override fun onBillingInitialized() {
                // The `!!` relies on `billing` having been assigned by the time this callback
                // runs.
                if (billing!!.isConnected) {
                    isReadyPurchase = true
                    getInfoIAP()
                }
            }

        })
    }

    private fun getInfoIAP() {
        // Sends two independent async requests: one restores ownership, the other loads prices.
        // Either may finish first.
        billing?.let {
            it.loadOwnedPurchasesFromGoogleAsync(object : BillingProcessor.IPurchasesResponseListener {
                override fun onPurchasesSuccess() {
                    // Stops at the first owned subscription that `isSubscribed` confirms, so
                    // `finishAction` runs at most once here.
                    for (s in billing!!.listOwnedSubscriptions()) {
                        if (billing!!.isSubscribed(s)) {
                            Log.e("IAP", "sku = $s == isSub = true")
                            AppPreferences.isPurchased = true
                            finishAction()
                            break
                        }
                    }
                }
                override fun onPurchasesError() {
                    Log.e("IAP", "onPurchasesError")
                }
            })

            val listItemIAP = arrayListOf("ow.ringtones.wallpaper.themes.weekly", "ow.ringtones.wallpaper.themes.monthly")

            it.getSubscriptionsListingDetailsAsync(listItemIAP, object : BillingProcessor.ISkuDetailsResponseListener {

                override fun onSkuDetailsResponse(products: List<SkuDetails>?) {
                    // A null product list is treated as empty, which leaves the default price
                    // texts and skips the bounce animation.
                    for (item in products.orEmpty()) {
                        Log.d(LOG_TAG, "Item IAP : ${item.priceText}")

                        // Ids other than the two requested are only logged.
                        if (item.productId == "ow.ringtones.wallpaper.themes.weekly") {
                            binding.txtPriceWeek.text = item.priceText + "/WEEK"
                        } else if (item.productId == "ow.ringtones.wallpaper.themes.monthly") {
                            binding.txtPriceMonth.text = item.priceText + "/MONTH"
                        }

                        // Runs once per returned product, so the purchase button starts bouncing
                        // as soon as any price arrives.
                        YoYo.with(Techniques.Bounce)
                            .duration(1000)
                            .repeat(YoYo.INFINITE)
                            .playOn(binding.btnPurchase)
                    }
                }

                override fun onSkuDetailsError(error: String?) {
                    Log.e("IAP onSkuDetailsError", error.toString())
                }
            })
        }
    }

    /**
     * Shared by the fresh-purchase and already-subscribed paths; the "reloadIAP" broadcast lets
     * other registered components refresh their purchase state.
     */
    private fun finishAction() {
        finish()
        Animatoo.animateZoom(this)
        sendBroadcast(Intent("reloadIAP"))
    }

    /**
     * Back is ignored, so the screen can only be left through the close button or a successful
     * subscription check.
     */
    override fun onBackPressed() {
        // Nothing
    }
}
