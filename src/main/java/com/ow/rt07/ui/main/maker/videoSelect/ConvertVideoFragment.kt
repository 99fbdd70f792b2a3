/*
 * Converts a video chosen on the previous screen into an audio file and shows progress, then
 * offers saving it to My Tone or opening it in the tune maker. setUpView reads the video from the
 * navigation arguments and probes its duration with FFprobe. It then posts the conversion to an
 * AudioEffector that was created in onCreate. The effector reports back through the
 * RTAudioCallback methods: statisticsProcess drives the progress ring against the probed duration,
 * and success stores audioPath and sets isConverted. The save and cutter actions read audioPath.
 * Saving may first need a rewarded ad, and a native ad fills the bottom banner.
 */
package com.ow.rt07.ui.main.maker.videoSelect

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.arthenica.mobileffmpeg.FFprobe
import com.arthenica.mobileffmpeg.MediaInformation
import com.arthenica.mobileffmpeg.Statistics
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.captaindroid.tvg.Tvg
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.MainActivity
import com.ow.rt07.databinding.FragmentConvertVideoBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.mytone.MytoneActivity
import com.ow.rt07.ui.main.maker.super_tunermaker.DialogSaveRingtoneFragment
import com.ow.rt07.ui.main.maker.super_tunermaker.DialogSaveRingtoneInterface
import com.ow.rt07.utils.FileUtil
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdsManager
import com.ow.rt07.utils.ads.RewardStatus
import com.ow.rt07.utils.audio.audioeffect.AudioEffector
import com.ow.rt07.utils.audio.audioeffect.callback.RTAudioCallback
import com.ow.rt07.utils.audio.audioeffect.model.AudioResource
import com.ow.rt07.utils.audio.audioeffect.source.AudioEffectResource
import com.ow.rt07.utils.audio.audioeffect.types.AudioOperation
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.numberNewAudioInMyTone
import com.ow.rt07.utils.removeWhitespaces
import com.ow.rt07.utils.roundUpToInt
import com.ow.rt07.utils.safeNavigate
import com.ow.rt07.utils.singleClick
import java.io.File

private const val LOG_TAG = "ConvertVideoFragment"

class ConvertVideoFragment : BaseFragment(), RTAudioCallback {

