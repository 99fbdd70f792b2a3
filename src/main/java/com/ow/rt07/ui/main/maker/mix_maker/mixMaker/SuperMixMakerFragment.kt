/*
 * Lets the user trim two songs side by side, preview each trimmed part or the merged mix with
 * fade, echo and speed options, and save the mix. Each waveform strip has one pull bar. The bar's
 * drag callback clamps the bar to the selected maximum length, resizes the drag views and spacer
 * views, and lets setUpTimer turn bar positions and scroll offsets into start and end times in the
 * shared audioResource. Waveforms, single-song previews, the mix preview and the saved mix are all
 * produced by audioTool, whose results come back to this fragment's callbacks. Player broadcasts
 * update the statusPlay of whichever Ringtone ringtonePlaying selects, and setStatus redraws the
 * buttons and the moving indicator from that status.
 */
package com.ow.rt07.ui.main.maker.mix_maker.mixMaker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.arthenica.mobileffmpeg.LogMessage
import com.arthenica.mobileffmpeg.Statistics
import com.captaindroid.tvg.Tvg
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.ow.rt07.R
import com.ow.rt07.databinding.SuperMixMakerFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.super_tunermaker.DialogSaveRingtoneFragment
import com.ow.rt07.ui.main.maker.super_tunermaker.DialogSaveRingtoneInterface
import com.ow.rt07.ui.main.maker.super_tunermaker.MaximumDurationAllowToTrimAudioFile
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.MovVieGesTouchListener
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.ONSWIPE
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.TouchDetect
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.ViewParamsChanged
import com.ow.rt07.utils.FileUtil
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.audio.audioeffect.AudioEffector
import com.ow.rt07.utils.audio.audioeffect.callback.GenerationWaveAudioCallback
import com.ow.rt07.utils.audio.audioeffect.callback.RTAudioCallback
import com.ow.rt07.utils.audio.audioeffect.model.AudioResource
import com.ow.rt07.utils.audio.audioeffect.source.AudioEffectResource
import com.ow.rt07.utils.audio.audioeffect.types.AudioOperation
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.removeWhitespaces
import com.ow.rt07.utils.singleClick

import java.io.File
import androidx.core.os.bundleOf
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.TypeDownload
import com.ow.rt07.ui.main.sheet.WatchAdsInterface

private const val LOG_TAG = "SuperMixMakerFragment"

/**
 * Serves as the save-dialog callback and as both callback arguments given to AudioEffector in
 * onCreate.
 */
