/*
 * Lets the user cut a segment out of an audio file. A waveform image is drawn inside a horizontal
 * scroll view, two pull bars over it mark the segment, and a range seek bar caps the segment's
 * length at 10, 20, 30 or 40 seconds. setUpTimer turns the bar positions and the scroll offset
 * into startTime, endTime and trimmedTime, and those fields, with the fade, effect and speed
 * choices, feed AudioEffect.cut both for preview (edit = false) and for saving (edit = true).
 * Playback reports back through three broadcasts whose receivers update the ringtone's statusPlay
 * and process, and setStatus then moves the indicator and swaps the play/pause icon. Receivers are
 * registered in onResume and removed in onPause, the scroll listener is added in onStart and
 * removed in onStop, and many controls call stopMedia first to clear the play state.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.SuperTuneMakerFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.MovVieGesTouchListener
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.ONSWIPE
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.TouchDetect
import com.ow.rt07.ui.main.maker.super_tunermaker.utils.ViewParamsChanged
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.removeWhitespaces
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.audio.AudioEffect
import com.ow.rt07.utils.audio.AudioEffectCallback
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.singleClick
import java.io.File
import kotlin.math.roundToInt
import org.jetbrains.anko.doAsync

/**
 * Acts as the DialogSaveRingtoneInterface handed to DialogSaveRingtoneFragment in the Save
 * handler, so the name typed there comes back through onSavedWithName and on to save.
 */
class SuperTuneMakerFragment : BaseFragment(), DialogSaveRingtoneInterface {

    internal val LOG_TAG = "SuperTuneMakerFragment"

    // -> Initialization Dialog
    internal var dialog = LoadingDialog.newInstance()

    // -> Navigation Args
    internal val args: SuperTuneMakerFragmentArgs by navArgs()

    // -> ViewBinding
    internal lateinit var binding: SuperTuneMakerFragmentBinding

    // -> View Model
    private lateinit var viewModel: SuperTuneMakerViewModel

    // -> The view represent left padding
    internal var leftPadding: View? = null

    // -> The view represent right padding
    internal var rightPadding: View? = null

    // -> Max distance Can Be moving
    private var maxDistance = 0f

    // -> Min distance Can Be moving
    private var minDistance = 0f

    // -> The Size of Pull Bar
    private var pulBarWidth = 0

    // -> Start Time of Media
    private var startTime = 0

    // -> End Time of Media
    private var endTime = 0

    // -> Trimmed Length of Media
    private var trimmedTime = 0

    // -> Implement DSP util
    private var audioEffect: AudioEffect? = null

    // -> Flag to check Fade In
    private var isFadeIn = false

    // -> Flag to check Fade Out
    private var isFadeOut = false

    // -> Multiple Speed for Output File
    private var speed: Float? = null

    // -> Flag to check Effect
    private var isEffect = false

    // -> Root Width
    private var rootWidth = 0

    // -> Ringtone from navigation args
    var ringtone: Ringtone? = null

    // -> Scroll listener, on the window's tree observer only while this screen is started
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { setUpTimer() }

    /**
     * X position the playback indicator starts from. setStatus records it as the left bar's centre
     * when the play state is cleared or preparing, and setProgressIndicator adds the played offset
     * to it.
     */
    private var indicatorPositionXAtMusicBegin = 0f

    // -> Indicate Maximum Duration Trimming
    private var maximumDurationAllowToTrimAudioFile = 40f

    // -> Determine minimum Duration Allow To Trim
    private var minimumDurationAllowToTrimAudioFile = 7f

    // -> Determine Maximum DurationCan Be Trim
    private var maximumDurationCanBeTrimAudioFile = 40f

    // -> Maximum Length State
    private var stateOfMaximumDurationAllowToTrimAudioFile =
        MaximumDurationAllowToTrimAudioFile.DURATION_20_S

    // -> Receiver state audio
    private val stateBroadcastReceiver = object : BroadcastReceiver() {
        // A null intent counts as position 0 and not playing, which updateStateAudio turns into
        // the pause state.
        override fun onReceive(context: Context, intent: Intent?) {
            val currentTime = intent?.getIntExtra("currentTime", 0) ?: 0
            val isPlaying = intent?.getBooleanExtra("isPlaying", false) ?: false
            // currentTime is only logged by updateStateAudio; the indicator position comes from
            // DTPlayerManager.currentSeconds instead.
            updateStateAudio(currentTime, isPlaying)
        }
    }

