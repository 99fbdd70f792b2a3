/*
 * Drives the ringtone maker's entry screen, where the user imports either an audio file or a
 * video. Each button sets isSelectVideo, then checkStoragePermission requests permissions or opens
 * ChooseAudioActivity or ChooseVideoActivity through one shared launcher, whose callback reads
 * isSelectVideo to decide how to handle the result. An audio Uri becomes a Ringtone through
 * FileUtil and goes to the tune maker. A video is converted to audio by AudioEffector, whose
 * success, cancel and failed callbacks close the loading dialog, and success navigates on. Without
 * a purchase, leaving can first show a full-screen ad.
 */
package com.ow.rt07.ui.main.maker.choosefile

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
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.arthenica.mobileffmpeg.LogMessage
import com.arthenica.mobileffmpeg.Statistics
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.ChooseFileFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.videoSelect.ChooseVideoActivity
import com.ow.rt07.utils.FileUtil
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.audio.audioeffect.AudioEffector
import com.ow.rt07.utils.audio.audioeffect.callback.RTAudioCallback
import com.ow.rt07.utils.audio.audioeffect.model.AudioResource
import com.ow.rt07.utils.audio.audioeffect.source.AudioEffectResource
import com.ow.rt07.utils.audio.audioeffect.types.AudioOperation
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.safeNavigate
import com.ow.rt07.utils.singleClick
import java.io.File

private const val LOG_TAG = "ChooseFile Fragment"

class ChooseFileFragment : BaseFragment(), RTAudioCallback {

    private lateinit var binding: ChooseFileFragmentBinding
    private lateinit var viewModel: ChooseFileViewModel
    lateinit var dialog: LoadingDialog
    /**
     * Set by each import button before the permission check and read later by both result
     * callbacks, so it must describe the picker that was actually opened.
     */
    private var isSelectVideo: Boolean = false
    /**
     * Created in onCreate with this fragment as its RTAudioCallback, so conversion results arrive
     * in success, cancel and failed.
     */
    private var audioTool: AudioEffector? = null
    /**
     * One resource object is reused, and each video result overwrites its video field before a
     * conversion starts.
     */
    private var audioResource: AudioResource = AudioResource()
    var back: OnBackPressedCallback? = null
    /**
     * Remembers the last picked video so that success can copy its title, artist and duration into
     * the new Ringtone.
     */
    var video = VideoLocal()
    private var nativeAds: NativeAd? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d("Choose File Fragment", "On Create View !")
        (activity as MainActivity).hideBottomNavigation()
        viewModel = ViewModelProvider(this).get(ChooseFileViewModel::class.java)
        binding = ChooseFileFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made once here and shown only for video conversions; each conversion callback dismisses
        // it.
        dialog = LoadingDialog.newInstance()
        audioTool = AudioEffector(requireContext(), this, null)
        RTAlanytics.sendEventScreenTracking("CHOOSE_FILE")