class SuperMixMakerFragment : BaseFragment(),
    DialogSaveRingtoneInterface,
    GenerationWaveAudioCallback,
    RTAudioCallback {

    /**
     * Assigned in onCreateView, so every view access before that throws, as lateinit does.
     */
    private lateinit var binding: SuperMixMakerFragmentBinding
    // Any scroll shifts the trimmed window, so both start and end times are recomputed. The tree
    // observer is the window's, so this one listener hears both strips.
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { setUpTimer() }

    /**
     * Spacer views that onCompleteGenerateWave adds around each waveform row. They stay null until
     * the waveforms arrive, so setPaddingMixMatchView does nothing before then.
     */
    private var leftSong1Padding : View? = null
    private var rightSong1Padding : View? = null
    private var leftSong2Padding : View? = null
    private var rightSong2Padding: View? = null
    private lateinit var viewModel: SuperMixMakerViewModel

    private val args: SuperMixMakerFragmentArgs by navArgs()
    /**
     * These Ringtone objects hold play state only: stopMedia, the broadcast handlers and setStatus
     * read and write their statusPlay and process.
     */
    private var ringtone1: Ringtone? = null
    private var ringtone2: Ringtone? = null
    /**
     * A fresh Ringtone created in onCreate that holds the play state of the merged mix preview.
     */
    private var ringtoneMix : Ringtone?= null

    /**
     * Screen width in px, read here and again in setUpMakerView. It scales the selected maximum
     * into a window width.
     */
    private var rootWidth : Int = 0
    /**
     * Written by setPaddingMixMatchView and read by both timer methods, so the times are only
     * current after that method has run.
     */
    private var widthLeft : Int = 0
    private var widthRight : Int = 0
    /**
     * Measured from song 1's bar in setUpMakerView and 0 before that. Every pulBarWidth/2 here is
     * integer halving, so 41 gives 20.
     */
    private var pulBarWidth : Int = 0

    /**
     * Start x of each progress indicator, captured by setStatus on reset or "preparing". The
     * "processing" branch adds the progress offset to these values.
     */
    private var indicator1PositionXAtMusicBegin = 0f
    private var indicator2PositionXAtMusicBegin = 0f
    private var indicatorMixPositionXAtMusicBegin = 0f
    /**
     * Distance in px from the join between the strips to each bar's center for a centered window,
     * set in setUpMakerView.
     */
    private var halfSideDistance : Float = 0f

    /**
     * Trimmed lengths in units of one twentieth of the strip width, set by setUpTimer. They give
     * the mix end time and the indicator speed.
     */
    private var ringtone1TrimmedTime : Int = 0
    private var ringtone2TrimmedTime : Int = 0

    /**
     * Selected maximum in seconds. Every bar limit divides it by
     * maximumDurationCanBeTrimAudioFile, so the combined window is selected/40 of the screen
     * width, for example half the screen at 20 s.
     */
    private var maximumDurationAllowToTrimAudioFile: Float = 40f
    private var maximumDurationCanBeTrimAudioFile: Float = 40f
    /**
     * The duration state chosen through the range seek bar. Both drag callbacks branch on it for
     * their stop positions.
     */
    private var stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_20_S


    /**
     * Chooses which holder the player broadcasts update and which holder stopMedia resets.
     */
    private var ringtonePlaying : RingtonePlaying = RingtonePlaying.RINGTONE_1
    /**
     * One mutable settings object shared by every operation: paths, start and end times, per-song
     * times, fade, echo, speed and waveform size. Each operation builds an AudioEffectResource
     * from its current values, so the fields are reassigned before each build.
     */
    private var audioResource : AudioResource = AudioResource()
    /**
     * Created in onCreate. Every use goes through let, so nothing runs while it is null.
     */
    private var audioTool : AudioEffector? = null

    /**
     * A single loading dialog. It is shown before each render and dismissed in success, cancel,
     * failed or onCompleteGenerateWave.
     */
    private var dialog : LoadingDialog = LoadingDialog.newInstance()
    /**
     * Kept by save() so that success() can pass it to FileUtil.save.
     */
    private var nameRingtone : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("SUPER_MIX")
        // setUpMakerView reads the width again before laying out the bars.
        rootWidth = resources.displayMetrics.widthPixels
        ringtone1 = args.ringtone1
        ringtone2 = args.ringtone2
        // Both sources are set for waveform generation; a single-song preview replaces this list
        // and the mix restores it.
        audioResource.paths = arrayListOf(args.uri1,args.uri2)
        ringtoneMix = Ringtone()
        // The fragment is passed for both callback slots, so results arrive in
        // onCompleteGenerateWave, success, cancel and failed.
        audioTool = AudioEffector(requireContext(), this, this)
        Log.d(LOG_TAG, "Screen Width : $rootWidth")
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel = ViewModelProvider(this).get(SuperMixMakerViewModel::class.java)
        binding = SuperMixMakerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Added in onStart and removed in onStop, so the shared view tree observer stops calling
        // setUpTimer once the fragment is stopped.
        binding.song1ScrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onStop() {
        binding.song1ScrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(LOG_TAG, "On Destroy !!!")
    }

    /**
     * Stops playback and unregisters the three receivers that onResume registered. The pair must
     * stay matched, because unregistering a receiver that is not registered throws.
     */
    override fun onPause() {
        super.onPause()
        stopMedia()
        activity?.unregisterReceiver(stateBroadcastReceiver)
        activity?.unregisterReceiver(completedBroadcastReceiver)
        activity?.unregisterReceiver(prepareBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Listens for the player's state, completion and prepare broadcasts under these action
        // names.
        activity?.registerReceiver(stateBroadcastReceiver, IntentFilter("PlayerService_state"))
        activity?.registerReceiver(completedBroadcastReceiver, IntentFilter("PlayerService_completed"))
        activity?.registerReceiver(prepareBroadcastReceiver, IntentFilter("PlayerService_prepare"))
    }

    override fun setUpView() {
        super.setUpView()
        // Pro badges show only when the user has not purchased. reloadIAP repeats these four
        // lines.
        binding.img20sPro.visibility = if(!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.img30sPro.visibility = if(!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.img40sPro.visibility = if(!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.imgEffectPro.visibility = if(AppPreferences.isPurchased) View.GONE else View.VISIBLE
        Tvg.change(binding.txtRingtone1, Color.parseColor("#5280F1"), Color.parseColor("#35D8DE"))
        Tvg.change(binding.txtTrimmedTime1, Color.parseColor("#5280F1"), Color.parseColor("#35D8DE"))
        Tvg.change(binding.txtRingtone2, Color.parseColor("#DC6B8C"), Color.parseColor("#F0C72F"))
        Tvg.change(binding.txtTrimmedTime2, Color.parseColor("#DC6B8C"), Color.parseColor("#F0C72F"))

        setUpRangerSeekbar()
        binding.txtRingtone1.text = args.ringtone1.title
        binding.txtRingtone2.text = args.ringtone2.title
        // Touching either strip stops playback on ACTION_DOWN. Returning false leaves the event to
        // the scroll view, so it still scrolls.
        binding.song1ScrollView.setOnTouchListener { p0, p1 ->
            if (p1!!.action == MotionEvent.ACTION_DOWN) {
                Log.e("SCROLL VIEW 1", "SCROLL_BEGIN")
                stopMedia()
            }
            false
        }
        binding.song2ScrollView.setOnTouchListener { p0, p1 ->
            if (p1!!.action == MotionEvent.ACTION_DOWN) {
                Log.e("SCROLL VIEW 2", "SCROLL_BEGIN")
                stopMedia()
            }
            false
        }
        // MovVieGesTouchListener calls this while song 1's bar is dragged, passing the bar's new
        // left margin and the swipe direction. It clamps the bars, stretches leftDragview to the
        // bar's center and then resizes the spacers, which also recomputes the times.
        val changeLeft = object : ViewParamsChanged {
            override fun onViewParamsChanged(
                leftMargin: Float,
                topMargin: Float,
                width: Int,
                height: Int,
                onSwipe: ONSWIPE
            ) {
                // A left swipe widens song 1's window. The selected maximum sets how far the bar
                // may go and when song 2's bar must be repositioned so the combined window stays
                // within dMax.
                if (onSwipe == ONSWIPE.LEFT){
                    // Combined window limit in px: the selected share of the screen less half a
                    // bar. For example, 20 s on a 1080 px screen with a 40 px bar gives 20*1080/40
                    // - 20 = 520.
                    val dMax = maximumDurationAllowToTrimAudioFile * rootWidth/maximumDurationCanBeTrimAudioFile - pulBarWidth/2
                    // Reduces to leftDragview.width minus half a bar. Since leftDragview ends at
                    // the bar's center, this is the bar's x as last laid out.
                    val dLeftDragViewMovingTemp = binding.rltSong1.width - (binding.rltSong1.width - binding.leftDragview.width) - pulBarWidth/2
                    if (stateOfMaximumDurationAllowToTrimAudioFile == MaximumDurationAllowToTrimAudioFile.DURATION_10_S){

                        //10s
                        val positionX = (binding.rltSong1.width - pulBarWidth)/20f * 13f + 25f
                        // The 10 s stop is 13/20 of the strip less one bar, plus 25 px. With a 540
                        // px strip and a 40 px bar that is 500/20*13+25 = 350. A bar at or left of
                        // it, with 5.5 px tolerance, is pinned there.
                        if (dLeftDragViewMovingTemp <= positionX + 5.5){
                            binding.song1PullBar.x = positionX
                        }
                        else{

                            // Song 1's window is measured from this bar's left edge to its strip's
                            // end, and song 2's from its strip's start to its bar's center. When
                            // their sum reaches dMax, song 2's bar is repositioned.
                            val marginRightOfLeftDragview = binding.rltSong1.width - leftMargin
                            Log.d(LOG_TAG, "Right Margin Of Left Dragview : $marginRightOfLeftDragview")
                            val marginLeftOfRightDragview = binding.song2PullBar.x + pulBarWidth/2
                            Log.d(LOG_TAG, "Left Margin Of Right Dragview : $marginLeftOfRightDragview")
                            Log.d(LOG_TAG, "Max Distance : $dMax")
                            if (marginRightOfLeftDragview + marginLeftOfRightDragview >= dMax){
                                // Example: dMax 520, leftDragview 300 px, bar 40 px and song 2
                                // strip 540 px give 520 + 300 - 40 - 540 = 240.
                                binding.song2PullBar.x = dMax + binding.leftDragview.width - pulBarWidth - binding.rltSong2.width
                            }
                        }
                    }
                    else if  (stateOfMaximumDurationAllowToTrimAudioFile == MaximumDurationAllowToTrimAudioFile.DURATION_20_S){
                        //20s
                        val positionX = (binding.rltSong1.width - pulBarWidth)/20f * 3f
                        // The 20 s stop is 3/20 of the strip less one bar, which is 500/20*3 = 75
                        // px for the example sizes.
                        if (dLeftDragViewMovingTemp <= positionX + 5.5){
                            binding.song1PullBar.x = positionX
                        }
                        else{

                            val marginRightOfLeftDragview = binding.rltSong1.width - leftMargin
                            Log.d(LOG_TAG, "Right Margin Of Left Dragview : $marginRightOfLeftDragview")
                            val marginLeftOfRightDragview = binding.song2PullBar.x + pulBarWidth/2
                            Log.d(LOG_TAG, "Left Margin Of Right Dragview : $marginLeftOfRightDragview")
                            Log.d(LOG_TAG, "Max Distance : $dMax")
                            if (marginRightOfLeftDragview + marginLeftOfRightDragview >= dMax){
                                binding.song2PullBar.x = dMax + binding.leftDragview.width - pulBarWidth - binding.rltSong2.width
                            }
                        }
                    }
                    else if (stateOfMaximumDurationAllowToTrimAudioFile == MaximumDurationAllowToTrimAudioFile.DURATION_30_S){
                        //30s
                        if (dLeftDragViewMovingTemp <= 0){
                            binding.song1PullBar.x = 0f
                        }
                        else{
                            val marginRightOfLeftDragview = binding.rltSong1.width - leftMargin
                            Log.d(LOG_TAG, "Right Margin Of Left Dragview : $marginRightOfLeftDragview")
                            val marginLeftOfRightDragview = binding.song2PullBar.x + pulBarWidth/2
                            Log.d(LOG_TAG, "Left Margin Of Right Dragview : $marginLeftOfRightDragview")
                            Log.d(LOG_TAG, "Max Distance : $dMax")
                            if (marginRightOfLeftDragview + marginLeftOfRightDragview >= dMax){
                                binding.song2PullBar.x = dMax + binding.leftDragview.width - pulBarWidth - binding.rltSong2.width
                            }
                        }
                    }
                    // Song 2's drag view is realigned after every left swipe because its bar may
                    // have moved above. It starts at the bar's center and reaches the strip end.
                    binding.rightDragview.x = binding.song2PullBar.x + pulBarWidth/2
                    val layoutParams = binding.rightDragview.layoutParams
                    layoutParams.width = (binding.rltSong2.width - binding.rightDragview.x + pulBarWidth/2).toInt()
                    binding.rightDragview.requestLayout()
                }
                else{
                    Log.d(LOG_TAG, "On Swipe Right")
                    // A right swipe shrinks song 1's window. marginRight is the distance from the
                    // bar's center to the strip end.
                    val marginRight = binding.rltSong1.width - leftMargin - pulBarWidth/2
                    // Minimum window of 4/20 of the strip. With 540 px and a 40 px bar,
                    // (540-20)/20*4 = 104, so the bar is held at 540 - 104 - 20 = 416.
                    val SongRightPullBarMax = (binding.rltSong1.width - pulBarWidth/2)/20f * 4f
                    if (marginRight < SongRightPullBarMax){
                        binding.song1PullBar.x = binding.rltSong1.width - SongRightPullBarMax - pulBarWidth/2
                    }
                }

                // Both directions end by stretching leftDragview from the strip start to the bar's
                // center.
                binding.leftDragview.x = 0f
                val layoutParamLeft = binding.leftDragview.layoutParams
                layoutParamLeft.width = (binding.song1PullBar.x + pulBarWidth/2).toInt()
                binding.leftDragview.requestLayout()
                setPaddingMixMatchView()
            }
        }
        // While a bar is held, the max-length seek bar is disabled so the maximum cannot change
        // mid-drag, and playback stops.
        val touchDetect = object : TouchDetect {
            override fun isTouch() {
                binding.seekBarMaxLength.isEnabled = false
                stopMedia()
            }

            override fun touchFinish() {
                Log.d(LOG_TAG, "Touch Finish")
                binding.seekBarMaxLength.isEnabled = true
            }
        }

        // Song 1's bar is dragged within rltSong1 and reports through changeLeft and touchDetect.
        binding.song1PullBar.setOnTouchListener(MovVieGesTouchListener(binding.rltSong1, binding.song1PullBar,changeLeft, touchDetect))
        // Mirror of changeLeft for song 2, whose window runs from its strip's start to its bar. A
        // right swipe widens that window and may move song 1's bar to keep the total within dMax.
        val changeRight = object : ViewParamsChanged {
            override fun onViewParamsChanged(
                leftMargin: Float,
                topMargin: Float,
                width: Int,
                height: Int,
                onSwipe: ONSWIPE
            ) {
                if (onSwipe == ONSWIPE.LEFT){
                    Log.d(LOG_TAG, "On Swipe Left")
                    // Minimum window of 2/20 of the strip: (540-20)/20*2 = 52, so a left margin
                    // below 52 px snaps the bar back to 52.
                    val SongLeftPullBarMax = (binding.rltSong2.width - pulBarWidth/2)/20f * 2f
                    if (leftMargin < SongLeftPullBarMax){
                        Log.d(LOG_TAG, "Stop Moving On Swipe Left")
                        binding.song2PullBar.x =  SongLeftPullBarMax
                    }
                }
                else{
                    Log.d(LOG_TAG, "On Swipe Right")
                    val dMax = maximumDurationAllowToTrimAudioFile * rootWidth/maximumDurationCanBeTrimAudioFile - pulBarWidth/2
                    if (stateOfMaximumDurationAllowToTrimAudioFile == MaximumDurationAllowToTrimAudioFile.DURATION_10_S){

                        //10s
                        val positionX = (binding.rltSong2.width - pulBarWidth)/20f * 5f
                        // The 10 s stop is 5/20 of the strip less one bar, which is 500/20*5 = 125
                        // px. A left margin at or past it pins the bar.
                        if (leftMargin >= positionX){
                            binding.song2PullBar.x = positionX
                        }
                        else{
                            val marginRightOfLeftDragview = binding.rltSong1.width - binding.song1PullBar.x
                            Log.d(LOG_TAG, "Right Margin Of Left Dragview : $marginRightOfLeftDragview")
                            val marginLeftOfRightDragview = leftMargin + pulBarWidth/2
                            Log.d(LOG_TAG, "Left Margin Of Right Dragview : $marginLeftOfRightDragview")
                            if (marginRightOfLeftDragview + marginLeftOfRightDragview >= dMax){
                                // Moves song 1's bar so the two windows together stay near dMax.
                                // Example: screen 1080, strip 540, margin 200, half bar 20 and
                                // dMax 520 give 1080 - (540-200-20+520-5.5) = 245.5.
                                binding.song1PullBar.x = (rootWidth - (binding.rltSong2.width - leftMargin - pulBarWidth/2 + dMax - 5.5)).toFloat()
                            }
                        }
                    }
                    else if  (stateOfMaximumDurationAllowToTrimAudioFile == MaximumDurationAllowToTrimAudioFile.DURATION_20_S){

                        //20s
                        val positionX = (binding.rltSong2.width - pulBarWidth)/20f * 16f
                        // The 20 s stop is 16/20 of the strip less one bar, which is 500/20*16 =
                        // 400 px.
                        if (leftMargin >= positionX){
                            binding.song2PullBar.x = positionX
                        }
                        else{
                            val marginRightOfLeftDragview = binding.rltSong1.width - binding.song1PullBar.x
                            Log.d(LOG_TAG, "Right Margin Of Left Dragview : $marginRightOfLeftDragview")
                            val marginLeftOfRightDragview = leftMargin + pulBarWidth/2
                            Log.d(LOG_TAG, "Left Margin Of Right Dragview : $marginLeftOfRightDragview")
                            if (marginRightOfLeftDragview + marginLeftOfRightDragview >= dMax){
                                binding.song1PullBar.x = (rootWidth - (binding.rltSong2.width - leftMargin - pulBarWidth/2 + dMax - 5.5)).toFloat()
                                // The left spacer is first given leftDragview's current width.
                                // setPaddingMixMatchView below sets it again from the bar
                                // position.
                                leftSong1Padding?.layoutParams?.width = binding.leftDragview.width
                                leftSong1Padding?.layoutParams = leftSong1Padding?.layoutParams
                            }
                        }

                    }
                    else if (stateOfMaximumDurationAllowToTrimAudioFile == MaximumDurationAllowToTrimAudioFile.DURATION_30_S){
                        //30s
                        if (leftMargin >= binding.rltSong2.width - pulBarWidth){
                            // Reached only when the bar is within one bar width of the strip's
                            // right end. Nothing is clamped in that case.
                            Log.d(LOG_TAG, "Do Nothing !")

                        }
                        else{
                            val marginRightOfLeftDragview = binding.rltSong1.width - binding.song1PullBar.x
                            Log.d(LOG_TAG, "Right Margin Of Left Dragview : $marginRightOfLeftDragview")
                            val marginLeftOfRightDragview = leftMargin + pulBarWidth/2
                            Log.d(LOG_TAG, "Left Margin Of Right Dragview : $marginLeftOfRightDragview")
                            if (marginRightOfLeftDragview + marginLeftOfRightDragview >= dMax){
                                binding.song1PullBar.x = (rootWidth - (binding.rltSong2.width - leftMargin - pulBarWidth/2 + dMax - 5.5)).toFloat()
                                leftSong1Padding?.layoutParams?.width = binding.leftDragview.width
                                leftSong1Padding?.layoutParams = leftSong1Padding?.layoutParams
                            }
                        }


                    }
                    // A right swipe may have moved song 1's bar, so leftDragview is realigned to
                    // its center.
                    binding.leftDragview.x = 0f
                    val layoutParamLeft = binding.leftDragview.layoutParams
                    layoutParamLeft.width = (binding.song1PullBar.x + pulBarWidth/2).toInt()
                    binding.leftDragview.requestLayout()
                }
                // Song 2's drag view always starts at its bar's center. Its width is the rest of
                // the strip plus half a bar.
                binding.rightDragview.x = binding.song2PullBar.x + pulBarWidth/2
                val layoutParams = binding.rightDragview.layoutParams
                layoutParams.width = (binding.rltSong2.width - binding.song2PullBar.x + pulBarWidth / 2).toInt()
                binding.rightDragview.requestLayout()
                val marginRight =  binding.rltSong2.width - binding.rightDragview.x - pulBarWidth/2
                Log.d(LOG_TAG, "Right Padding : $marginRight")
                setPaddingMixMatchView()
            }
        }

        val touchDetect2 = object : TouchDetect {
            override fun isTouch() {
                binding.seekBarMaxLength.isEnabled = false
                stopMedia()
            }

            override fun touchFinish() {
                Log.d(LOG_TAG, "Touch Finish")
                binding.seekBarMaxLength.isEnabled = true
            }
        }
        // Song 2's bar is dragged within rltSong2 and reports through changeRight and
        // touchDetect2.
        binding.song2PullBar.setOnTouchListener(MovVieGesTouchListener(binding.rltSong2, binding.song2PullBar,changeRight, touchDetect2))

        binding.btnBack.singleClick {
            RTAlanytics.superMixMakerBackClicked()
            findNavController().popBackStack()
        }

        binding.btnSave.singleClick {
            Log.d(LOG_TAG, "Save !")
            stopMedia()
            // Purchased users get the name dialog at once. Others are routed by the chosen
            // maximum: 20 s or more goes to the reward flow or the purchase screen, and shorter
            // goes to the name dialog through SaveDialogWhenResumed.
            if (AppPreferences.isPurchased){
                val dialogSaveRingtoneFragment =
                    DialogSaveRingtoneFragment(this@SuperMixMakerFragment)
                val bundle = Bundle()
                bundle.putString("title", "MixRingtone")
                dialogSaveRingtoneFragment.arguments = bundle
                // Uses the saveRingtoneFragment tag, the same tag showSaveDialog uses.
                dialogSaveRingtoneFragment.show(requireActivity().supportFragmentManager, "saveRingtoneFragment")
            } else if (maximumDurationAllowToTrimAudioFile >= 20) {
                // The free-download sheet is offered only when the remote config flag equals 1.
                // Any other value calls showIap.
                if (RTRemoteConfig.tools.reward_mixandmatch_downloadringtone == 1) {
                    lifecycleScope.launchWhenResumed(DownloadFreeSheetWhenResumed(this@SuperMixMakerFragment))
                } else {
                    Log.d(LOG_TAG, "Show IAP !")
                    showIap()
                }
            } else {
                val dialogSaveRingtoneFragment = DialogSaveRingtoneFragment(this@SuperMixMakerFragment)
                val bundle = Bundle()
                bundle.putString("title", "MixRingtone")
                dialogSaveRingtoneFragment.arguments = bundle
                lifecycleScope.launchWhenResumed(SaveDialogWhenResumed(dialogSaveRingtoneFragment,this@SuperMixMakerFragment))
            }
        }

        // Each effect toggle stops playback first. stopMedia clears the current status, so the
        // next play click renders again with the new setting.
        binding.btnFadeIn.singleClick {
            stopMedia()
            RTAlanytics.superMixMakerFadeInClicked()
            audioResource.isFadeIn = !audioResource.isFadeIn
            binding.imgFadein.setImageResource(if(audioResource.isFadeIn) R.drawable.ic_maker_fadein_selected else R.drawable.ic_maker_fadein)
        }

        binding.btnFadeOut.singleClick {
            stopMedia()
            RTAlanytics.superMixMakerFadeOutClicked()
            audioResource.isFadeOut = !audioResource.isFadeOut
            binding.imgFadeout.setImageResource(if(audioResource.isFadeOut) R.drawable.ic_maker_fadeout_selected else R.drawable.ic_maker_fadeout)
        }

        binding.btnEffect.singleClick {
            stopMedia()
            RTAlanytics.superMixMakerEffectClicked()
            audioResource.isEcho = !audioResource.isEcho
            binding.imgEffect.setImageResource(if(audioResource.isEcho) R.drawable.ic_maker_effect_selected else R.drawable.ic_maker_effect)
        }

        binding.segmentSpeed.setOnPositionChangedListener {
            stopMedia()
            RTAlanytics.superMixMakerSpeedClicked(it)
            // Segment positions 2, 3 and 4 map to 1.3x, 1.7x and 2x. Any other position plays at
            // 1x.
            audioResource.speed = when(it) {
                2 -> 1.3f
                3 -> 1.7f
                4 -> 2f
                else -> 1f
            }
        }

        // The icon starts from the player's current looping flag, not from a local default.
        binding.imgLoop.setImageResource(if(DTPlayerManager.isLooping()) R.drawable.ic_maker_loop_selected else R.drawable.ic_maker_loop)
        binding.btnLoop.singleClick {
            Log.d(LOG_TAG, "Loop !")
            RTAlanytics.superMixMakerLoopClicked()
            DTPlayerManager.looping(requireActivity(),!DTPlayerManager.isLooping())
            binding.imgLoop.setImageResource(if(DTPlayerManager.isLooping()) R.drawable.ic_maker_loop_selected else R.drawable.ic_maker_loop)
        }

        // Play and pause for song 1. When switching from another source, ringtonePlaying is set
        // before stopMedia, so stopMedia stops the audio and clears song 1's own status, and the
        // click then takes the fresh-render branch.
        binding.btnSong1.singleClick {
            RTAlanytics.superMixMakerPlayPauseFile1Clicked()
            if (ringtonePlaying == RingtonePlaying.RINGTONE_2 || ringtonePlaying == RingtonePlaying.RINGTONE_MIX) {
                ringtonePlaying = RingtonePlaying.RINGTONE_1
                stopMedia()
            }
            // A null status means nothing is loaded, so song 1's trimmed part is rendered. "pause"
            // resumes and "processing" pauses. "preparing" and "prepared" match no branch, so
            // clicks in those states do nothing.
            if (ringtone1?.statusPlay == null) {
                dialog.showLoading(requireActivity().supportFragmentManager)
                // The shared audioResource is pointed at song 1 alone, with song 1's trimmed
                // times, before the source is built. The mix preview and save() set both paths
                // again.
                audioTool?.let { effector ->
                    audioResource.paths = arrayListOf(args.uri1)
                    audioResource.startTime = audioResource.audio1StartTime
                    audioResource.endTime = audioResource.audio1EndTime
                    effector.setEffectSource(AudioEffectResource(requireContext(), audioResource))
                    effector.start(AudioOperation.PLAY_AUDIO)
                }
            } else {
                if(ringtone1?.statusPlay == "pause") {
                    Log.d(LOG_TAG, "pause")
                    DTPlayerManager.resume(requireActivity())
                } else if(ringtone1?.statusPlay == "processing") {
                    Log.d(LOG_TAG, "processing")
                    DTPlayerManager.pause(requireActivity())
                }
            }
        }

        binding.btnSong2.singleClick {
            RTAlanytics.superMixMakerPlayPauseFile2Clicked()
            if (ringtonePlaying == RingtonePlaying.RINGTONE_1 || ringtonePlaying == RingtonePlaying.RINGTONE_MIX) {
                ringtonePlaying = RingtonePlaying.RINGTONE_2
                stopMedia()
            }
            if (ringtone2?.statusPlay == null) {
                dialog.showLoading(requireActivity().supportFragmentManager)
                audioTool?.let { effector ->
                    audioResource.paths = arrayListOf(args.uri2)
                    audioResource.startTime = audioResource.audio2StartTime
                    audioResource.endTime = audioResource.audio2EndTime
                    effector.setEffectSource(AudioEffectResource(requireContext(), audioResource))
                    effector.start(AudioOperation.PLAY_AUDIO)
                }
            } else {
                if(ringtone2?.statusPlay == "pause") {
                    Log.d(LOG_TAG, "pause")
                    DTPlayerManager.resume(requireActivity())
                } else if(ringtone2?.statusPlay == "processing") {
                    Log.d(LOG_TAG, "processing")
                    DTPlayerManager.pause(requireActivity())
                }
            }
        }

        // Same flow as the song buttons, but for the merged mix. The result comes back in success
        // as MERGE_AUDIO_TO_PLAY.
        binding.btnPlay.singleClick {
            Log.d(LOG_TAG, "Play !")
            if (ringtonePlaying == RingtonePlaying.RINGTONE_2 || ringtonePlaying == RingtonePlaying.RINGTONE_1) {
                ringtonePlaying = RingtonePlaying.RINGTONE_MIX
                stopMedia()
            }
            if (ringtoneMix?.statusPlay == null) {
                dialog.showLoading(requireActivity().supportFragmentManager)
                audioTool?.let { effector ->
                    val audioResourceMix = AudioEffectResource(requireContext(), audioResource)
                    audioResource.paths = arrayListOf(args.uri1, args.uri2)
                    audioResource.startTime = 0
                    // The mix runs from 0 to the sum of both trimmed lengths, for example 10 + 12
                    // = 22.
                    audioResource.endTime = ringtone1TrimmedTime + ringtone2TrimmedTime
                    audioResourceMix.createEffect()
                    effector.setEffectSource(audioResourceMix)
                    effector.start(AudioOperation.MERGE_AUDIO_TO_PLAY)
                }
            } else {
                if(ringtoneMix?.statusPlay == "pause") {
                    Log.d(LOG_TAG, "pause")
                    DTPlayerManager.resume(requireActivity())
                } else if(ringtoneMix?.statusPlay == "processing") {
                    Log.d(LOG_TAG, "processing")
                    DTPlayerManager.pause(requireActivity())
                }
            }
        }


    }

    /**
     * Starts waveform generation as part of BaseFragment's bind step.
     */
    override fun bind() {
        super.bind()
        bindToWaveFormView()
    }

    override fun reloadIAP() {
        super.reloadIAP()
        binding.img20sPro.visibility = if(!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.img30sPro.visibility = if(!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.img40sPro.visibility = if(!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.imgEffectPro.visibility = if(AppPreferences.isPurchased) View.GONE else View.VISIBLE
    }

    /**
     * Shows the loading dialog, then after 3 s asks audioTool for waveform bitmaps. The result
     * arrives in onCompleteGenerateWave, which dismisses the dialog.
     */
    private fun bindToWaveFormView() {
        dialog.showLoading(requireActivity().supportFragmentManager)
        Handler(Looper.getMainLooper()).postDelayed({
            // Each tile is a twentieth of half the screen, 1080/2/20 = 27 px with integer
            // division. The strip height is read inside the delayed block because a view reports 0
            // height before its first layout.
            audioResource.waveWidth = rootWidth/2/20
            audioResource.waveHeight = binding.rltSong1.height
            audioResource.waveColor = "#FFFFFF"
            audioTool?.let { effector ->
                effector.setEffectSource(AudioEffectResource(requireContext(), audioResource))
                effector.start(AudioOperation.GENERATE_WAVEFORM_AUDIO)
            }
        }, 3000)
    }

    /**
     * Sizes the spacer before song 1's waveform to end at song 1's bar center, and the spacer
     * after song 2's waveform to the strip width minus song 2's bar center. Both widths are stored
     * in widthLeft and widthRight. If the right spacer is still null, the times are not
     * recomputed.
     */
    private fun setPaddingMixMatchView() {
        leftSong1Padding?.let{
            val layoutParams = it.layoutParams
            widthLeft = binding.song1PullBar.x.toInt() + pulBarWidth / 2
            layoutParams.width = widthLeft
            it.layoutParams = layoutParams
        }
        rightSong2Padding?.let{
            val layoutParams = it.layoutParams
            widthRight =  binding.rltSong2.width - (binding.song2PullBar.x.toInt() + pulBarWidth / 2)
            layoutParams.width = widthRight
            // Called only after both widths are stored, because both timer methods read them.
            setUpTimer()
            it.layoutParams = layoutParams
        }
    }

    /**
     * Initial layout once the waveforms arrive. The seek bar is moved to 33.333336, inside the
     * (33, 34) band that its listener maps to 20 s, and the maximum is set to 20 s before the bars
     * are placed.
     */
    private fun setUpDefaultDurationToTrimAudiFile() {
        stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_40_S
        binding.seekBarMaxLength.setProgress(33.333336f)
        maximumDurationAllowToTrimAudioFile = 20f
        setUpMakerView()
    }

    /**
     * Converts the state to seconds and places both bars again. DURATION_7_S maps to 7 s, although
     * the seek bar never selects it. Any other state keeps the previous value.
     */
    private fun convertStateOfMaximumDurationToSeconds(state : MaximumDurationAllowToTrimAudioFile){
        when(state){
            MaximumDurationAllowToTrimAudioFile.DURATION_7_S  -> maximumDurationAllowToTrimAudioFile = 7f
            MaximumDurationAllowToTrimAudioFile.DURATION_10_S -> maximumDurationAllowToTrimAudioFile = 10f
            MaximumDurationAllowToTrimAudioFile.DURATION_20_S -> maximumDurationAllowToTrimAudioFile = 20f
            MaximumDurationAllowToTrimAudioFile.DURATION_30_S -> maximumDurationAllowToTrimAudioFile = 30f
            MaximumDurationAllowToTrimAudioFile.DURATION_40_S -> maximumDurationAllowToTrimAudioFile = 40f
            else -> {}
        }
        setUpMakerView()
    }

    /**
     * Centers the selected window on the join between the strips, with each bar's center
     * halfSideDistance from the shared edge. Example for 20 s, a 1080 px screen, 540 px strips and
     * a 40 px bar: halfSideDistance = 10*1080/40 - 20 = 250, song 1's bar x = 540 - 250 - 20 =
     * 270, and song 2's bar x = 230.
     */
    private fun setUpMakerView(){
        Log.d(LOG_TAG, "binding.leftPullBar.width : ${binding.song1PullBar.width}")
        // Bar and screen widths are read again on every call, so later layouts use measured sizes.
        pulBarWidth = binding.song1PullBar.width
        rootWidth = resources.displayMetrics.widthPixels
        halfSideDistance = maximumDurationAllowToTrimAudioFile/2 * rootWidth/ maximumDurationCanBeTrimAudioFile - pulBarWidth/2
        binding.song1PullBar.x = binding.rltSong1.width - halfSideDistance - pulBarWidth/2
        val layoutParams = binding.leftDragview.layoutParams
        layoutParams.width = binding.song1PullBar.x.toInt() + pulBarWidth / 2
        binding.leftDragview.requestLayout()

        binding.song2PullBar.x =  halfSideDistance - pulBarWidth/2
        binding.rightDragview.x = binding.song2PullBar.x + pulBarWidth / 2
        val layoutParam = binding.rightDragview.layoutParams
        layoutParam.width = binding.rltSong2.width - binding.song2PullBar.x.toInt()
        binding.rightDragview.requestLayout()
        setPaddingMixMatchView()
    }

    private fun setUpTimer(){
        setUpTimerForRingtone1()
        setUpTimerForRingtone2()
    }

    /**
     * Times are counted in units of one twentieth of the strip width. Start is the scroll offset
     * in units, and end adds the part of the strip right of the bar's center. Example: strip 540
     * (unit 27), scrollX 270, widthLeft 270 and bar 40 give start 10, end 10 + (540-250)/27 = 20,
     * trimmed 10. Integer division drops partial units.
     */
    private fun setUpTimerForRingtone1(){
        val miniWidth = binding.rltSong1.width / 20
        val startTime = binding.song1ScrollView.scrollX / miniWidth
        val endTime = binding.song1ScrollView.scrollX / miniWidth + (binding.rltSong1.width - (widthLeft - pulBarWidth/2))/miniWidth
        Log.d(LOG_TAG, "StartTime 1 : $startTime EndTime 1: $endTime")
        audioResource.audio1StartTime = startTime
        audioResource.audio1EndTime = endTime
        ringtone1TrimmedTime = (endTime - startTime)
        binding.txtTrimmedTime1.text = minute(ringtone1TrimmedTime)
    }

    /**
     * Same computation for song 2, using its scroll offset and widthRight, with rltSong1's width
     * in the end term.
     */
    private fun setUpTimerForRingtone2(){
        val miniWidth = binding.rltSong2.width / 20
        val startTime = binding.song2ScrollView.scrollX / miniWidth
        val endTime = binding.song2ScrollView.scrollX / miniWidth + (binding.rltSong1.width - (widthRight - pulBarWidth/2))/miniWidth
        Log.d(LOG_TAG, "StartTime2 : $startTime EndTime2: $endTime")
        audioResource.audio2StartTime = startTime
        audioResource.audio2EndTime = endTime
        ringtone2TrimmedTime = (endTime - startTime)
        binding.txtTrimmedTime2.text = minute(ringtone2TrimmedTime)
    }

    /**
     * A name that is blank after removing whitespace only shows a toast. Otherwise the mix is
     * rendered with both paths, start 0 and the summed trimmed length through MERGE_AUDIO_TO_SAVE,
     * and success() stores it under nameRingtone.
     */
    fun save(name : String) {
        if(removeWhitespaces(name) != "") {
            nameRingtone = name
            dialog.showLoading(requireActivity().supportFragmentManager)
            RTAlanytics.superMixMakerSaveClicked(nameRingtone, DTPlayerManager.isLooping(), audioResource.isFadeIn, audioResource.isFadeOut, audioResource.isEcho, audioResource.speed, maximumDurationAllowToTrimAudioFile)
            audioTool?.let { effector ->
                val audioResourceMix = AudioEffectResource(requireContext(), audioResource)
                audioResource.paths = arrayListOf(args.uri1, args.uri2)
                audioResource.startTime = 0
                audioResource.endTime = ringtone1TrimmedTime + ringtone2TrimmedTime
                audioResourceMix.createEffect()
                effector.setEffectSource(audioResourceMix)
                effector.start(AudioOperation.MERGE_AUDIO_TO_SAVE)
            }
        } else {
            Toast.makeText(requireContext(), "Please Input New Name !", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Maps the seek bar's left value to a maximum: [0,1) is 10 s, (33,34) is 20 s, (66,67) is 30 s
     * and (99,100] is 40 s. Values outside these bands keep the previous state, but the conversion
     * still runs, so the bars are placed again on every change.
     */
    private fun setUpRangerSeekbar(){
        binding.seekBarMaxLength.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                if(leftValue >= 0 && leftValue < 1){
                    Log.d(LOG_TAG,"Max Length : 10s")
                    stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_10_S
                    RTAlanytics.superMixMakerMaxLengthClicked(10f)
                }
                else if(leftValue > 33 && leftValue < 34){
                    Log.d(LOG_TAG,"Max Length : 20s")
                    stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_20_S
                    RTAlanytics.superMixMakerMaxLengthClicked(20f)
                }
                else if(leftValue > 66 && leftValue < 67){
                    Log.d(LOG_TAG,"Max Length : 30s")
                    stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_30_S
                    RTAlanytics.superMixMakerMaxLengthClicked(30f)
                }
                else if(leftValue > 99 && leftValue <= 100){
                    Log.d(LOG_TAG,"Max Length : 40s")
                    stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_40_S
                    RTAlanytics.superMixMakerMaxLengthClicked(40f)
                }
                convertStateOfMaximumDurationToSeconds(stateOfMaximumDurationAllowToTrimAudioFile)
            }

            // Playback stops at both the start and the end of a seek bar touch.
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                Log.d(LOG_TAG, "On Start Touch !")
                stopMedia()
            }
            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                Log.d(LOG_TAG, "On Stop Touch !")
                stopMedia()
            }
        })
    }

    /**
     * Stops the activity's audio when the activity is a BaseActivity, then clears only the current
     * source's status and progress. setStatus with a null status hides all indicators and resets
     * that source's button to play.
     */
    private fun stopMedia(){
        if (activity is BaseActivity){
            (activity as BaseActivity).stopAudio()
        }
        when(ringtonePlaying) {
            RingtonePlaying.RINGTONE_1 -> {
                ringtone1?.statusPlay = null
                ringtone1?.process = 0
                setStatus(ringtone1)
            }
            RingtonePlaying.RINGTONE_2 -> {
                ringtone2?.statusPlay = null
                ringtone2?.process = 0
                setStatus(ringtone2)
            }
            RingtonePlaying.RINGTONE_MIX -> {
                ringtoneMix?.statusPlay = null
                ringtoneMix?.process = 0
                setStatus(ringtoneMix)
            }
            else -> {
            }
        }
    }

    private val stateBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // Missing extras fall back to position 0 and not playing.
            updateStateAudio(intent?.getIntExtra("currentTime", 0) ?: 0, intent?.getBooleanExtra("isPlaying", false) ?: false)
        }
    }

    /**
     * Marks the current source "processing" or "pause". The stored progress comes from
     * DTPlayerManager.currentSeconds(); the broadcast position is only logged.
     */
    private fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        Log.e(this.javaClass.simpleName, "current time = $currentPosition")
        when(ringtonePlaying) {
            RingtonePlaying.RINGTONE_1 -> {
                ringtone1?.statusPlay = if (isPlaying) "processing" else "pause"
                ringtone1?.process = DTPlayerManager.currentSeconds()
                setStatus(ringtone1)
            }
            RingtonePlaying.RINGTONE_2 -> {
                ringtone2?.statusPlay = if (isPlaying) "processing" else "pause"
                ringtone2?.process = DTPlayerManager.currentSeconds()
                setStatus(ringtone2)
            }
            RingtonePlaying.RINGTONE_MIX -> {
                ringtoneMix?.statusPlay = if (isPlaying) "processing" else "pause"
                ringtoneMix?.process = DTPlayerManager.currentSeconds()
                setStatus(ringtoneMix)
            }
            else -> {
            }
        }
    }

    private val completedBroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            completedPlayAudio()
        }
    }

    private fun completedPlayAudio() {
        Log.e(this.javaClass.simpleName, "completedPlayAudio")
        // While looping, the status is left unchanged on completion.
        if(!DTPlayerManager.isLooping())
            stopMedia()
    }

    private val prepareBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // A null intent counts as not prepared.
            var isPrepared = false
            if (intent != null) {
                isPrepared = intent.getBooleanExtra("isPrepared", false)
            }

            Log.d("isPrepared :",isPrepared.toString())
            prepareAudioAction(isPrepared)
        }
    }

    /**
     * Sets only "prepared" or "preparing". setStatus draws only "preparing", because it has no
     * case for "prepared".
     */
    private fun prepareAudioAction(isPrepared: Boolean) {
        when(ringtonePlaying) {
            RingtonePlaying.RINGTONE_1 -> {
                ringtone1?.statusPlay = if (isPrepared) "prepared" else "preparing"
                setStatus(ringtone1)
            }
            RingtonePlaying.RINGTONE_2 -> {
                ringtone2?.statusPlay =if (isPrepared) "prepared" else "preparing"
                setStatus(ringtone2)
            }
            RingtonePlaying.RINGTONE_MIX -> {
                ringtoneMix?.statusPlay =if (isPrepared) "prepared" else "preparing"
                setStatus(ringtoneMix)
            }
            else -> {
            }
        }
    }

    /**
     * Redraws the play buttons and progress indicators from the given holder's status string. The
     * strings must match exactly the ones written by updateStateAudio and prepareAudioAction. A
     * status of "prepared" or any other unmatched value changes nothing.
     */
    private fun setStatus(ringtone : Ringtone?) {
        // Reset: all three indicators are hidden and moved back to their start points (song 1 and
        // the mix at song 1's bar center, song 2 at 0). Only the current source's button returns
        // to the play icon.
        if(ringtone == null || ringtone.statusPlay == null) {
            activity?.runOnUiThread {
                binding.indicatorRingtone1.visibility = View.INVISIBLE
                binding.indicatorRingtone1.x = binding.song1PullBar.x + pulBarWidth / 2
                binding.indicatorRingtone2.visibility = View.INVISIBLE
                binding.indicatorRingtone2.x = 0f
                binding.indicatorMix.visibility = View.INVISIBLE
                binding.indicatorMix.x = binding.song1PullBar.x + pulBarWidth / 2
                indicatorMixPositionXAtMusicBegin = binding.song1PullBar.x + pulBarWidth / 2
                when (ringtonePlaying) {
                    RingtonePlaying.RINGTONE_1 -> binding.btnSong1.setImageResource(R.drawable.ic_mix_maker_song1_play)
                    RingtonePlaying.RINGTONE_2 -> binding.btnSong2.setImageResource(R.drawable.ic_mix_maker_song2_play)
                    RingtonePlaying.RINGTONE_MIX -> binding.btnMixPlay.setImageResource(R.drawable.icon_record_play)
                    else -> {

                    }
                }
            }
        }
        else {
            Log.e(LOG_TAG, "setStatus ringtone.statusPlay = ${ringtone.statusPlay}")
            when (ringtone.statusPlay) {
                "preparing" ->  {
                    // Records where the indicator starts and shows the pause icon only on the
                    // source being prepared.
                    activity?.runOnUiThread {
                        when (ringtonePlaying) {
                            RingtonePlaying.RINGTONE_1 -> {
                                indicator1PositionXAtMusicBegin = binding.song1PullBar.x + pulBarWidth / 2
                                binding.indicatorRingtone1.visibility = View.VISIBLE
                                binding.btnSong1.setImageResource(R.drawable.ic_mix_maker_song1_pause)
                                binding.btnSong2.setImageResource(R.drawable.ic_mix_maker_song2_play)
                                binding.btnMixPlay.setImageResource(R.drawable.icon_record_play)
                            }
                            RingtonePlaying.RINGTONE_2 -> {
                                indicator2PositionXAtMusicBegin = 0f
                                binding.indicatorRingtone2.visibility = View.VISIBLE
                                binding.btnSong1.setImageResource(R.drawable.ic_mix_maker_song1_play)
                                binding.btnSong2.setImageResource(R.drawable.ic_mix_maker_song2_pause)
                                binding.btnMixPlay.setImageResource(R.drawable.icon_record_play)
                            }
                            RingtonePlaying.RINGTONE_MIX -> {
                                indicatorMixPositionXAtMusicBegin = binding.song1PullBar.x + pulBarWidth / 2
                                binding.indicatorMix.visibility = View.VISIBLE
                                binding.btnSong1.setImageResource(R.drawable.ic_mix_maker_song1_play)
                                binding.btnSong2.setImageResource(R.drawable.ic_mix_maker_song2_play)
                                binding.btnMixPlay.setImageResource(R.drawable.icon_record_pause)
                            }
                            else -> {
                            }
                        }
                    }
                }
                "processing" -> {
                    // Positions are computed here, and only the view updates are posted to the UI
                    // thread.
                    when (ringtonePlaying) {
                        RingtonePlaying.RINGTONE_1 -> {
                            val currentMiliSInPlayPeriod =  ringtone.process
                            Log.d(LOG_TAG, "Now Time 1: ${ringtone.process}")
                            // Song 1's indicator travels from the bar's center to the strip end
                            // over ringtone1TrimmedTime. For example, 250 px over 10 units at
                            // progress 4 moves it 100 px.
                            val distance = (binding.rltSong1.width - (binding.song1PullBar.x + pulBarWidth / 2))
                            val widthIndicatorGoneInPeriod = distance / ringtone1TrimmedTime * currentMiliSInPlayPeriod
                            val positionX =  indicator1PositionXAtMusicBegin + widthIndicatorGoneInPeriod
                            activity?.runOnUiThread {
                                binding.btnSong1.setImageResource(R.drawable.ic_mix_maker_song1_pause)
                                binding.indicatorRingtone1.x = positionX
                            }
                        }
                        RingtonePlaying.RINGTONE_2 -> {
                            val currentMiliSInPlayPeriod =  ringtone.process
                            Log.d(LOG_TAG, "Now Time 2: ${currentMiliSInPlayPeriod}")
                            // Song 2 plays from the strip start to its bar's center, so the
                            // distance is that center's x.
                            val distance = (binding.song2PullBar.x + pulBarWidth / 2)
                            val widthIndicatorGoneInPeriod = distance / ringtone2TrimmedTime * currentMiliSInPlayPeriod
                            val postionX = indicator2PositionXAtMusicBegin + widthIndicatorGoneInPeriod
                            activity?.runOnUiThread {
                                binding.btnSong2.setImageResource(R.drawable.ic_mix_maker_song2_pause)
                                binding.indicatorRingtone2.x = postionX
                            }
                        }
                        RingtonePlaying.RINGTONE_MIX -> {
                            val miliSecsEffect =  ringtone1TrimmedTime + ringtone2TrimmedTime
                            val currentSecsEffect = ringtone.process
                            Log.d(LOG_TAG, "Now Time Effect: ${currentSecsEffect}")
                            Log.d(LOG_TAG, "Run with speed : ${audioResource.speed}")
                            Log.d(LOG_TAG, "End Time Effect: $miliSecsEffect")
                            // The mix covers song 1's part plus song 2's part. For example, 250 +
                            // 250 = 500 px over 20 units at speed 1.3 and progress 5 moves it
                            // 500/20*1.3*5 = 162.5 px.
                            val distance = (binding.rltSong1.width - (binding.song1PullBar.x + pulBarWidth / 2)) + ((binding.song2PullBar.x + pulBarWidth / 2))
                            // indicator speed scales with the playback speed
                            val widthIndicatorGoneInPeriod = distance / miliSecsEffect * audioResource.speed * currentSecsEffect
                            val positionX = indicatorMixPositionXAtMusicBegin + widthIndicatorGoneInPeriod
                            Log.d(LOG_TAG, "Run time in period : $miliSecsEffect --> $currentSecsEffect")
                            activity?.runOnUiThread {
                                binding.btnMixPlay.setImageResource(R.drawable.icon_record_pause)
                                binding.indicatorMix.x = positionX
                            }
                        }
                        else -> {

                        }
                    }
                }
                "pause" -> {
                    // Pause keeps the indicator where it stopped and switches the icon back to
                    // play.
                    activity?.runOnUiThread {
                        when (ringtonePlaying) {
                            RingtonePlaying.RINGTONE_1 -> {
                                binding.indicatorRingtone1.visibility = View.VISIBLE
                                binding.btnSong1.setImageResource(R.drawable.ic_mix_maker_song1_play)
                            }
                            RingtonePlaying.RINGTONE_2 -> {
                                binding.indicatorRingtone2.visibility = View.VISIBLE
                                binding.btnSong2.setImageResource(R.drawable.ic_mix_maker_song2_play)
                            }
                            RingtonePlaying.RINGTONE_MIX -> {
                                binding.indicatorMix.visibility = View.VISIBLE
                                binding.btnMixPlay.setImageResource(R.drawable.icon_record_play)
                            }
                            else -> {

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Called by DialogSaveRingtoneFragment with the name that was entered.
     */
    override fun onSavedWithName(name: String) {
        Log.d(LOG_TAG, "Name : $name")
        save(name)
    }

    /**
     * Forwards to RTAudioCallback's default implementation.
     */
    override fun process(message: LogMessage?) {
        super<RTAudioCallback>.process(message)
    }

    override fun statisticsProcess(statistics: Statistics) {
        super<RTAudioCallback>.statisticsProcess(statistics)
    }

    /**
     * The loading dialog is dismissed only once the fragment is resumed, which keeps fragment
     * transactions out of a paused state.
     */
    override fun success(file: File?, audioOperation: AudioOperation) {
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
        // A null file skips playing and saving.
        file?.let { file ->
            when(audioOperation) {
                // Both preview operations play the produced file through DTPlayerManager.
                AudioOperation.PLAY_AUDIO, AudioOperation.MERGE_AUDIO_TO_PLAY -> {
                    Log.d(LOG_TAG, "File : " + file.path)
                    DTPlayerManager.play(file.path, requireActivity())
                }
                // SuccessSaveRingtone is launched first with the produced file. FileUtil.save then
                // stores the file under nameRingtone, and if it returns a file,
                // SuccessSaveRingtoneFile is launched with that file.
                AudioOperation.MERGE_AUDIO_TO_SAVE -> {
                    Log.d(LOG_TAG, "Save File Successful : " + file.name + "!")
                    val savedRingtone = Ringtone().apply {
                        title = file.name.substringBeforeLast(".")
                        m4r = file.path
                    }
                    lifecycleScope.launchWhenResumed(SuccessSaveRingtone(savedRingtone,this@SuperMixMakerFragment))
                    FileUtil.save(requireContext(), nameRingtone, file.path) { fileSaved ->
                        fileSaved?.let { file ->
                            val savedRingtone = Ringtone().apply {
                                title = file.name.substringBeforeLast(".")
                                m4r = file.path
                            }
                            lifecycleScope.launchWhenResumed(SuccessSaveRingtoneFile(savedRingtone,this@SuperMixMakerFragment))
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Only the loading dialog is closed; the play status is left as it was.
     */
    override fun cancel() {
        Log.d(LOG_TAG, "Cancel")
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
    }

    /**
     * Only the error is logged and the loading dialog closed once resumed.
     */
    override fun failed(error: String) {
        Log.d(LOG_TAG, "Failed :  $error")
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
    }

    /**
     * Builds each waveform row as a spacer, one image per bitmap, then another spacer. bitmaps[0]
     * is song 1 and bitmaps[1] is song 2.
     */
    override fun onCompleteGenerateWave(bitmaps: Array<ArrayList<Bitmap>>?) {
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
        // A null array leaves the strips empty and skips the initial bar layout.
        bitmaps?.let{ it ->
            activity?.runOnUiThread {
                leftSong1Padding = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                }
                binding.leftLinear.addView(leftSong1Padding)
                it[0].forEach { bitmap ->
                    val imageView = ImageView(requireContext()).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                        setImageBitmap(bitmap)
                    }
                    binding.leftLinear.addView(imageView)
                }
                rightSong1Padding = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                }
                binding.leftLinear.addView(rightSong1Padding)
                //RightLinear Song 2 --------------------------------------------

                leftSong2Padding = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                }
                binding.rightLinear.addView(leftSong2Padding)
                it[1].forEach { bitmap ->
                    val imageView = ImageView(requireContext()).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                        setImageBitmap(bitmap)
                    }
                    binding.rightLinear.addView(imageView)
                }
                rightSong2Padding = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                }
                binding.rightLinear.addView(rightSong2Padding)
            }
            // Places the bars for the default 20 s window. This call is outside the runOnUiThread
            // block.
            setUpDefaultDurationToTrimAudiFile()
        }
    }

    /**
     * Reward flow for saving without a purchase. After a watched ad, a new save dialog opens once
     * the fragment is resumed; an unwatched ad shows a toast, and the sheet's purchase option
     * calls showIap.
     */
    internal fun showDownloadFreeSheet(){
        val bottomSheet        = DownloadFreeSheet.newInstance(0, TypeDownload.MAKER)
        bottomSheet.setListener(object: WatchAdsInterface{
            override fun onComplete(isWatched: Boolean) {
                if (isWatched){
                    Log.d(LOG_TAG,"isWatched : $isWatched")
                    lifecycleScope.launchWhenResumed {
                        // This dialog gets its own listener, which calls save directly instead of
                        // going through onSavedWithName.
                        val saveDialog = DialogSaveRingtoneFragment(object : DialogSaveRingtoneInterface{
                            override fun onSavedWithName(name: String) {
                                Log.d(LOG_TAG,"Saved With Name : $name")
                                save(name)
                            }
                        })
                        saveDialog.arguments = bundleOf("title" to "MixRingtone")
                        showSaveDialog(saveDialog)
                    }

                }else{
                    Toast.makeText(requireContext(), "No Ads to show :(",Toast.LENGTH_LONG).show()
                }
            }

            override fun onShowIAP() {
                Log.d(LOG_TAG,"Show IAP !")
                showIap()
            }

        })
        bottomSheet.show(requireActivity().supportFragmentManager,"DownloadFreeSheet")
    }
    /**
     * Uses the same tag as the purchased-user path in the save button.
     */
    internal fun showSaveDialog(dialog: DialogSaveRingtoneFragment){
        dialog.show(requireActivity().supportFragmentManager,"saveRingtoneFragment")
    }
    /**
     * Shows the set-ringtone sheet for a saved ringtone under the SetRingtoneFragment tag.
     */
    internal fun showSetRingtone(ringtone: Ringtone){
        val ringtoneBottomSheet = SetRingtoneBottomSheet.newInstance(ringtone)
        ringtoneBottomSheet.show(requireActivity().supportFragmentManager,"SetRingtoneFragment")
    }
    /**
     * Same sheet as showSetRingtone, but shown without the SetRingtoneFragment tag.
     */
    internal fun showSetRingtoneWithoutTag(ring: Ringtone){
        val ringtoneBottomSheet = SetRingtoneBottomSheet.newInstance(ring)
        ringtoneBottomSheet.show(requireActivity().supportFragmentManager,"")
    }
}