    /**
     * Supplies the VideoLocal to convert; it is read in setUpView before any probing or
     * conversion.
     */
    private val args: ConvertVideoFragmentArgs by navArgs()
    /**
     * Null between onDestroyView and the next onCreateView, so every use goes through a safe call
     * and callbacks that arrive late change nothing.
     */
    var binding: FragmentConvertVideoBinding? = null
    var adsManager: AdsManager? = null
    private var saveBounce: YoYo.YoYoString? = null
    private var cutterBounce: YoYo.YoYoString? = null
    /**
     * The handler and runnable are kept so onDestroyView can remove a conversion that has not
     * started yet.
     */
    private var convertHandler: Handler? = null
    private var convertRunnable: Runnable? = null
    /**
     * Set only by success and cleared by cancel or failed; it gates the My Tones button and makes
     * convertVideo restore the finished state instead of converting again.
     */
    private var isConverted = false
    /**
     * Created once per fragment instance, so it survives view recreation; released in onDestroy.
     */
    private var audioTool: AudioEffector? = null
    private var audioResource = AudioResource()
    var video: VideoLocal? = null
    /**
     * Probed length used as the denominator for progress; stays 0 if FFprobe returns no
     * information.
     */
    var duration: Float = 0F
    /**
     * Empty until success stores the converted file's path.
     */
    var audioPath: String = ""
    lateinit var dialog: LoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = LoadingDialog.newInstance()
        // Must run before setUpView, because convertVideo reaches the effector through this field
        // and skips the work if it is null.
        audioTool = AudioEffector(requireContext(), this, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity as MainActivity).hideBottomNavigation()
        binding = FragmentConvertVideoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun setUpView() {
        super.setUpView()

        video = args.video

        binding?.circularProgressBar?.progress = 0F
        // The probe reads the path in thumbnailVideo, and its duration string is parsed to a Float
        // below.
        val info: MediaInformation? = FFprobe.getMediaInformation(video?.thumbnailVideo)
        Log.d(LOG_TAG, "Duration File with ffmpeg : " + info?.duration)
        duration = info?.duration?.toFloat() ?: 0F

        binding?.txtMp3File?.setText("" + video?.title + ".mp3")
        // Paints the file name with a gradient between the two given colors.
        Tvg.change(
            binding?.txtMp3File,
            Color.parseColor("#5280F1"),
            Color.parseColor("#35D8DE"),
        )
        Tvg.change(
            binding?.txtMp3File,
            Color.parseColor("#5280F1"),
            Color.parseColor("#35D8DE"),
        )

        // nativeAds is a fragment field that outlives the view, so a recreated view reuses the
        // loaded ad and only sets banner visibility from the purchase state. Otherwise a new ad is
        // requested.
        if (nativeAds == null) setAds() else {
            if (AppPreferences.isPurchased()){
                binding?.bannerView?.root?.visibility = View.GONE
            }else{
                binding?.bannerView?.root?.visibility = View.VISIBLE
            }
            addAds()
        }

        binding?.btnSaveToMyTone?.singleClick {
            Log.d(LOG_TAG, "Save to My Tone")
            // isWaitAds true means the dialog opens at once. When it is false, a rewarded ad must
            // finish first, and the dialog or toast waits until the fragment is resumed.
            handleFileConverted { title, isWaitAds ->
                if (!isWaitAds)
                    showAds { isWaterAdsCompleted ->
                        lifecycleScope.launchWhenResumed {
                            if (isWaterAdsCompleted)
                                showDialogSaveRingtone(title)
                            else Toast.makeText(
                                requireContext(),
                                "You need to watch all ads to save this file !",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                else showDialogSaveRingtone(title)
            }
        }

        binding?.btnMp3Cutter?.singleClick {
            Log.d(LOG_TAG, "View Mp3")
            video?.let {
                // Builds the ringtone from the converted audioPath and the probed duration, so the
                // cutter receives an empty path if this runs before success.
                val ringtone = Ringtone(0, it.title, it.artist, duration.toInt(), audioPath, 0, 0)
                val action = ConvertVideoFragmentDirections.actionToTuneMaker(ringtone, audioPath)
                findNavController().safeNavigate(action)
            }

        }

        binding?.btnBack?.singleClick {
            findNavController().popBackStack()
        }

        binding?.btnMyTones?.singleClick {
            // Opening My Tones does nothing until a conversion has succeeded; opening it clears
            // the new-items badge.
            if (isConverted) {
                binding?.badge?.clear()
                RTAlanytics.creativeTabMyToneClicked()
                startActivity(Intent(context, MytoneActivity::class.java))
                Animatoo.animateSlideLeft(context)
            }
        }

        // An empty string from numberNewAudioInMyTone means there is nothing new, so the badge is
        // cleared.
        if (numberNewAudioInMyTone("") != "")
            binding?.badge?.setText(numberNewAudioInMyTone(""), true)
        else binding?.badge?.clear()

        // Started at the end of setUpView, after duration has been probed, so progress callbacks
        // have a denominator.
        convertVideo()
    }

    /**
     * Reports once per ad session: EARNED only records the reward, and DISMISS later passes that
     * flag on. FAILED reports true, so an ad that cannot load does not block saving. For example,
     * closing the ad early sends false, while watching it through sends true on dismiss. Any other
     * status is ignored.
     */
    internal fun showAds(callback: (isWaterAdsCompleted: Boolean) -> Unit) {
        var isWaterAdsCompleted = false
        val activityAdsManager = (activity as BaseActivity).adsManager
        activityAdsManager?.showReward(requireActivity()) { status ->
            when(status){
                RewardStatus.EARNED -> isWaterAdsCompleted = true
                RewardStatus.DISMISS -> callback(isWaterAdsCompleted)
                RewardStatus.FAILED -> callback(true)
                else -> {}
            }
        }
    }

    private var nativeAds: NativeAd? = null
    /**
     * Each ad asset either hides its view when null or registers that view on the native ad view
     * and fills it. setNativeAd then binds the ad to the view.
     */
    private fun addAds() {
        val data = nativeAds
        // Returns early when no ad has loaded, which leaves the banner as setAds or setUpView left
        // it.
        data ?: return
        when(data.body){
            null -> binding?.bannerView?.body?.visibility = View.INVISIBLE
            else -> {
                binding?.bannerView?.nativeView?.bodyView = binding?.bannerView?.body
                binding?.bannerView?.body?.setText(data.body)
            }
        }
        when(data.headline) {
            null -> binding?.bannerView?.lbName?.visibility = View.INVISIBLE
            else -> {
                binding?.bannerView?.lbName?.setText(data.headline)
                binding?.bannerView?.nativeView?.headlineView = binding?.bannerView?.headline
            }
        }
        when (data.icon) {
            null -> binding?.bannerView?.cardIcon?.visibility = View.GONE
            else -> {
                binding?.bannerView?.nativeView?.iconView = binding?.bannerView?.icon
                binding?.bannerView?.icon?.setImageDrawable(data.icon!!.drawable)
            }
        }
        when(data.callToAction){
            null -> {}
            else -> {
                // Both assignments target callToActionView, so the click target ends up as
                // btnInstall.
                binding?.bannerView?.nativeView?.callToActionView = binding?.bannerView?.nativeView
                binding?.bannerView?.nativeView?.callToActionView = binding?.bannerView?.btnInstall
                binding?.bannerView?.cta?.setText(data.callToAction)
            }
        }
        when(data.starRating){
            null -> binding?.bannerView?.ratingBar?.visibility = View.INVISIBLE
            else -> {
                binding?.bannerView?.nativeView?.starRatingView = binding?.bannerView?.ratingBar
                binding?.bannerView?.ratingBar?.rating = data.starRating!!.toFloat()
            }
        }
        binding?.bannerView?.nativeView?.setNativeAd(data)

    }

    /**
     * Decides if saving needs a rewarded ad. Purchasers and the default case pass true; only
     * reward_convertvideo == 1 passes false. Nothing runs when video is null.
     */
    private fun handleFileConverted(
        callback: (title: String, isWaitAds: Boolean) -> Unit
    ) {
        video?.let {
            if (AppPreferences.isPurchased()) callback(it.title, true)
            else if (RTRemoteConfig.tools.reward_convertvideo == 1) callback(it.title, false)
            else callback(it.title, true)
        }
    }

    /**
     * Purchasers never see the banner. Otherwise an ad is loaded only when
     * nativeads_convertvideo_bottom is 1, and the banner becomes visible only once an ad arrives.
     */
    private fun setAds() {

        if (AppPreferences.isPurchased()) binding?.bannerView?.root?.visibility = View.GONE
        else if (RTRemoteConfig.tools.nativeads_convertvideo_bottom == 1) activity?.let { activity ->
            adsManager = adsManager ?: (activity as? BaseActivity)?.adsManager

            adsManager?.showNative(activity){
                nativeAds = it
                addAds()

                if(it != null) binding?.bannerView?.root?.visibility = View.VISIBLE

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the pending runnable keeps a conversion from starting after the view is gone;
        // the infinite bounces are stopped here too.
        convertRunnable?.let { convertHandler?.removeCallbacks(it) }
        saveBounce?.stop()
        cutterBounce?.stop()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(LOG_TAG, "onDestroy")
        // The effector belongs to the fragment and not to the view, so it is freed here and not in
        // onDestroyView.
        audioTool?.release()
    }

    internal fun showDialogSaveRingtone(title: String) {
        val mDialog: DialogSaveRingtoneFragment =
            DialogSaveRingtoneFragment(object : DialogSaveRingtoneInterface {
                override fun onSavedWithName(name: String) {
                    // A name that is empty after removing whitespace is rejected with a toast. A
                    // valid name copies the file at audioPath once the fragment is resumed.
                    if (removeWhitespaces(name) != "") lifecycleScope.launchWhenResumed {
                        Log.d(LOG_TAG, "Name Input : " + name)
                        Log.d(LOG_TAG, "Path Converted : " + audioPath)
                        FileUtil.save(requireContext(), name, audioPath) {
                            // A null result from FileUtil.save shows nothing. A non-null result
                            // shows the success dialog, bumps the saved-tone counter and refreshes
                            // the badge from it.
                            if(it != null){
                                dialog.showOnlySuccess(requireActivity().supportFragmentManager){
                                    Log.d(LOG_TAG, "Success !!")
                                    AppPreferences.numberNewToneSave += 1
                                    binding?.badge?.setText(numberNewAudioInMyTone(""), true)
                                }
                            }
                        }
                    } else Toast.makeText(
                        requireContext(),
                        "Please Input New Name !",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
        // The dialog reads the suggested title from its "title" argument.
        val bundle = Bundle()
        bundle.putString("title", title)
        mDialog.arguments = bundle
        mDialog.show(requireActivity().supportFragmentManager, "saveRingtoneFragment")

    }

    private fun convertVideo() {
        // A view recreated after a successful conversion skips converting and only restores the
        // finished UI.
        if (!isConverted) {
            // The runnable runs on the main thread one second after posting, and requireContext
            // inside it relies on the fragment still being attached.
            val handler = Handler(Looper.getMainLooper())

            val runnableCode = object : Runnable {
                override fun run() {
                    video?.let { video ->
                        audioTool?.let {
                            // The video is placed on the shared audioResource before the effector
                            // gets a fresh effect source and starts the convert operation.
                            audioResource.video = video
                            it.setEffectSource(AudioEffectResource(requireContext(), audioResource))
                            it.start(AudioOperation.CONVERT_VIDEO_TO_AUDIO)
                        }

                    }

                }
            }
            convertHandler = handler
            convertRunnable = runnableCode
            handler.postDelayed(runnableCode, 1000)
        } else {
            binding?.btnSaveToMyTone?.isEnabled = true
            binding?.btnMp3Cutter?.isEnabled = true
            binding?.circularProgressBar?.progress = 100F
            binding?.txtDescription?.setText("Converted video to mp3 file.")
            binding?.txtStateConvert?.setText("Successful !")
            binding?.txtProgress?.setText("100%")
        }
    }

    /**
     * Only CONVERT_VIDEO_TO_AUDIO with a non-null file is handled; other operations and a null
     * file leave the state unchanged.
     */
    override fun success(file: File?, audioOperation: AudioOperation, ) {
        file?.let {
            when (audioOperation) {

                AudioOperation.CONVERT_VIDEO_TO_AUDIO -> {
                    Log.d(LOG_TAG, "File : " + file.path)
                    isConverted = true
                    audioPath = it.path
                    Log.d(LOG_TAG, "Path Converted : " + audioPath)
                    binding?.btnSaveToMyTone?.isEnabled = true
                    binding?.btnMp3Cutter?.isEnabled = true
                    binding?.txtDescription?.setText("Converted video to mp3 file.")
                    binding?.txtStateConvert?.setText("Successful !")
                    // Only the progress ring and percentage text are posted to the UI thread; the
                    // other view updates run on the callback's own thread.
                    activity?.runOnUiThread {
                        binding?.circularProgressBar?.progress = 100F
                        binding?.txtProgress?.setText("100%")
                    }

                    // repeat(YoYo.INFINITE) loops the bounce until the view goes away, drawing
                    // attention to both next actions.
                    saveBounce = YoYo.with(Techniques.Bounce).duration(1000).repeat(YoYo.INFINITE)
                        .playOn(binding?.viewSaveToMyTone);

                    // The animation handles are kept so onDestroyView can stop them.
                    cutterBounce = YoYo.with(Techniques.Bounce).duration(1000).repeat(YoYo.INFINITE)
                        .playOn(binding?.viewMp3Cutter);

                }

                else -> {
                }
            }
        }
    }

    /**
     * Progress is 100 divided by duration, times the elapsed time. For example, with duration 200
     * and a time of 50 this gives 25. The value is passed through roundUpToInt for both the ring
     * and the label.
     */
    override fun statisticsProcess(statistics: Statistics) {

        val totalDuration = duration
        val time = statistics.time.toFloat()
        val percentage = 100.0F / totalDuration * time

        Log.d(LOG_TAG, "Duration : " + duration)
        Log.d(LOG_TAG, "Percentage : " + percentage)

        activity?.runOnUiThread {
            binding?.circularProgressBar?.progress = percentage.roundUpToInt().toFloat()
            binding?.txtProgress?.setText(percentage.roundUpToInt().toString() + "%")
        }

    }

    /**
     * Cancel and failure only clear isConverted; the progress views keep their last values.
     */
    override fun cancel() {
        Log.d(LOG_TAG, "Cancel")
        isConverted = false
    }

    override fun failed(error: String) {
        isConverted = false
        Log.d(LOG_TAG, "Failed :  " + error)
    }
}