        // Purchasers, and sessions where no full-screen ad is loaded, leave at once; otherwise the
        // ads manager shows the ad keyed full_ringtonemaker_start with the start and loop values
        // from remote config, and the pop waits for adsClosed.
        back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (AppPreferences.isPurchased) {
                    findNavController().popBackStack()
                } else {
                    if (activity != null && activity is MainActivity) {
                        if (AdmobObject.adsFull == null) {
                            this@ChooseFileFragment.findNavController().popBackStack()
                        } else {
                            if ((activity as BaseActivity).adsManager != null)
                                (activity as BaseActivity).adsManager?.showFull(
                                    requireActivity(),
                                    RTRemoteConfig.tools.full_ringtonemaker_start,
                                    RTRemoteConfig.tools.full_ringtonemaker_loop,
                                    "full_ringtonemaker_start",
                                    object : AdsFullInterface {

                                        // Closing the ad pops the back stack.
                                        override fun adsShowed() {
                                            super.adsShowed()
                                        }

                                        override fun adsClosed() {
                                            findNavController().popBackStack()
                                        }
                                    })
                        }
                    }
                }
            }
        }
        // Added to the activity's dispatcher with this fragment as lifecycle owner, so it is active
        // only while the fragment is started, and removed in onDetach.
        requireActivity().onBackPressedDispatcher.addCallback(this, back!!)

    }

    override fun onStop() {
        super.onStop()
        // Stops any playback in videoView when the fragment leaves the screen.
        binding.videoView.stopPlayback()
    }

    override fun setUpView() {
        super.setUpView()
        binding.apply {
            // Same exit path as the back callback, plus an analytics event; here the host only has
            // to be a BaseActivity.
            btnBack.singleClick {
                RTAlanytics.ringtoneMakerBackClicked()
                if (AppPreferences.isPurchased) {
                    findNavController().popBackStack()
                } else {
                    if (activity != null && activity is BaseActivity) {
                        if (AdmobObject.adsFull == null) {
                            this@ChooseFileFragment.findNavController().popBackStack()
                        } else {
                            if ((activity as BaseActivity).adsManager != null)
                                (activity as BaseActivity).adsManager?.showFull(
                                    requireActivity(),
                                    RTRemoteConfig.tools.full_ringtonemaker_start,
                                    RTRemoteConfig.tools.full_ringtonemaker_loop,
                                    "full_ringtonemaker_start",
                                    object : AdsFullInterface {
                                        override fun adsShowed() {
                                            super.adsShowed()
                                        }

                                        override fun adsClosed() {
                                            findNavController().popBackStack()
                                        }
                                    })
                        }
                    }
                }
            }
            btnGoToFileManager.singleClick {
                RTAlanytics.ringtoneMakerImportMusicFromFileManagerClicked()
                // The flag must be set before checkStoragePermission, which may open the picker
                // immediately.
                isSelectVideo = false
                checkStoragePermission()
            }
            btnGoToVideoManager.singleClick {
                isSelectVideo = true
                checkStoragePermission()
            }
        }

        setAds()
    }

    override fun onDetach() {
        back?.remove()
        super.onDetach()
    }

    /**
     * Registers each available native-ad asset with the NativeAdView and fills its view, hiding
     * the view of any missing asset; setNativeAd comes last so the registered views are in place
     * when the ad is attached.
     */
    private fun addAds() {
        nativeAds?.let {
            if (it.body != null) {
                binding.bannerView.nativeView.bodyView = binding.bannerView.body
                binding.bannerView.body.text = it.body
            } else {
                binding.bannerView.body.visibility = View.INVISIBLE
            }
            if (it.headline != null) {
                binding.bannerView.lbName.text = it.headline
                binding.bannerView.nativeView.headlineView = binding.bannerView.headline
            } else {
                binding.bannerView.lbName.visibility = View.INVISIBLE
            }
            if (it.icon != null) {
                binding.bannerView.nativeView.iconView = binding.bannerView.icon
                binding.bannerView.icon.setImageDrawable(it.icon?.drawable)
            } else {
                binding.bannerView.cardIcon.visibility = View.GONE
            }
            if (it.callToAction != null) {
                // The second assignment replaces the first, so btnInstall is the registered
                // call-to-action view.
                binding.bannerView.nativeView.callToActionView = binding.bannerView.nativeView
                binding.bannerView.nativeView.callToActionView = binding.bannerView.btnInstall
                binding.bannerView.cta.text = it.callToAction
            }
            if (it.starRating != null) {
                binding.bannerView.nativeView.starRatingView = binding.bannerView.ratingBar
                binding.bannerView.ratingBar.rating = it.starRating!!.toFloat()
            } else {
                binding.bannerView.ratingBar.visibility = View.INVISIBLE
            }
            binding.bannerView.nativeView.setNativeAd(it)
        }
    }

    /**
     * Purchasers get GONE, which frees the space; for others a native ad is requested only when
     * nativeads_choosefile_bottom equals 1, and a disabled flag or a null ad leaves the view
     * INVISIBLE, which keeps its space.
     */
    private fun setAds() {
        if (AppPreferences.isPurchased) {
            binding.bannerView.root.visibility = View.GONE
        } else {
            if (RTRemoteConfig.tools.nativeads_choosefile_bottom == 1) {
                if (activity is BaseActivity) {
                    (activity as BaseActivity).adsManager?.showNative(requireActivity()) {
                        // The ad is stored before addAds runs, because addAds reads it from
                        // nativeAds and does nothing when it is null.
                        nativeAds = it
                        addAds()
                        if (it != null) {
                            binding.bannerView.root.visibility = View.VISIBLE
                        } else {
                            binding.bannerView.root.visibility = View.INVISIBLE
                        }
                    }
                }
            } else {
                binding.bannerView.root.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Registered in a property initializer because Activity Result launchers must be registered
     * before the fragment is created.
     */
    private val permissionResultCallback: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            // One granted storage permission is enough, as in checkStoragePermission.
            val success = permissions.values.any { it }
            if (success) {
                if (isSelectVideo) {
                    launchSelectVideo()
                } else {
                    launchSelectAudio()
                }
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Both pickers share one launcher, so the result callback relies on isSelectVideo to tell them
     * apart.
     */
    private fun launchSelectAudio() {
        val intent = Intent(requireContext(), ChooseAudioActivity::class.java)
        startActivityForResult.launch(intent)
        Animatoo.animateSlideLeft(requireContext())
    }

    private fun launchSelectVideo() {
        val intent = Intent(requireContext(), ChooseVideoActivity::class.java)
        startActivityForResult.launch(intent)
        Animatoo.animateSlideLeft(requireContext())
    }

    /**
     * Collects the storage permissions not yet granted and asks only when both are missing; with
     * one or none missing the chosen picker opens directly, so read granted and write denied gives
     * a list of size 1 and goes straight to the picker.
     */
    private fun checkStoragePermission() {
        val isReaderGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val isWriteGranted = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        val permissions: MutableList<String> = ArrayList()

        if (isReaderGranted != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        if (isWriteGranted != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (permissions.size == 2) {
            permissionResultCallback.launch(permissions.toTypedArray())
        } else {
            if (isSelectVideo) {
                launchSelectVideo()
            } else {
                launchSelectAudio()
            }
        }
    }

    /**
     * The log and statistics callbacks only defer to the inherited implementation.
     */
    override fun process(logMessage: LogMessage?) {
        super.process(logMessage)
    }

    override fun statisticsProcess(statistics: Statistics) {
        super.statisticsProcess(statistics)
    }


    /**
     * Results other than RESULT_OK, or without an Intent, are ignored.
     */
    private var startActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent != null) {
                    if (!isSelectVideo) {
                        // Audio branch: data is the content Uri set by ChooseAudioActivity's Done
                        // button, and launchWhenResumed holds the conversion until this fragment
                        // is resumed.
                        intent.data?.let {
                            lifecycleScope.launchWhenResumed {
                                FileUtil.convertIntentDataToRingtoneFile(
                                    requireContext(),
                                    requireActivity(),
                                    it
                                ) { ringtone ->
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        // Navigation is posted 300 ms later on the main looper,
                                        // and the isAdded check drops it if the fragment was
                                        // detached in the meantime.
                                        if (!isAdded) return@postDelayed
                                        val action =
                                            ChooseFileFragmentDirections.actionToTuneMaker(
                                                ringtone,
                                                ringtone.m4r
                                            )
                                        findNavController().safeNavigate(action)
                                    }, 300)
                                }
                            }
                        }

                    } else {
                        // Video branch: the picked VideoLocal arrives as the "video" parcelable
                        // extra, and after a 500 ms delay the loading dialog is shown and a
                        // CONVERT_VIDEO_TO_AUDIO run starts on audioTool.
                        val videoLocal = intent.getParcelableExtra("video") as VideoLocal?
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isAdded) return@postDelayed
                            dialog.showLoading(requireActivity().supportFragmentManager)
                            videoLocal?.let {
                                Log.d(LOG_TAG, "Video : " + it.title)
                                // Saved here for success, which builds the Ringtone from it once
                                // conversion finishes.
                                video = it
                                audioTool?.let { tool ->
                                    audioResource.video = it
                                    tool.setEffectSource(
                                        AudioEffectResource(
                                            requireContext(),
                                            audioResource
                                        )
                                    )
                                    tool.start(AudioOperation.CONVERT_VIDEO_TO_AUDIO)
                                }
                            }
                        }, 500)

                    }
                }
            }
        }

    /**
     * The dialog is dismissed once the fragment is resumed; only CONVERT_VIDEO_TO_AUDIO with a
     * non-null file leads on, passing the output path both inside the Ringtone and as the uri
     * argument.
     */
    override fun success(outFile: File?, operation: AudioOperation) {
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }

        outFile?.let {
            when (operation) {
                AudioOperation.CONVERT_VIDEO_TO_AUDIO -> {
                    Log.d(LOG_TAG, "File : " + it.path)

                    val ringtone =
                        Ringtone(
                            0,
                            video.title,
                            video.artist,
                            video.duration,
                            it.path,
                            0,
                            0
                        )

                    val action = ChooseFileFragmentDirections.actionToTuneMaker(ringtone, it.path)
                    findNavController().safeNavigate(action)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Cancel and failure only log and close the dialog, leaving the user on this screen to try
     * again.
     */
    override fun cancel() {
        Log.d(LOG_TAG, "Cancel")
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
    }

    override fun failed(errorMsg: String) {
        Log.d(LOG_TAG, "Failed :  $errorMsg")
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
    }
}
