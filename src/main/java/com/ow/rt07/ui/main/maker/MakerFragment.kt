/*
 * Serves as the creative tab hub, sending each button to a tool screen, to the My Tones activity,
 * or into a video flow. The video flow runs through a storage permission check, then
 * ChooseVideoActivity, whose returned VideoLocal is passed to the convert-video destination. A
 * native ad is loaded once and kept in nativeAds, then bound into bannerView by addAds. Purchase
 * state and a remote-config flag decide whether the banner shows, and reloadIAP re-runs that
 * decision.
 */
package com.ow.rt07.ui.main.maker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.MakerFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.ui.main.maker.mytone.MytoneActivity
import com.ow.rt07.ui.main.maker.videoSelect.ChooseVideoActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.numberNewAudioInMyTone
import com.ow.rt07.utils.safeNavigate
import com.ow.rt07.utils.singleClick

private const val LOG_TAG = "MakerFragment"

/**
 * Keeps the loaded native ad in a field, so a recreated view reuses the same ad instead of
 * requesting a new one.
 */
class MakerFragment : BaseFragment() {
    private lateinit var binding: MakerFragmentBinding
    private var viewModel: MakerViewModel? = null
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires.
     */
    private val permissionResultCallback =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            if (permissions.values.any { it }) {
                launchSelectVideo()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    private var nativeAds: NativeAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RTAlanytics.sendEventScreenTracking("CREATIVES")
        // Registered in onCreate rather than on click, because registration after the fragment is
        // started is rejected.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    val data = result.data

                    // A missing "video" extra yields null, and the let block below then skips
                    // navigation entirely.
                    val video: VideoLocal? = data?.getParcelableExtra("video")
                    Log.d(LOG_TAG, "Video : ${video?.title ?: "null"}")

                    video?.let {
                        val handler = Handler(Looper.getMainLooper())
                        // The 200 ms delay defers navigation past the returning activity
                        // transition, and isAdded guards against calling findNavController after
                        // the fragment has been detached in the meantime.
                        handler.postDelayed({
                            if (!isAdded) return@postDelayed
                            val action =
                                MakerFragmentDirections.actionCreativeToConvertVideo(it)
                            findNavController().safeNavigate(action)
                        }, 200)
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("Maker Fragment", "On Create View !")
        (activity as MainActivity).showBottomNavigation()
        viewModel = ViewModelProvider(this).get(MakerViewModel::class.java)
        binding = MakerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpView() {
        super.setUpView()
        binding.btnCutter.singleClick {
            Log.d(
                "Maker Fragment",
                "Ringtone Maker"
            )
            RTAlanytics.creativeTabRingtoneMakerClicked()
            val action = MakerFragmentDirections.actionToChooseFile()
            findNavController().safeNavigate(action)
        }
        binding.btnMerge.singleClick {
            Log.d(
                "Maker Fragment",
                "Mix Match"
            )
            RTAlanytics.creativeTabMixMatchClicked()
            val action = MakerFragmentDirections.actionToMixMatch()
            findNavController().safeNavigate(action)
        }
        binding.btnRecord.singleClick {
            Log.d(
                "Maker Fragment",
                "Recorder"
            )

            RTAlanytics.creativeTabRecorderClicked()
            val action = MakerFragmentDirections.actionToRecord()
            findNavController().safeNavigate(action)
        }
        binding.btnMyTones.singleClick {
            // Clears the new-tones badge as soon as My Tones is opened.
            binding.badge.clear()

            RTAlanytics.creativeTabMyToneClicked()
            startActivity(
                Intent(
                    context,
                    MytoneActivity::class.java
                )
            )
            Animatoo.animateSlideLeft(context)
        }
        // Unlike the other buttons this one does not go through singleClick, so each tap runs the
        // permission check again.
        binding.btnConvertVideo.setOnClickListener {
            Log.d(LOG_TAG, "Select Video")
            checkStoragePermission()
        }


        // The first setup requests an ad, while a later view recreation reuses the cached ad and
        // re-applies visibility from the purchase flag.
        if (nativeAds == null) {
            setAds()
        } else {
            if (AppPreferences.isPurchased) {
                binding.bannerView.root.visibility = View.GONE
            } else {
                binding.bannerView.root.visibility = View.VISIBLE
            }
            addAds()
        }

        // An empty result from numberNewAudioInMyTone clears the badge; any other string is shown
        // as the badge text.
        if (numberNewAudioInMyTone("") == "") {
            binding.badge.clear()
        } else {
            binding.badge.setText(numberNewAudioInMyTone(""), true)
        }
    }

    /**
     * For each asset the ad provides, fills the matching view and registers it with the
     * NativeAdView. Missing assets hide their view instead. A null nativeAds makes the whole call
     * do nothing.
     */
    private fun addAds() {
        if (nativeAds != null) {
            nativeAds?.adChoicesInfo
            if (nativeAds?.body != null) {
                binding.bannerView.nativeView.setBodyView(binding.bannerView.body)
                binding.bannerView.body.text = nativeAds?.body
            } else {
                // INVISIBLE keeps the layout space of the text views, whereas the missing icon
                // below removes its card with GONE.
                binding.bannerView.body.visibility = View.INVISIBLE
            }
            if (nativeAds?.headline != null) {
                binding.bannerView.lbName.text = nativeAds?.headline
                binding.bannerView.nativeView.setHeadlineView(binding.bannerView.headline)
            } else {
                binding.bannerView.lbName.visibility = View.INVISIBLE
            }


            if (nativeAds?.icon != null) {
                binding.bannerView.nativeView.setIconView(binding.bannerView.icon)
                binding.bannerView.icon.setImageDrawable(
                    nativeAds?.icon!!.drawable
                )
            } else {
                binding.bannerView.cardIcon.visibility = View.GONE
            }


            if (nativeAds?.callToAction != null) {
                binding.bannerView.nativeView.setCallToActionView(binding.bannerView.nativeView)
                binding.bannerView.nativeView.setCallToActionView(binding.bannerView.btnInstall)
                // The call-to-action text goes into cta, while btnInstall is the view registered
                // last as the click target.
                binding.bannerView.cta.text = nativeAds?.callToAction
            }


            if (nativeAds?.starRating != null) {
                binding.bannerView.nativeView.setStarRatingView(binding.bannerView.ratingBar)
                // The SDK reports starRating as a Double, and RatingBar takes a Float.
                binding.bannerView.ratingBar.rating = nativeAds?.starRating!!.toFloat()

            } else {
                binding.bannerView.ratingBar.visibility = View.INVISIBLE
            }

            // Attached only after every present asset view has been registered, so the SDK knows
            // the views when it takes the ad.
            binding.bannerView.nativeView.setNativeAd(nativeAds!!)
        }
    }

    /**
     * A purchase hides the banner. Otherwise an ad is requested only when the remote flag equals 1
     * and the host is a BaseActivity. In every other case the banner visibility is left as it was.
     */
    private fun setAds() {
        Log.e("nativeads_creative_bottom",""+RTRemoteConfig.tools.nativeads_creative_bottom)
        if (AppPreferences.isPurchased) {
            binding.bannerView.root.visibility = View.GONE
        } else {
            if (RTRemoteConfig.tools.nativeads_creative_bottom == 1) {
                if (activity is BaseActivity) {
                    val currentActivity = activity as BaseActivity
                    currentActivity.adsManager?.showNative(requireActivity()) { nativeAd ->
                        nativeAds = nativeAd
                        addAds()
                        if (nativeAd != null) {
                            binding.bannerView.root.visibility = View.VISIBLE
                        }
                    }
            }
        }
    }
    }

    private fun launchSelectVideo() {
        val intent = Intent(requireContext(), ChooseVideoActivity::class.java)
        activityResultLauncher?.launch(intent)
        // Starts the slide animation right after launching, so it applies to the transition into
        // ChooseVideoActivity.
        Animatoo.animateSlideLeft(requireContext())
    }


    private fun checkStoragePermission() {
        val read_permission =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            )

        val write_permission =
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        val listPermission: MutableList<String> = ArrayList()
        if (read_permission != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (write_permission != PackageManager.PERMISSION_GRANTED) {
            listPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }


        // The request dialog is shown only when both permissions are missing. If exactly one is
        // missing, the list has size 1 and the picker opens directly, as it also does when both
        // are granted.
        if (listPermission.size == 2) {
            permissionResultCallback.launch(listPermission.toTypedArray())
        } else {
            launchSelectVideo()
        }
    }

    /**
     * After a purchase state change, setAds either hides the banner or requests an ad for it.
     */
    override fun reloadIAP() {
        super.reloadIAP()
        setAds()
    }
}
