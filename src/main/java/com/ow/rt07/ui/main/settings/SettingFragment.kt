/*
 * Hosts the settings screen: it fills a list with AdapterSetting and reacts to each SettingItems
 * value by opening feedback, rating, a share sheet, the legal pages, or clearing the cache. A
 * looping banner animation is loaded in onCreate, started in onResume and cancelled in onStop. The
 * banner's visibility follows AppPreferences.isPurchased in both setUpView and reloadIAP. The
 * binding is assigned in onCreateView, so every later method that touches it relies on that having
 * run first.
 */
package com.ow.rt07.ui.main.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.ow.rt07.R
import com.ow.rt07.databinding.SettingFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.manager.RTRating
import com.ow.rt07.ui.main.settings.feedback.FeedbackFragment
import com.ow.rt07.ui.main.settings.feedback.FeedbackFragmentInterface
import com.ow.rt07.utils.ChromeUtil
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.base.LoadingDialog
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

private const val LOG_TAG = "Setting Fragment"

class SettingFragment : BaseFragment() {

    lateinit var binding: SettingFragmentBinding
    /**
     * Created with the fragment and reused for each cache clear, first showing loading and then
     * success.
     */
    var dialog = LoadingDialog.newInstance()
    private var settingViewModel: SettingViewModel?= null

    var anim: Animation? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingFragmentBinding.inflate(inflater,container,false);
        binding.recyclerViewSetting.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false);
        binding.recyclerViewSetting.adapter = AdapterSetting(object : AdapterSettingInterface{
            override fun onClick(itemSelect: SettingItems) {
                // Every SettingItems value has its own branch, so each action the adapter can
                // report is handled here.
                when(itemSelect){
                    SettingItems.SEND_FEEDBACK->{
                        Log.d(LOG_TAG, "SEND_FEEDBACK")
                        showFeedback()

                    }
                    SettingItems.RATE_AND_REVIEW->{
                        Log.d(LOG_TAG, "RATE_AND_REVIEW")

                        RTRating.reviewApp(requireContext())
                    }
                    SettingItems.SHARE->{
                        Log.d(LOG_TAG, "SHARE")
                        // Any exception thrown while building or launching the chooser is caught
                        // and ignored, so the tap then does nothing visible.
                        try
                        {
                            val intent = Intent(Intent.ACTION_SEND);
                            intent.type = "text/plain";
                            intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            var  shareMessage= "\nLet me recommend you this application\n\n";
                            // trimIndent drops the leading blank line, so the text starts with the
                            // recommendation sentence, then one blank line, then the store link.
                            shareMessage = "${shareMessage}https://play.google.com/store/apps/details?id=ow.ringtones.wallpaper.themes".trimIndent();
                            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(intent, "choose one"));
                        } catch (e:Exception){
                        }

                    }
                    SettingItems.TERMS_OF_USE->{

                        Log.d(LOG_TAG, "TERMS_OF_USE")
                        ChromeUtil.show(requireContext(),"http://legal.example/terms-of-use.html")

                    }
                    SettingItems.PRIVACY_POLICY->{
                        Log.d(LOG_TAG, "PRIVACY_POLICY")
                        ChromeUtil.show(requireContext(),"http://legal.example/privacy.html")

                    }
                    SettingItems.CLEAR_CACHE->{

                        Log.d(LOG_TAG, "CLEAR_CACHE")
                        // The loading dialog appears at once; after a 1000 ms delay on the main
                        // looper, doAsync deletes the cache directory on a background thread, and
                        // uiThread then switches the dialog to success.
                        dialog.showLoading(requireActivity().supportFragmentManager)
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            doAsync {
                                // The safe calls skip deletion if the fragment has no context by
                                // then, yet showSuccess still runs afterwards.
                                context?.cacheDir?.deleteRecursively()
                                uiThread {
                                    dialog.showSuccess()
                                }

                            }

                        },1000)
                    }
                }
            }

        })
        return binding.root;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("SETTINGS")
        // Loaded once per fragment instance and set to restart forever, so it keeps looping until
        // onStop cancels it.
        anim = AnimationUtils.loadAnimation(requireContext(), R.anim.banner_iap)
        anim?.repeatCount = Animation.INFINITE
        anim?.repeatMode = Animation.RESTART
    }

    override fun onResume() {
        super.onResume()
        // Starts the banner effect again on each resume, since onStop cancels it.
        binding.imgEffect.startAnimation(anim)
    }
    override fun onStop() {
        super.onStop()
        anim?.cancel()
    }
    override fun onDetach() {
        super.onDetach()
    }

    override fun setUpView() {
        super.setUpView()
        // Purchased users get no banner; others see it and can tap it to call showIap.
        if (AppPreferences.isPurchased) {
            binding.bannerView.visibility = View.GONE
        } else {
            binding.bannerView.visibility = View.VISIBLE
        }

        binding.bannerView.singleClick { showIap() }

    }
    override fun reloadIAP() {
        super.reloadIAP()
        // Applies the same purchase check as setUpView whenever reloadIAP is called.
        binding.bannerView.visibility = if (!AppPreferences.isPurchased) View.VISIBLE else View.GONE
    }
    private fun showFeedback() {
        // Skipped when the fragment has no activity, because requireActivity would throw.
        if (activity != null) {
            val frag = FeedbackFragment()
            frag.setListener(object : FeedbackFragmentInterface {
                override fun sentFeedbackSuccessfully() {
                    // Confirms the sent feedback with a success dialog that closes on its confirm
                    // button.
                    SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                        .setTitleText("Sent Successfully!")
                        .setConfirmClickListener { sweetAlertDialog -> sweetAlertDialog.dismiss() }
                        .show()
                }
            })
            frag.show(requireActivity().supportFragmentManager, "FeedbackFragment")
        }
    }

}