    // -> Receiver completed audio
    private val completedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // The intent isn't read; completedPlayAudio decides from the player's looping flag
            // whether to reset the screen.
            completedPlayAudio()
        }
    }

    // -> Receiver prepare audio
    private val prepareBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A missing intent or extra counts as not prepared, which prepareAudioAction marks as
            // preparing.
            val isPrepared = intent?.getBooleanExtra("isPrepared", false) ?: false
            Log.d("isPrepared :", isPrepared.toString())
            prepareAudioAction(isPrepared)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("SUPER_TUNE_MAKER")
        // Screen width in pixels is the base for the pull bar and timer arithmetic: 40 seconds of
        // audio span this width, so pixels per second is rootWidth / 40 in integer division (1080
        // px gives 27).
        rootWidth = resources.displayMetrics.widthPixels
        Log.d(LOG_TAG, "Screen Width : $rootWidth")
        // ringtone carries the play state (statusPlay, process) that the receivers and stopMedia
        // update; the audio itself is read from args.uri, not from this object.
        ringtone = args.ringtone
        // One AudioEffect serves both the preview cut in the Play handler and the final cut in
        // save.
        audioEffect = AudioEffect(requireContext())
    }

    /**
     * Hides the bottom navigation each time the view is created; this fragment has no call that
     * shows it again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // -> Hide Bottom Navigation
        (activity as MainActivity).hideBottomNavigation()

        // -> Init view model
        viewModel =
            ViewModelProvider(this).get(SuperTuneMakerViewModel::class.java)

        // -> Init Binding
        binding = SuperTuneMakerFragmentBinding.inflate(inflater, container, false)

        // -> Return View Binding
        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // -> Scroll implement
        binding.alphabetHorizonScroll.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onStop() {
        // Removing the listener before super.onStop keeps setUpTimer from running on scroll
        // changes while the screen is stopped.
        binding.alphabetHorizonScroll.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(LOG_TAG, "On Destroy !!!")
    }

    override fun onPause() {
        super.onPause()
        // stopMedia resets the indicator and icon directly, so no later broadcast is needed once
        // the receivers are gone.
        stopMedia()
        // Each unregister pairs with a register in onResume; unregistering a receiver that isn't
        // registered throws, so the two callbacks have to stay paired.
        activity?.unregisterReceiver(stateBroadcastReceiver)
        activity?.unregisterReceiver(completedBroadcastReceiver)
        activity?.unregisterReceiver(prepareBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The state receiver reads currentTime and isPlaying, the prepare receiver reads
        // isPrepared, and the completed receiver reads no extras; these action names must match
        // what the player broadcasts.
        activity?.registerReceiver(stateBroadcastReceiver, IntentFilter("PlayerService_state"))
        activity?.registerReceiver(completedBroadcastReceiver, IntentFilter("PlayerService_completed"))
        activity?.registerReceiver(prepareBroadcastReceiver, IntentFilter("PlayerService_prepare"))
    }

    /**
     * Wires the controls. startTime, endTime and trimmedTime stay 0 until setUpTimer runs from a
     * scroll or a right padding change.
     */
    override fun setUpView() {
        super.setUpView()
        // -> Init RangerSeekBar
        setUpRangerSeekbar()

        // -> Enable smooth scrolling
        binding.alphabetHorizonScroll.isSmoothScrollingEnabled = true

        // -> Stop media when scrolling begins
        binding.alphabetHorizonScroll.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Log.e("SCROLL VIEW", "SCROLL_BEGIN")
                stopMedia()
            }
            // Returning false leaves the event to the scroll view so it still scrolls; the
            // listener only stops playback when a finger goes down.
            return@setOnTouchListener false
        }

        // -> Set text for Text view
        binding.apply {
            // A null ringtone leaves both labels empty.
            txtSong.text = ringtone?.title
            txtSinger.text = ringtone?.artist
        }

        // -> Button Back
        binding.btnBack.singleClick {
            // -> Send AlAnalytics
            RTAlanytics.superTuneMakerBackClicked()
            // -> Navigate with pop back stack !
            findNavController().popBackStack()
        }

        // -> Button Save
        binding.btnSave.singleClick {
            // A plain cut shorter than 20 s, with no effect, fades or speed chosen, goes straight
            // to the name dialog without a purchase check. Anything else needs a purchase, or a
            // rewarded ad when remote config's reward_mixandmatch_downloadringtone is 1, or
            // otherwise the purchase screen. Example: trimmedTime 19 with no options is free,
            // while trimmedTime 20, or a chosen speed of 1.0, is not.
            Log.d("TAG", "Save !")
            // -> Stop All Media !
            stopMedia()
            // -> Check Fade In , Fade Out, Stretch, Effect --> true or no ?
            if (trimmedTime < 20 && !isEffect && !isFadeIn && !isFadeOut && speed == null) {
                // -> Show Dialog Save Ringtone
                val dialog = DialogSaveRingtoneFragment(this)
                // The song label's current text is passed to the dialog under the "title" key.
                val bundle = Bundle().apply { putString("title", binding.txtSong.text.toString()) }
                dialog.arguments = bundle
                // launchWhenResumed holds the dialog back until the fragment is resumed, so it
                // isn't shown while the screen is paused.
                lifecycleScope.launchWhenResumed(saveDialogWhenResumed(dialog, this))
            } else {
                // -> Check App Is Purchased or not ?
                if (AppPreferences.isPurchased()) {
                    // -> Show Dialog Save Ringtone
                    val dialog = DialogSaveRingtoneFragment(this)
                    val bundle = Bundle().apply { putString("title", binding.txtSong.text.toString()) }
                    dialog.arguments = bundle
                    lifecycleScope.launchWhenResumed(purchasedSaveDialogWhenResumed(dialog, this))
                } else {
                    // Only the value 1 routes non-purchasers to a rewarded ad; any other value
                    // shows the purchase screen.
                    if (RTRemoteConfig.tools.reward_mixandmatch_downloadringtone == 1){
                        // -> Using Rewarded Ads Coroutine to show
                        lifecycleScope.launchWhenResumed(rewardDownloadWhenResumed(this))
                    }else{
                        Log.d(LOG_TAG, "Show IAP !")
                        showIap()
                    }
                }
            }

        }

        // -> Set Up Speed Change Segment Button
        binding.segmentSpeed.setOnPositionChangedListener { newPosition ->
            // -> Stop All Media !
            stopMedia()
            //  -> Send AlAnalytics
            RTAlanytics.superTuneMakerSpeedClicked(newPosition)
            // -> Switch position
            when (newPosition) {
                // Positions 1 to 4 set a speed multiplier, and any other position, 0 included,
                // sets null. Both cut calls receive null as the speed, and setProgressIndicator
                // treats it as 1. A non-null speed, even 1.0, counts as a paid option in the Save
                // handler.
                1 -> speed = 1.0f
                2 -> speed = 1.3f
                3 -> speed = 1.7f
                4 -> speed = 2.0f
                else -> speed = null
            }
            Log.d(LOG_TAG, "Speed Value Changed: $speed")
        }

        // -> Init Button Play - Pause
        binding.btnPlay.singleClick {
            // Play doesn't call stopMedia first; it reads statusPlay to choose between cutting a
            // new preview, resuming or pausing.
            Log.d(LOG_TAG, "Play !")
            RTAlanytics.superTuneMakerPlayPauseMakerFileClicked()
            Log.d(LOG_TAG, "Create New File !")
            // -> Debug Start Time and End Time
            Log.d(LOG_TAG, "isFadeIn : $isFadeIn")
            Log.d(LOG_TAG, "isFadeOut : $isFadeOut")
            Log.d(LOG_TAG, "speed : $speed")
            Log.d(LOG_TAG, "isEffect : $isEffect")

            // A null statusPlay means nothing is playing, so a fresh preview is cut from args.uri
            // with the current range and options behind the loading dialog, and playEffectCallback
            // receives the result.
            if (ringtone?.statusPlay == null) {
                Log.d(LOG_TAG, "null")
                dialog.showLoading(requireActivity().supportFragmentManager)
                audioEffect?.cut(
                    edit = false,
                    newName = null,
                    file = args.uri,
                    startTime = startTime,
                    endTime = endTime,
                    fadeIn = isFadeIn,
                    fadeOut = isFadeOut,
                    effect = isEffect,
                    speed = speed,
                    callback = playEffectCallback(this)
                )

            }else{
                // A paused preview resumes and a playing one pauses; "prepared" and "preparing"
                // match neither branch, so a tap then does nothing.
                when (ringtone?.statusPlay) {
                    "pause" -> {
                        Log.d(LOG_TAG, "pause")
                        DTPlayerManager.resume(requireActivity())
                    }
                    "processing" -> {
                        Log.d(LOG_TAG, "processing")
                        DTPlayerManager.pause(requireActivity())
                    }
                }
            }
        }

        // -> Init Button Fade In
        binding.btnFadeIn.singleClick {
            Log.d(LOG_TAG, "Fade In !")
            // -> Stop All Media !
            stopMedia()
            // -> Update UI Status
            if (!isFadeIn) {
                // Only the flag and icon change here; the fade takes effect on the next cut.
                isFadeIn = true
                binding.imgFadein.setImageResource(R.drawable.ic_maker_fadein_selected)
            } else {
                isFadeIn = false
                binding.imgFadein.setImageResource(R.drawable.ic_maker_fadein)
            }
            // -> Send AlAnalytics
            RTAlanytics.superTuneMakerFadeInClicked()
        }

        // -> Init Button Fade Out
        binding.btnFadeOut.singleClick {
            Log.d(LOG_TAG, "Fade Out !")
            // -> Stop All Media !
            stopMedia()
            // -> Update UI Status
            if (!isFadeOut) {
                // Same toggle as fade in, applied to the end of the clip on the next cut.
                isFadeOut = true
                binding.imgFadeout.setImageResource(R.drawable.ic_maker_fadeout_selected)
            } else {
                isFadeOut = false
                binding.imgFadeout.setImageResource(R.drawable.ic_maker_fadeout)
            }
            // -> Send AlAnalytics
            RTAlanytics.superTuneMakerFadeOutClicked()
        }

        // -> Init Button Effect
        binding.btnEffect.singleClick {
            Log.d(LOG_TAG, "Effect !")
            // -> Send AlAnalytics
            RTAlanytics.superTuneMakerEffectClicked()
            // -> Stop All Media !
            stopMedia()
            // -> Check Effect Status ( Selected - Non selected )
            if (!isEffect) {
                // Playback was stopped above, so a preview cut with the old setting can't keep
                // running after the toggle.
                isEffect = true
                binding.imgEffect.setImageResource(R.drawable.ic_maker_effect_selected)
            } else {
                isEffect = false
                binding.imgEffect.setImageResource(R.drawable.ic_maker_effect)
            }
        }

        // -> Default status for Loop Button
        binding.imgLoop.setImageResource(if (DTPlayerManager.isLooping()) R.drawable.ic_maker_loop_selected else R.drawable.ic_maker_loop)


        // -> Init Button Loop
        binding.btnLoop.singleClick {
            // Looping lives in DTPlayerManager, not in this fragment; the icon is read back from
            // it after the toggle, so it shows the player's real state.
            Log.d(LOG_TAG, "Loop !")
            // -> Send AlAnalytics
            RTAlanytics.superTuneMakerLoopClicked()
            // -> Updating Loop Status
            DTPlayerManager.looping(requireActivity(), !DTPlayerManager.isLooping())
            // -> Updating Loop UI
            binding.imgLoop.setImageResource(if (DTPlayerManager.isLooping()) R.drawable.ic_maker_loop_selected else R.drawable.ic_maker_loop)
        }

        // The pro badges on the 20, 30 and 40 s lengths and on the effect button show only while
        // the app isn't purchased.
        binding.img20sPro.visibility = if (!AppPreferences.isPurchased()) View.VISIBLE else View.GONE
        binding.img30sPro.visibility = if (!AppPreferences.isPurchased()) View.VISIBLE else View.GONE
        binding.img40sPro.visibility = if (!AppPreferences.isPurchased()) View.VISIBLE else View.GONE
        binding.imgEffectPro.visibility = if (AppPreferences.isPurchased()) View.GONE else View.VISIBLE

    }


    override fun bind() {
        super.bind()
        // -> Set data to WaveFormView
        bindToWaveFormView()
    }

    override fun reloadIAP() {
        super.reloadIAP()
        // Re-applies the badge rules from the end of setUpView, so a purchase made while this
        // screen is open hides them.
        binding.img20sPro.visibility = if (!AppPreferences.isPurchased()) View.VISIBLE else View.GONE
        binding.img30sPro.visibility = if (!AppPreferences.isPurchased()) View.VISIBLE else View.GONE
        binding.img40sPro.visibility = if (!AppPreferences.isPurchased()) View.VISIBLE else View.GONE
        binding.imgEffectPro.visibility = if (AppPreferences.isPurchased()) View.GONE else View.VISIBLE
    }

    // -> Bind wave-form to WaveFormView
    private fun bindToWaveFormView() {
        // The dialog appears at once, and the waveform work starts only after the 3000 ms delay
        // below.
        dialog.showLoading(requireActivity().supportFragmentManager)
        // When the delayed block fires, the check skips the work if the fragment is detached or
        // its view is gone, since requireContext and binding would fail then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded || view == null) return@postDelayed
            // The Wave folder under the app's external files directory is created if absent, so
            // wave.png has somewhere to be written.
            val file = File((requireContext().getExternalFilesDir(null)?.absolutePath ?: "") + File.separator + "Wave")
            if (!file.exists()) {
                file.mkdirs()
            }
            Log.d(LOG_TAG, "Full path : ${requireContext().getExternalFilesDir(null)?.absolutePath}/Wave/wave.png")
            val path =
                requireContext().getExternalFilesDir(null)?.absolutePath + "/Wave/wave.png"
            Log.d(LOG_TAG, "Out put path : $path")
            // Uses the same scale as setUpTimer, so one screen width of waveform is 40 s and
            // scroll offsets convert directly to seconds; 1080 / 40 = 27 px per second.
            val pixelsPerSecond =
                rootWidth / 40
            // The image height is the root layout's height at the moment the delay fires.
            val height = binding.rlRoot.height
            Log.d(LOG_TAG, "URI :" + args.uri)
            // The waveform is generated on a background thread; waveFormTask receives this
            // fragment, the output path, the scale and the height.
            doAsync {
                waveFormTask(
                    this@SuperTuneMakerFragment,
                    path,
                    pixelsPerSecond,
                    height
                )
            }
        }, 3000)
    }

    /**
     * Resets the cap to 20 s. Progress 33.333336 lies in the seek bar listener's 33 to 34 band for
     * 20 s, and setUpMakerView then lays the bars out for that length.
     */
    internal fun setUpDefaultDurationToTrimAudiFile() {
        stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_20_S
        binding.seekBarMaxLength.setProgress(33.333336f)
        maximumDurationAllowToTrimAudioFile = 20f
        setUpMakerView()
    }

    // -> Convert enum to seconds
    private fun convertStateOfMaximumDurationToSeconds(state: MaximumDurationAllowToTrimAudioFile) {
        // Maps the cap to seconds. DURATION_7_S is handled here even though the seek bar listener
        // only picks the 10, 20, 30 and 40 s states.
        when (state) {
            MaximumDurationAllowToTrimAudioFile.DURATION_7_S -> {
                maximumDurationAllowToTrimAudioFile = 7f
            }
            MaximumDurationAllowToTrimAudioFile.DURATION_10_S -> {
                maximumDurationAllowToTrimAudioFile = 10f

            }
            MaximumDurationAllowToTrimAudioFile.DURATION_20_S -> {
                maximumDurationAllowToTrimAudioFile = 20f
            }
            MaximumDurationAllowToTrimAudioFile.DURATION_30_S -> {
                maximumDurationAllowToTrimAudioFile = 30f
            }
            MaximumDurationAllowToTrimAudioFile.DURATION_40_S -> {
                maximumDurationAllowToTrimAudioFile = 40f
            }
        }
        // -> Setup Makers View
        setUpMakerView()
    }

    // -> Set UP Makers View
    private fun setUpMakerView() {
        // -> Get PullBar Width
        pulBarWidth = binding.leftPullBar.width
        // -> Get Max Distance can be move with condition
        maxDistance =
            ((maximumDurationAllowToTrimAudioFile * rootWidth / maximumDurationCanBeTrimAudioFile) - pulBarWidth / 2)
        // -> Get Min Distance can be move with condition
        minDistance =
            minimumDurationAllowToTrimAudioFile * rootWidth / maximumDurationCanBeTrimAudioFile
        // -> Set drag view to Left Pull Bar's Position
        binding.leftDragview.x =0f
        // -> Left Drag View
        binding.leftDragview.layoutParams.width = pulBarWidth / 2
        // maxDistance and minDistance above convert seconds to pixels over the 40 s screen. With
        // rootWidth 1080, a 20 s cap and pulBarWidth 40, maxDistance = 20 * 1080 / 40 - 20 = 520
        // and minDistance = 7 * 1080 / 40 = 189. The left bar starts at 0 and the right bar at
        // maxDistance - 20, so the first layout spans the whole cap.
        binding.leftDragview.requestLayout()
        // -> Left Pull Bar
        binding.leftPullBar.x = 0f
        // -> Indicator View
        binding.indicator.x = (binding.leftPullBar.width / 2).toFloat()
        // -> Right Pull Bar
        binding.rightPullBar.x = (maxDistance - pulBarWidth / 2)
        // -> Right Drag View
        binding.rightDragview.x = binding.rightPullBar.x + binding.rightPullBar.width / 2 - 2
        // The right drag view runs from its x toward the right edge; with rootWidth 1080 and
        // maxDistance 520 its width is 1080 - (520 - 28) = 588.
        binding.rightDragview.layoutParams.width =
            (rootWidth - (maxDistance - 4 - 24)).toInt()
        binding.rightDragview.requestLayout()
        // The padding views follow the new bar positions, and setRightPadding recomputes the times
        // when rightPadding is set.
        setPaddingMakerView()
        // -> Left Pull Bar View Binding
        binding.leftPullBar.setOnTouchListener(
            MovVieGesTouchListener(
                binding.rlRoot,
                binding.leftPullBar,
                object : ViewParamsChanged {
                    // x is the left bar's new position. distance is the right drag view's x minus
                    // x, plus half a bar width; while it stays at or above minDistance, the
                    // segment is at least the minimum length.
                    override fun onViewParamsChanged(
                        x: Float,
                        y: Float,
                        width: Int,
                        height: Int,
                        onSwipe: ONSWIPE,
                    ) {
                        val distance = binding.rightDragview.x - x + pulBarWidth / 2
                        when {
                            // The segment is long enough, so the left drag view grows to the bar's
                            // centre. On a leftward drag, once distance reaches maxDistance plus
                            // half a bar, the right bar is pulled along so the span stays within
                            // the cap.
                            distance >= minDistance -> {
                                // -> Setup layout params of drag view
                                binding.leftDragview.let {
                                    it.layoutParams.width = (x + pulBarWidth / 2).toInt()
                                    it.layoutParams = it.layoutParams
                                }
                                when (onSwipe) {
                                    ONSWIPE.RIGHT -> {
                                    }
                                    ONSWIPE.LEFT -> {
                                        // With maxDistance 520 and pulBarWidth 40, the right bar
                                        // follows once distance reaches 540 and lands at the left
                                        // drag view's width + 480.
                                        if (distance >= maxDistance + pulBarWidth / 2) {
                                            binding.rightPullBar.x =
                                                (binding.leftDragview.width + maxDistance - pulBarWidth)
                                            binding.rightDragview.x =
                                                binding.rightPullBar.x + pulBarWidth / 2
                                            binding.rightDragview.let {
                                                it.layoutParams.width =
                                                    (rootWidth - binding.rightDragview.x).toInt()
                                                it.layoutParams = it.layoutParams
                                            }
                                        }
                                    }
                                    else -> {
                                    }
                                }
                            }
                            else -> {
                                // Handling Right Pull Bar Moving
                                Log.d(LOG_TAG, "Equal ${minimumDurationAllowToTrimAudioFile}s")
                                // The segment would fall below the minimum, so instead of
                                // stopping, the left bar pushes the right bar ahead to x +
                                // minDistance - pulBarWidth for as long as that stays inside
                                // rlRoot.
                                Log.e(LOG_TAG, "Right PullBar Start Moving !")
                                when {
                                    minDistance + x <= binding.rlRoot.width -> {
                                        Log.e(LOG_TAG, "Still not out Of Screen !!")
                                        // -> Setup Right Pull Bar Position
                                        binding.rightPullBar.x =
                                            (x + minDistance - pulBarWidth)
                                        // -> Setup Right Drag View Position
                                        binding.rightDragview.x =
                                            binding.rightPullBar.x + pulBarWidth / 2
                                        // -> Left Drag View
                                        binding.leftDragview.let {
                                            it.layoutParams.width = (binding.leftPullBar.x + pulBarWidth / 2).toInt()
                                            it.layoutParams = it.layoutParams
                                        }
                                    }
                                    else -> {
                                        // Past the edge, the left bar is pinned at rlRoot.width -
                                        // minDistance because the two half-bar terms cancel; for
                                        // example 1080 - 189 = 891.
                                        Log.e(LOG_TAG, "Stop Moving !!")
                                        binding.leftPullBar.x =
                                            (binding.rlRoot.width - minDistance - pulBarWidth / 2 + pulBarWidth / 2)
                                        binding.leftDragview.let {
                                            it.layoutParams.width = (binding.leftPullBar.x + pulBarWidth / 2).toInt()
                                            it.layoutParams = it.layoutParams
                                        }
                                    }
                                }
                            }
                        }
                        // -> Setup Indicator Position
                        binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                        // -> Setup Padding Makers View
                        setPaddingMakerView()
                    }
                }, object : TouchDetect {
                    // Touching a bar disables the max-length seek bar and stops playback, and
                    // releasing it re-enables the seek bar, so the cap can't change mid-drag.
                    override fun isTouch() {
                        binding.seekBarMaxLength.isEnabled = false
                        stopMedia()
                    }

                    override fun touchFinish() {
                        Log.d(LOG_TAG, "Touch Finish")
                        binding.seekBarMaxLength.isEnabled = true
                    }

                })
        )
        // -> Right Pull Bar View Binding
        binding.rightPullBar.setOnTouchListener(
            MovVieGesTouchListener(
                binding.rlRoot,
                binding.rightPullBar,
                object : ViewParamsChanged {
                    // For a right bar drag, the right drag view follows the bar's centre. The
                    // distance below simplifies to rightDragview.x - leftDragview.width +
                    // pulBarWidth / 2.
                    override fun onViewParamsChanged(
                        x: Float,
                        y: Float,
                        width: Int,
                        height: Int,
                        onSwipe: ONSWIPE,
                    ) {
                        // -> Right DragView Position X
                        binding.rightDragview.x = binding.rightPullBar.x + pulBarWidth / 2
                        // -> Right DragView Width
                        binding.rightDragview.layoutParams.width =
                            (rootWidth - x.toInt())
                        binding.rightDragview.requestLayout()
                        // Example: rightDragview.x 700, leftDragview.width 20 and pulBarWidth 40
                        // give 700 - 20 + 20 = 700.
                        val distance =
                            (rootWidth.toFloat() - (binding.leftDragview.width + (rootWidth - binding.rightDragview.x - pulBarWidth / 2)))
                        Log.d(LOG_TAG, "Root Width X : $rootWidth")
                        Log.d(LOG_TAG, "Left DragView Width : ${binding.leftDragview.width}")
                        Log.d(LOG_TAG, "Right DragView X : ${binding.rightDragview.x}")
                        Log.d(LOG_TAG, "Distance Current : $distance")
                        Log.d(LOG_TAG, "Max distance : $maxDistance")
                        Log.d(LOG_TAG, "=================================")
                        when {
                            onSwipe == ONSWIPE.RIGHT -> {
                                Log.d(LOG_TAG, "Di chuy\u1ec3n sang ph\u1ea3i")
                                // Dragging right past the cap pulls the left bar to
                                // rightDragview.x - maxDistance, so the span stays at maxDistance,
                                // and the indicator and left drag view move with it.
                                if (distance >= maxDistance) {
                                    Log.d(
                                        LOG_TAG,
                                        "More than ${maximumDurationAllowToTrimAudioFile}s and -----> onSwipeRight"
                                    )
                                    binding.leftPullBar.x = binding.rightDragview.x - maxDistance
                                    // -> Setup Indicator Position
                                    binding.indicator.x =
                                        binding.leftPullBar.x + pulBarWidth / 2
                                    // -> Left Dragview
                                    binding.leftDragview.layoutParams.width =
                                        binding.leftPullBar.x.toInt() + pulBarWidth / 2
                                    binding.leftDragview.requestLayout()
                                }
                            }
                            onSwipe == ONSWIPE.LEFT -> {
                                when {
                                    // For a leftward drag, a span above minDistance needs no
                                    // change, and a span between minDistance - pulBarWidth / 2 and
                                    // minDistance also leaves the left bar where it is.
                                    distance > minDistance -> {
                                        Log.d(
                                            LOG_TAG,
                                            "More than ${minimumDurationAllowToTrimAudioFile}s and -----> onSwipeLeft"
                                        )
                                    }
                                    // Below that band the left bar is pushed left to keep the
                                    // minimum span. At x 0 it is held there, and the right bar is
                                    // put back at minDistance minus its own width.
                                    distance <= (minDistance - pulBarWidth / 2) -> {
                                        // Handling Left Pull Bar Moving
                                        Log.d(LOG_TAG, "Equal ${minimumDurationAllowToTrimAudioFile}s")
                                        Log.e(LOG_TAG, "Left PullBar Start Moving !")
                                        when {
                                            binding.leftPullBar.x <= 0f -> {
                                                Log.e(LOG_TAG, "Stop Moving !!")
                                                binding.leftPullBar.x = 0f
                                                // -> Setup Indicator Position
                                                binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                                                // -> Dragbar View Layout Params
                                                binding.leftDragview.layoutParams.width = binding.leftPullBar.x.toInt() + pulBarWidth / 2
                                                binding.leftDragview.requestLayout()
                                                // -> Setup Right Pull Bar Position Position
                                                binding.rightPullBar.x =
                                                    (minDistance - binding.rightPullBar.width)
                                                // -> Right Drag View
                                                binding.rightDragview.x = binding.rightPullBar.x + pulBarWidth / 2
                                            }
                                            else -> {
                                                // The left bar goes to rightDragview.x - minDistance
                                                // + pulBarWidth / 2; for example 400 - 189 + 20 =
                                                // 231.
                                                Log.e(LOG_TAG, "Still not out Of Screen !!")
                                                binding.leftPullBar.x =
                                                    (binding.rightDragview.x - minDistance + pulBarWidth / 2)
                                                // -> Setup Indicator Position
                                                binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                                                // -> Layout Params
                                                binding.leftDragview.layoutParams.width =
                                                    binding.leftPullBar.x.toInt() + pulBarWidth / 2
                                                // -> Do Request Layout
                                                binding.leftDragview.requestLayout()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // -> Setup Padding Makers View
                        setPaddingMakerView()
                    }
                }, object : TouchDetect {
                    override fun isTouch() {
                        binding.seekBarMaxLength.isEnabled = false
                        stopMedia()
                    }

                    override fun touchFinish() {
                        Log.d(LOG_TAG, "Touch Finish")
                        binding.seekBarMaxLength.isEnabled = true
                    }

                })
        )
    }

    // -> Set UP Padding Makers View
    private fun setPaddingMakerView() {
        // The left padding view is sized to the left bar's centre, and the right padding view to
        // the space right of the right drag view. Either one is left untouched while it is null.
        setLeftPadding((binding.leftPullBar.x + pulBarWidth / 2).toInt())
        setRightPadding((rootWidth.toFloat() - binding.rightDragview.x).toInt())
    }

    // -> Update Left Padding
    private fun setLeftPadding(width: Int) {
        leftPadding?.let {
            it.layoutParams.width = width
            // Reassigning layoutParams makes the view lay out again with the new width; changing
            // the field alone doesn't.
            it.layoutParams = it.layoutParams
        }
    }

    // -> Update Right Padding
    private fun setRightPadding(width: Int) {
        rightPadding?.let {
            it.layoutParams.width = width
            // Times are recomputed here only when rightPadding is set. If it is null, bar drags
            // don't refresh the time labels, though scrolling still does.
            setUpTimer()
            it.layoutParams = it.layoutParams
        }
    }

    // -> Set up time
    private fun setUpTimer() {
        // Converts the selection to seconds at rootWidth / 40 px per second. Example: with
        // rootWidth 1080 (27 px/s), scrollX 270, the left bar centre at 20 and a right padding of
        // 540, the selection is 1080 - 560 + 40 = 560 px, or about 20.74 s. That gives startTime
        // 10, endTime 31 and trimmedTime 21.
        val pixelsPerSecond =
            rootWidth / 40
        val leftPaddingOfLeftBar = ((binding.leftPullBar.x + pulBarWidth / 2))
        val rightPaddingOfRightBar = (rootWidth.toFloat() - binding.rightDragview.x)
        // Integer division truncates, so scrollX 280 also gives startTime 10.
        startTime = (binding.alphabetHorizonScroll
            .scrollX / pixelsPerSecond)
        val leftPaddingOfRightBar =
            (rootWidth - (rightPaddingOfRightBar + leftPaddingOfLeftBar) + pulBarWidth)
        val secondsInPeriod = (leftPaddingOfRightBar / pixelsPerSecond)
        endTime = (startTime + secondsInPeriod).roundToInt()
        // The same whole-second offset is added and then subtracted, so trimmedTime is just the
        // rounded selection length.
        trimmedTime = (startTime + secondsInPeriod - binding.alphabetHorizonScroll
            .scrollX / pixelsPerSecond).roundToInt()

        Log.d(LOG_TAG, "============================================================")
        Log.d(LOG_TAG, "Pull Bar Width : $pulBarWidth")
        Log.d(LOG_TAG, "Left Padding Of Left PullBar: $leftPaddingOfLeftBar")
        Log.d(LOG_TAG, "Right Padding Of Right PullBar: $rightPaddingOfRightBar")
        Log.d(LOG_TAG, "Left Padding Of Right PullBar : $leftPaddingOfRightBar")
        Log.d(
            LOG_TAG,
            "Content OffSet X : ${binding.alphabetHorizonScroll.scrollX}"
        )
        Log.d(LOG_TAG, "Root Width : $rootWidth")
        Log.d(LOG_TAG, "StartTime : $startTime  -- EndTime : $endTime -- TrimTime : $trimmedTime")
        Log.d(LOG_TAG, "============================================================")
        val startTime = startTime
        val endTime = endTime
        val trimmedTime = trimmedTime
        binding.txtStartTime.text =
            minute(startTime)
        binding.txtEndTime.text =
            minute(
                endTime
            )
        binding.txtTrimmedTime.text =
            minute(
                trimmedTime
            )
    }

    // -> Set UP Ranger Seekbar
    private fun setUpRangerSeekbar() {
        binding.seekBarMaxLength.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean,
            ) {
                // The left value picks the cap: 0 up to 1 gives 10 s, 33 to 34 gives 20 s, 66 to
                // 67 gives 30 s, and above 99 up to 100 gives 40 s. Any other value keeps the
                // previous state.
                val value = leftValue.toDouble()
                when {
                    value >= 0.0 && value < 1.0 -> {
                        Log.d(LOG_TAG, "Max Length : 10s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_10_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(10f)
                    }
                    value > 33.0 && value < 34.0 -> {
                        Log.d(LOG_TAG, "Max Length : 20s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_20_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(20f)
                    }
                    value > 66.0 && value < 67.0 -> {
                        Log.d(LOG_TAG, "Max Length : 30s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_30_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(30f)
                    }
                    value > 99.0 && value <= 100.0 -> {
                        Log.d(LOG_TAG, "Max Length : 40s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_40_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(40f)
                    }
                }
                // Runs on every range change, whether or not a band matched, so setUpMakerView
                // resets both bars to the start with the full cap span each time.
                convertStateOfMaximumDurationToSeconds(stateOfMaximumDurationAllowToTrimAudioFile)
            }

            override fun onStartTrackingTouch(
                view: RangeSeekBar?,
                isLeft: Boolean,
            ) {
                Log.d(LOG_TAG, "On Start Touch !")
                // Playback stops both when a seek bar drag starts and when it ends.
                stopMedia()
            }

            override fun onStopTrackingTouch(
                view: RangeSeekBar?,
                isLeft: Boolean,
            ) {
                Log.d(LOG_TAG, "On Stop Touch !")
                stopMedia()
            }
        })
    }

    // -> Save maker function
    internal fun save(ringtoneName: String) {
        // A name that is empty after removing whitespace is rejected with a toast. Otherwise the
        // options are sent to analytics, with speed 1 when none was chosen, and the same range and
        // options as the preview are cut with edit = true under the new name.
        when {
            removeWhitespaces(ringtoneName) != "" -> {
                RTAlanytics
                    .superTuneMakerSaveClicked(
                        ringtoneName,
                        DTPlayerManager.isLooping(),
                        isFadeIn = isFadeIn,
                        isFadeOut = isFadeOut,
                        isEffect = isEffect,
                        speed = speed ?: 1f,
                        maximumDurationAllowToTrimAudioFile
                    )
                dialog.showLoading(requireActivity().supportFragmentManager)
                audioEffect?.cut(
                    edit = true,
                    newName = ringtoneName,
                    file = args.uri,
                    startTime = startTime,
                    endTime = endTime,
                    fadeIn = isFadeIn,
                    fadeOut = isFadeOut,
                    effect = isEffect,
                    speed = speed,
                    callback = object : AudioEffectCallback {
                        // On success, two resume-gated tasks run: one for the save success, and
                        // one that stores a Ringtone whose title is the file name without its last
                        // extension and whose m4r is the file path.
                        override fun success(file: File) {
                            lifecycleScope.launchWhenResumed(saveSuccessWhenResumed(this@SuperTuneMakerFragment))
                            Log.d(LOG_TAG, "Save File Successful : ${file.name}")
                            lifecycleScope.launchWhenResumed(
                                saveRingtoneWhenResumed(
                                    Ringtone().apply {
                                        // For example, "my tone.m4r" gives the title "my tone",
                                        // and a name with no dot stays whole.
                                        title = file.name.substringBeforeLast(".")
                                        m4r = file.path
                                    },
                                    this@SuperTuneMakerFragment
                                )
                            )
                        }

                        override fun failed() {
                            // The loading dialog can't be cancelled by the user, so a failure
                            // closes it too.
                            lifecycleScope.launchWhenResumed { dialog.dismiss() }
                            Toast.makeText(
                                requireContext(),
                                "File is not exist !",
                                Toast.LENGTH_LONG
                            )
                                .show()
                        }

                    })
            }
            else -> {
                Toast.makeText(requireContext(), "Please Input New Name !", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    // -> Stop all media
    private fun stopMedia() {
        // Audio is stopped through the host when it is a BaseActivity. statusPlay and process are
        // then cleared so setStatus hides the indicator, moves it back to the left bar and shows
        // the play icon.
        if (activity is BaseActivity) {
            (activity as BaseActivity).stopAudio()
        }
        // A null statusPlay is what the Play button reads as nothing playing, so the next tap cuts
        // a fresh preview with the current settings.
        ringtone?.statusPlay = null
        ringtone?.process = 0
        setStatus(ringtone)
    }

    // -> Update the state of audio
    private fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        Log.e(javaClass.simpleName, "current time = $currentPosition")
        // Any report that isn't playing becomes pause, so the next Play tap resumes instead of
        // cutting again.
        if (isPlaying) {
            ringtone?.statusPlay = "processing"
        } else {
            ringtone?.statusPlay = "pause"
        }
        // process comes from the player's current seconds, not from the broadcast's currentTime.
        ringtone?.process = DTPlayerManager.currentSeconds()
        this.setStatus(ringtone)
    }

    // -> Update complete of audio
    private fun completedPlayAudio() {
        Log.e(javaClass.simpleName, "completedPlayAudio")
        // With looping on, the screen stays in its playing state when the audio completes.
        if (!DTPlayerManager.isLooping()) {
            stopMedia()
        }
    }

    // -> Update prepare of audio
    private fun prepareAudioAction(isPrepare: Boolean) {
        // setStatus has no branch for "prepared", so it changes nothing on screen; "preparing"
        // moves the indicator to the left bar's centre.
        ringtone?.statusPlay = if (isPrepare) "prepared" else "preparing"
        this.setStatus(ringtone)
    }

    // -> Update View
    private fun setStatus(ringtone: Ringtone?) {
        // Receivers and touch handlers both end up here. Each view change is posted with
        // runOnUiThread and is skipped when the fragment has no activity.
        if (ringtone?.statusPlay == null) {
            activity?.runOnUiThread {
                binding.indicator.visibility = View.INVISIBLE
                // The start point is captured here so that setProgressIndicator measures from the
                // selection's left edge.
                indicatorPositionXAtMusicBegin = binding.leftPullBar.x + pulBarWidth / 2
                binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                binding.imgPlayPause.setImageResource(R.drawable.icon_record_play)
            }
        } else {
            Log.e(LOG_TAG, "setStatus ringtone.statusPlay = ${ringtone.statusPlay}")
            when (ringtone.statusPlay) {
                "preparing" -> {
                    activity?.runOnUiThread {
                        indicatorPositionXAtMusicBegin = binding.leftPullBar.x + pulBarWidth / 2
                        binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                    }
                }
                "pause" -> {
                    activity?.runOnUiThread {
                        binding.imgPlayPause.setImageResource(R.drawable.icon_record_play)
                    }
                }
                "processing" -> {
                    activity?.runOnUiThread {
                        binding.indicator.visibility = View.VISIBLE
                        binding.imgPlayPause.setImageResource(R.drawable.icon_record_pause)
                        // Called inside this UI-thread block; setProgressIndicator posts its own
                        // update as well.
                        setProgressIndicator(ringtone.process)
                    }
                }
            }
        }
    }

    // -> Update Process of audio
    private fun setProgressIndicator(time: Int) {
        Log.d(LOG_TAG, "Run with speed : $speed")
        Log.d(LOG_TAG, "Run time in period : $trimmedTime --> $time")
        // Pixels per played second are the selection width divided by trimmedTime, times the
        // speed, since a faster cut covers the same span in fewer seconds. Example: a 540 px
        // selection, trimmedTime 20 and speed 1.7 give 27 * 1.7 = 45.9 px/s, so 4 s in puts the
        // indicator 183.6 px past its start.
        val perPx = (binding.rightDragview.x - binding.leftPullBar.x - pulBarWidth / 2) / trimmedTime * (speed ?: 1f)
        val indicatorX: Float = indicatorPositionXAtMusicBegin + perPx * time
        activity?.runOnUiThread {
            binding.indicator.x = indicatorX
        }
    }

    /**
     * Receives the entered name through DialogSaveRingtoneInterface; the empty-name check and the
     * cut happen in save.
     */
    override fun onSavedWithName(name: String) {
        // -> Receive result from DialogSaveRingtoneInterface
        Log.d(LOG_TAG, "Name : $name")
        save(name)
    }
}
