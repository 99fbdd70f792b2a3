/*
 * Shows a scrolling waveform of one audio file with two drag handles that mark a window to trim,
 * and lets the user set fade, echo, speed and looping, preview the window and save it as a new
 * file. onCreate builds an AudioEffector that reports back to this fragment. bind() asks it for a
 * waveform after a delay, and onCompleteGenerateWave fills the scroll strip and calls
 * setUpMakerView to place the handles and attach their touch listeners. Handle moves and scrolling
 * feed setUpTimer, which writes start and end seconds into the shared audioResource; play and save
 * hand that object to AudioEffector, and success() routes the result to DTPlayerManager or
 * FileUtil. Playback state arrives through broadcast receivers that are registered in onResume and
 * removed in onPause, is stored as a string in ringtone.statusPlay, and is drawn by setStatus.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.FragmentTuneMakerBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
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
import kotlin.math.roundToInt

/**
 * Implements the save-dialog interface so the chosen name comes back through onSavedWithName, and
 * both AudioEffector callback interfaces so waveform, play and save results arrive in this class.
 */
class TuneMakerFragment : BaseFragment(), DialogSaveRingtoneInterface, GenerationWaveAudioCallback, RTAudioCallback {

    internal val LOG_TAG = "TuneMakerFragment"

    lateinit var binding: FragmentTuneMakerBinding
    private val args: TuneMakerFragmentArgs by navArgs()
    /**
     * Created in onCreate. Play and save give it a new AudioEffectResource before each start call.
     */
    private var audioTool: AudioEffector? = null
    /**
     * Screen width in pixels. The whole screen stands for 40 seconds, so rootWidth / 40 is the
     * pixel width of one second everywhere below.
     */
    private var rootWidth = 0
    /**
     * Pixel gap allowed between the handles for the longest and shortest selection, set in
     * setUpMakerView. Example: rootWidth 1080, 20 s max, 40 s full width, pulBarWidth 60 gives
     * maxDistance 20*1080/40 - 30 = 510 and minDistance 7*1080/40 = 189.
     */
    private var maxDistance = 0F
    private var minDistance = 0F
    /**
     * Spacer views at the two ends of the waveform strip. They are created in
     * onCompleteGenerateWave and stay null until then, so resizing them before the waveform exists
     * does nothing.
     */
    private var leftPadding: View? = null
    private var rightPadding: View? = null
    /**
     * Width of the left handle. Half of it is used throughout as the offset from a handle's x to
     * its centre line.
     */
    private var pulBarWidth = 0
    /**
     * Single settings object edited by the toggles, the speed control, setUpTimer and
     * bindToWaveFormView, and passed to every AudioEffectResource this fragment builds.
     */
    private var audioResource = AudioResource()
    private var dialog = LoadingDialog.newInstance()
    /**
     * Selection limits in seconds. The maximum follows the seek bar, the minimum is fixed at 7,
     * and 40 is the length that the full screen width represents.
     */
    private var maximumDurationAllowToTrimAudioFile = 40F
    private var minimumDurationAllowToTrimAudioFile = 7F
    private var maximumDurationCanBeTrimAudioFile = 40F
    private var stateOfMaximumDurationAllowToTrimAudioFile =
        MaximumDurationAllowToTrimAudioFile.DURATION_20_S
    /**
     * Selection bounds in whole seconds, computed by setUpTimer. trimmedTime decides which save
     * path is taken and scales indicator movement during playback.
     */
    private var startTime = 0
    private var endTime = 0
    private var trimmedTime = 0
    /**
     * Indicator x when playback starts. setProgressIndicator adds the elapsed-time offset to this
     * base.
     */
    private var indicatorPositionXAtMusicBegin = 0F
    /**
     * Its statusPlay string carries the playback state: null when stopped, "preparing",
     * "prepared", "processing" while playing, and "pause".
     */
    private var ringtone: Ringtone? = null
    private var nameRingtone = ""
    /**
     * Runs the delayed waveform request. Its pending messages are cleared in onDestroyView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Recomputes the selection times whenever the waveform is scrolled. It is attached in onStart
     * and detached in onStop.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { setUpTimer() }

    /**
     * Takes the ringtone and the single source uri from the navigation arguments, and passes this
     * fragment to AudioEffector as both of its callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("SUPER_TUNE_MAKER")
        rootWidth = resources.displayMetrics.widthPixels
        Log.d(LOG_TAG, "Screen Width : $rootWidth")
        ringtone = args.ringtone
        audioResource.paths = arrayListOf(args.uri)
        audioTool = AudioEffector(requireContext(), this, this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as MainActivity).hideBottomNavigation()
        // The host activity must be a MainActivity. The cast on the line above throws for any
        // other host.
        binding = FragmentTuneMakerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so scrolling never recomputes times while the
        // fragment is stopped.
        binding.alphabetHorizonScroll.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onStop() {
        binding.alphabetHorizonScroll.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the delayed waveform request from bindToWaveFormView if the view is destroyed
        // within its 3 seconds.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Stops preview playback, then unregisters the three receivers added in onResume. The
        // calls must stay paired, because Android throws when a receiver that is not registered is
        // unregistered.
        stopMedia()
        activity?.unregisterReceiver(stateBroadcastReceiver)
        activity?.unregisterReceiver(completedBroadcastReceiver)
        activity?.unregisterReceiver(prepareBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // The action strings must match those broadcast by the player. Each one is handled by one
        // of the receiver fields below.
        activity?.registerReceiver(stateBroadcastReceiver, IntentFilter("PlayerService_state"))
        activity?.registerReceiver(
            completedBroadcastReceiver,
            IntentFilter("PlayerService_completed")
        )
        activity?.registerReceiver(prepareBroadcastReceiver, IntentFilter("PlayerService_prepare"))
    }

    override fun setUpView() {
        super.setUpView()
        // Wires the max-length seek bar, the scroll touch, every button and the pro badges.
        setUpRangerSeekbar()
        binding.alphabetHorizonScroll.isSmoothScrollingEnabled = true
        // Any touch-down on the waveform stops playback. Returning false leaves the gesture to the
        // scroll view so scrolling still works.
        binding.alphabetHorizonScroll.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    Log.e("SCROLL VIEW", "SCROLL_BEGIN")
                    stopMedia()
                }
            }
            false
        }

        binding.txtSong.text = ringtone?.title
        binding.txtSinger.text = ringtone?.artist

        binding.btnBack.singleClick {
            RTAlanytics.superTuneMakerBackClicked()
            findNavController().popBackStack()
        }
        binding.btnSave.singleClick {
            Log.d("TAG", "Save !")
            stopMedia()
            // Selections of 20 s or more go to the save dialog only for purchasers. Otherwise the
            // remote-config rewarded path or the purchase screen is used. Shorter selections, for
            // example trimmedTime 19, open the dialog directly.
            if (trimmedTime >= 20F) {
                when {
                    AppPreferences.isPurchased -> {
                        val dialogSaveRingtoneFragment = DialogSaveRingtoneFragment(this)
                        val bundle = Bundle()
                        bundle.putString("title", binding.txtSong.text.toString())
                        dialogSaveRingtoneFragment.arguments = bundle
                        // launchWhenResumed delays showing the dialog until the fragment is
                        // resumed, so the fragment transaction does not run while the state is
                        // saved.
                        lifecycleScope.launchWhenResumed {
                            dialogSaveRingtoneFragment.show(
                                childFragmentManager,
                                dialogSaveRingtoneFragment.tag
                            )
                        }
                    }
                    // Remote config value 1 lets users without a purchase save long selections
                    // after a watched rewarded ad.
                    RTRemoteConfig.tools.reward_mixandmatch_downloadringtone == 1 -> {
                        lifecycleScope.launchWhenResumed {
                            TuneMakerDownloadSheetShower(this@TuneMakerFragment).show()
                        }
                    }
                    else -> {
                        Log.d(LOG_TAG, "Show IAP !")
                        showIap()
                    }
                }
            } else {
                val dialogSaveRingtoneFragment = DialogSaveRingtoneFragment(this)
                val bundle = Bundle()
                bundle.putString("title", binding.txtSong.text.toString())
                dialogSaveRingtoneFragment.arguments = bundle
                lifecycleScope.launchWhenResumed {
                    dialogSaveRingtoneFragment.show(
                        childFragmentManager,
                        dialogSaveRingtoneFragment.tag
                    )
                }
            }
        }
        binding.btnFadeIn.singleClick {
            stopMedia()
            RTAlanytics.superTuneMakerFadeInClicked()
            // Each toggle first stops the preview, then flips a flag in audioResource. The flag
            // only affects audio the next time play or save builds an AudioEffectResource.
            audioResource.isFadeIn = !audioResource.isFadeIn
            binding.imgFadein.setImageResource(
                if (audioResource.isFadeIn) R.drawable.ic_maker_fadein_selected
                else R.drawable.ic_maker_fadein
            )
        }
        binding.btnFadeOut.singleClick {
            stopMedia()
            RTAlanytics.superTuneMakerFadeOutClicked()
            audioResource.isFadeOut = !audioResource.isFadeOut
            binding.imgFadeout.setImageResource(
                if (audioResource.isFadeOut) R.drawable.ic_maker_fadeout_selected
                else R.drawable.ic_maker_fadeout
            )
        }
        binding.btnEffect.singleClick {
            stopMedia()
            RTAlanytics.superTuneMakerEffectClicked()
            audioResource.isEcho = !audioResource.isEcho
            binding.imgEffect.setImageResource(
                if (audioResource.isEcho) R.drawable.ic_maker_effect_selected
                else R.drawable.ic_maker_effect
            )
        }
        binding.segmentSpeed.setOnPositionChangedListener {
            stopMedia()
            RTAlanytics.superTuneMakerSpeedClicked(it)
            // Segment positions 1 to 4 map to 1x, 1.3x, 1.7x and 2x, and any other position falls
            // back to 1x. setProgressIndicator also uses this speed to move the indicator.
            audioResource.speed = when (it) {
                1 -> 1F
                2 -> 1.3F
                3 -> 1.7F
                4 -> 2F
                else -> 1F
            }
        }
        binding.btnLoop.singleClick {
            Log.d(LOG_TAG, "Loop !")
            RTAlanytics.superTuneMakerLoopClicked()
            // Looping is kept in DTPlayerManager, not in audioResource. The icon reads the
            // manager's state back, and completedPlayAudio checks it.
            DTPlayerManager.looping(requireActivity(), !DTPlayerManager.isLooping())
            binding.imgLoop.setImageResource(
                if (DTPlayerManager.isLooping()) R.drawable.ic_maker_loop_selected
                else R.drawable.ic_maker_loop
            )
        }
        binding.btnPlay.singleClick {
            RTAlanytics.superTuneMakerPlayPauseMakerFileClicked()
            Log.d(LOG_TAG, "Create New File !")
            // A null status means nothing is playing, so a new effect file is rendered and the
            // result comes to success(), which plays it. "pause" resumes and "processing" pauses.
            // "preparing" and "prepared" fall through and do nothing. With a null ringtone this
            // always takes the render path.
            if (ringtone?.statusPlay == null) {
                dialog.showLoading(requireActivity().supportFragmentManager)
                audioTool?.let {
                    it.setEffectSource(
                        AudioEffectResource(
                            context = requireContext(),
                            audioResource = audioResource
                        ).apply { createEffect() }
                    )
                    it.start(AudioOperation.PLAY_AUDIO)
                }
            } else {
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
        setUpIAPUITuneMaker()
    }

    override fun bind() {
        super.bind()
        // Starts waveform generation once the view is bound.
        bindToWaveFormView()
    }

    override fun reloadIAP() {
        super.reloadIAP()
        setUpIAPUITuneMaker()
    }

    private fun setUpIAPUITuneMaker() {
        // Pro badges show only while nothing is purchased. reloadIAP calls this again when the
        // purchase state changes.
        binding.img20sPro.visibility = if (!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.img30sPro.visibility = if (!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.img40sPro.visibility = if (!AppPreferences.isPurchased) View.VISIBLE else View.GONE
        binding.imgEffectPro.visibility = if (AppPreferences.isPurchased) View.GONE else View.VISIBLE
    }

    private fun bindToWaveFormView() {
        // The loading dialog stays up until onCompleteGenerateWave, cancel or failed dismisses it.
        dialog.showLoading(requireActivity().supportFragmentManager)
        mainHandler.postDelayed({
            // The screen width spans 40 seconds of audio
            audioResource.waveWidth = rootWidth / 40
            audioResource.waveHeight = binding.rlRoot.height
            audioResource.waveColor = "#ED1558"
            audioTool?.let {
                it.setEffectSource(
                    AudioEffectResource(
                        context = requireContext(),
                        audioResource = audioResource
                    )
                )
                it.start(AudioOperation.GENERATE_WAVEFORM_AUDIO)
            }
        }, 3000L)
    }

    private fun setUpDefaultDurationToTrimAudiFile() {
        stateOfMaximumDurationAllowToTrimAudioFile = MaximumDurationAllowToTrimAudioFile.DURATION_20_S
        // 33.333336 falls inside the 33–34 band that onRangeChanged maps to 20 s. The fields are
        // then set to 20 s directly and the handles are rebuilt.
        binding.seekBarMaxLength.setProgress(33.333336F)
        maximumDurationAllowToTrimAudioFile = 20F
        setUpMakerView()
    }

    /**
     * Turns the chosen state into seconds and always rebuilds the handles, so every change of
     * maximum length puts the left handle back at the screen's left edge.
     */
    private fun convertStateOfMaximumDurationToSeconds(state: MaximumDurationAllowToTrimAudioFile) {
        when (state) {
            MaximumDurationAllowToTrimAudioFile.DURATION_7_S -> {
                maximumDurationAllowToTrimAudioFile = 7F
            }
            MaximumDurationAllowToTrimAudioFile.DURATION_10_S -> {
                maximumDurationAllowToTrimAudioFile = 10F
            }
            MaximumDurationAllowToTrimAudioFile.DURATION_20_S -> {
                maximumDurationAllowToTrimAudioFile = 20F
            }
            MaximumDurationAllowToTrimAudioFile.DURATION_30_S -> {
                maximumDurationAllowToTrimAudioFile = 30F
            }
            MaximumDurationAllowToTrimAudioFile.DURATION_40_S -> {
                maximumDurationAllowToTrimAudioFile = 40F
            }
        }
        setUpMakerView()
    }

    private fun setUpMakerView() {
        // Resets both handles for the current maximum and attaches new touch listeners. Example:
        // rootWidth 1080, 20 s, pulBarWidth 60 gives maxDistance 510, so the right handle goes to
        // x 480 and the right shaded view to x 480 + 30 - 2 = 508.
        pulBarWidth = binding.leftPullBar.width
        maxDistance = maximumDurationAllowToTrimAudioFile * rootWidth / maximumDurationCanBeTrimAudioFile - pulBarWidth / 2
        minDistance = minimumDurationAllowToTrimAudioFile * rootWidth / maximumDurationCanBeTrimAudioFile

        binding.leftDragview.x = 0F
        val paramsLeftDragView: ViewGroup.LayoutParams = binding.leftDragview.layoutParams
        // The left shaded area starts as half a handle, which ends at the left handle's centre.
        paramsLeftDragView.width = pulBarWidth / 2
        binding.leftDragview.requestLayout()

        binding.leftPullBar.x = 0F
        // The playback indicator starts on the left handle's centre line.
        binding.indicator.x = (binding.leftPullBar.width / 2).toFloat()

        binding.rightPullBar.x = maxDistance - pulBarWidth / 2
        binding.rightDragview.x = binding.rightPullBar.x + binding.rightPullBar.width / 2 - 2
        val paramsRightDragView: ViewGroup.LayoutParams = binding.rightDragview.layoutParams
        // With the numbers above this is 1080 - (510 - 28) = 598 px, so the right shaded view runs
        // from x 508 past the screen's right edge.
        paramsRightDragView.width = (rootWidth - (maxDistance - 4 - 24)).toInt()
        binding.rightDragview.requestLayout()
        setPaddingMakerView()

        // The left handle's listener reports the new left position and swipe direction. Valid gaps
        // update the left shading, and on a leftward swipe a gap above the maximum pulls the right
        // handle along. A gap below the minimum pushes the right handle ahead, or pins the left
        // handle when there is no room.
        val leftPullTouch = MovVieGesTouchListener(binding.rlRoot, binding.leftPullBar,
            object : ViewParamsChanged {
                override fun onViewParamsChanged(
                    leftMargin: Float,
                    topMargin: Float,
                    width: Int,
                    height: Int,
                    onSwipe: ONSWIPE
                ) {
                    // Gap from the left handle to the right shaded view. Example: right shade x
                    // 508, leftMargin 100, half handle 30 gives 438, which is at least 189, so the
                    // left shading becomes 130 px.
                    val distance = binding.rightDragview.x - leftMargin + pulBarWidth / 2
                    if (distance >= minDistance) {
                        val params = binding.leftDragview.layoutParams
                        params.width = (leftMargin + pulBarWidth / 2).toInt()
                        binding.leftDragview.layoutParams = params
                        when (onSwipe) {
                            ONSWIPE.RIGHT -> {

                            }
                            ONSWIPE.LEFT -> {
                                // The right handle is pulled to keep the selection at maxDistance,
                                // and its shaded view is stretched to the screen edge.
                                if (distance >= maxDistance + pulBarWidth / 2) {
                                    binding.rightPullBar.x =
                                        maxDistance + binding.leftDragview.width - pulBarWidth
                                    binding.rightDragview.x = binding.rightPullBar.x + pulBarWidth / 2
                                    val paramsRightDragView = binding.rightDragview.layoutParams
                                    paramsRightDragView.width =
                                        (rootWidth - binding.rightDragview.x).toInt()
                                    binding.rightDragview.layoutParams = paramsRightDragView
                                }
                            }
                            else -> {}
                        }
                    } else {
                        Log.d(LOG_TAG, "Equal ${minimumDurationAllowToTrimAudioFile}s")
                        Log.e(LOG_TAG, "Right PullBar Start Moving !")
                        // Too short: the right handle moves to leftMargin + minDistance. Example:
                        // leftMargin 400, minDistance 189 gives 589, within 1080, so the right
                        // handle goes to 529 and its shade to 559.
                        if (leftMargin + minDistance <= binding.rlRoot.width) {
                            Log.e(LOG_TAG, "Still not out Of Screen !!")
                            binding.rightPullBar.x = leftMargin + minDistance - pulBarWidth
                            binding.rightDragview.x =
                                binding.rightPullBar.x + pulBarWidth / 2
                            val params =
                                binding.leftDragview.layoutParams
                            params.width = (binding.leftPullBar.x + pulBarWidth / 2).toInt()
                            binding.leftDragview.layoutParams = params
                        } else {
                            Log.e(LOG_TAG, "Stop Moving !!")
                            // The added and subtracted half handles cancel, so this is
                            // rlRoot.width - minDistance. Example: 1080 - 189 = 891, leaving
                            // exactly the minimum gap before the screen edge.
                            binding.leftPullBar.x =
                                binding.rlRoot.width - minDistance - pulBarWidth / 2 + pulBarWidth / 2
                            val params =
                                binding.leftDragview.layoutParams
                            params.width = (binding.leftPullBar.x + pulBarWidth / 2).toInt()
                            binding.leftDragview.layoutParams = params
                        }
                    }
                    // Recentres the indicator. Resizing the spacers also recomputes the times,
                    // through setRightPadding.
                    binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                    setPaddingMakerView()
                }
            }, object : TouchDetect {
                // While either handle is held, the max-length seek bar is disabled and playback is
                // stopped. The seek bar is enabled again when the touch ends.
                override fun isTouch() {
                    binding.seekBarMaxLength.isEnabled = false
                    stopMedia()
                }

                override fun touchFinish() {
                    Log.d(LOG_TAG, "Touch Finish")
                    binding.seekBarMaxLength.isEnabled = true
                }
            })
        binding.leftPullBar.setOnTouchListener(leftPullTouch)

        // The right handle's listener. Dragging right past the maximum drags the left handle
        // along, and dragging left below the minimum pushes the left handle back until it reaches
        // x 0.
        val rightPullTouch = MovVieGesTouchListener(binding.rlRoot, binding.rightPullBar,
            object : ViewParamsChanged {
                override fun onViewParamsChanged(
                    leftMargin: Float,
                    topMargin: Float,
                    width: Int,
                    height: Int,
                    onSwipe: ONSWIPE
                ) {
                    binding.rightDragview.x = binding.rightPullBar.x + pulBarWidth / 2
                    val paramsRightDragView: ViewGroup.LayoutParams = binding.rightDragview.layoutParams
                    paramsRightDragView.width = rootWidth - leftMargin.toInt()
                    binding.rightDragview.requestLayout()
                    // Simplifies to rightDragview.x + half handle - leftDragview.width. Example:
                    // 508 + 30 - 30 = 508, which is then compared with maxDistance 510.
                    val distance =
                        rootWidth.toFloat() - (binding.leftDragview.width.toFloat() + (rootWidth - binding.rightDragview.x - pulBarWidth / 2))
                    Log.d(LOG_TAG, "Root Width X : $rootWidth")
                    Log.d(LOG_TAG, "Left DragView Width : ${binding.leftDragview.width}")
                    Log.d(LOG_TAG, "Right DragView X : ${binding.rightDragview.x}")
                    Log.d(LOG_TAG, "Distance Current : $distance")
                    Log.d(LOG_TAG, "Max distance : $maxDistance")
                    Log.d(LOG_TAG, "=================================")

                    when (onSwipe) {
                        ONSWIPE.RIGHT -> {
                            Log.d(LOG_TAG, "Di chuyển sang phải")
                            if (distance >= maxDistance) {
                                Log.d(
                                    LOG_TAG,
                                    "More than ${maximumDurationAllowToTrimAudioFile}s and -----> onSwipeRight"
                                )
                                // The left handle follows at maxDistance behind the right shade.
                                // Example: right shade x 700, maxDistance 510 puts the left handle
                                // at 190 and the indicator and left shading at 220.
                                binding.leftPullBar.x = binding.rightDragview.x - maxDistance
                                binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                                val params: ViewGroup.LayoutParams =
                                    binding.leftDragview.layoutParams
                                params.width = binding.leftPullBar.x.toInt() + pulBarWidth / 2
                                binding.leftDragview.requestLayout()
                            }
                        }
                        ONSWIPE.LEFT -> {
                            when {
                                distance > minDistance -> {
                                    Log.d(
                                        LOG_TAG,
                                        "More than ${minimumDurationAllowToTrimAudioFile}s and -----> onSwipeLeft"
                                    )
                                }
                                // Gaps between minDistance - half handle and minDistance match
                                // neither branch. With 189 and 30, distances in (159, 189] leave
                                // the left handle where it is.
                                distance <= minDistance - pulBarWidth / 2 -> {
                                    Log.d(
                                        LOG_TAG,
                                        "Equal ${minimumDurationAllowToTrimAudioFile}s"
                                    )
                                    Log.e(LOG_TAG, "Left PullBar Start Moving !")
                                    // When the left handle is already at the edge it stays at 0,
                                    // and the right handle is placed at minDistance minus its own
                                    // width.
                                    if (binding.leftPullBar.x <= 0F) {
                                        Log.e(LOG_TAG, "Stop Moving !!")
                                        binding.leftPullBar.x = 0F
                                        binding.indicator.x =
                                            binding.leftPullBar.x + pulBarWidth / 2
                                        val params: ViewGroup.LayoutParams =
                                            binding.leftDragview.layoutParams
                                        params.width =
                                            binding.leftPullBar.x.toInt() + pulBarWidth / 2
                                        binding.leftDragview.requestLayout()
                                        binding.rightPullBar.x =
                                            minDistance - binding.rightPullBar.width
                                        binding.rightDragview.x =
                                            binding.rightPullBar.x + pulBarWidth / 2
                                    } else {
                                        Log.e(LOG_TAG, "Still not out Of Screen !!")
                                        // Otherwise the left handle keeps the minimum gap.
                                        // Example: right shade 300, 189, 30 gives 300 - 189 + 30 =
                                        // 141.
                                        binding.leftPullBar.x =
                                            binding.rightDragview.x - minDistance + pulBarWidth / 2
                                        binding.indicator.x =
                                            binding.leftPullBar.x + pulBarWidth / 2
                                        val params: ViewGroup.LayoutParams =
                                            binding.leftDragview.layoutParams
                                        params.width =
                                            binding.leftPullBar.x.toInt() + pulBarWidth / 2
                                        binding.leftDragview.requestLayout()
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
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
        binding.rightPullBar.setOnTouchListener(rightPullTouch)
    }

    private fun setPaddingMakerView() {
        // The left spacer matches the span up to the left handle's centre, and the right spacer
        // matches the span from the right shade to the screen edge.
        setLeftPadding((binding.leftPullBar.x + pulBarWidth / 2).toInt())
        setRightPadding((rootWidth.toFloat() - binding.rightDragview.x).toInt())
    }

    private fun setLeftPadding(width: Int) {
        leftPadding?.let {
            val params = it.layoutParams
            params.width = width
            it.layoutParams = params
        }
    }

    private fun setRightPadding(width: Int) {
        rightPadding?.let {
            val params = it.layoutParams
            params.width = width
            // Recomputing times here means every handle move updates the time labels and
            // audioResource, but only after the waveform spacers exist.
            setUpTimer()
            it.layoutParams = params
        }
    }

    private fun setUpTimer() {
        // Pixels for one second of audio
        val widthPerSecond: Int = rootWidth / 40
        startTime =
            (binding.alphabetHorizonScroll.scrollX / widthPerSecond)
        // The bracket reduces to rightDragview.x - leftPullBar.x + half handle. Example: 508 - 0 +
        // 30 = 538 px, or 19.93 s at 27 px per second, so end = round(10 + 19.93) = 30.
        endTime = (startTime.toFloat() + ((rootWidth - (rootWidth - binding.rightDragview.x + binding.leftPullBar.x + pulBarWidth / 2) + pulBarWidth) / widthPerSecond)).roundToInt()
        trimmedTime =
            ((startTime + ((rootWidth - (rootWidth - binding.rightDragview.x + binding.leftPullBar.x + pulBarWidth / 2) + pulBarWidth) / widthPerSecond)) - (binding.alphabetHorizonScroll.scrollX / widthPerSecond)).roundToInt()
        // Play and save read these bounds from audioResource.
        audioResource.startTime = startTime
        audioResource.endTime = endTime
        binding.txtStartTime.text = minute(startTime)
        binding.txtEndTime.text = minute(endTime)
        binding.txtTrimmedTime.text = minute(trimmedTime)
    }

    private fun setUpRangerSeekbar() {
        binding.seekBarMaxLength.setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                rangeSeekBar: RangeSeekBar,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Bands of the left thumb value: [0,1) gives 10 s, (33,34) gives 20 s, (66,67)
                // gives 30 s and (99,100] gives 40 s. Any other value keeps the previous state,
                // but the conversion below still rebuilds the handles on every callback.
                val value = leftValue.toDouble()
                when {
                    value >= 0.0 && value < 1.0 -> {
                        Log.d(LOG_TAG, "Max Length : 10s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_10_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(10F)
                    }

                    value > 33.0 && value < 34.0 -> {
                        Log.d(LOG_TAG, "Max Length : 20s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_20_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(20F)
                    }

                    value > 66.0 && value < 67.0 -> {
                        Log.d(LOG_TAG, "Max Length : 30s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_30_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(30F)
                    }

                    value > 99.0 && value <= 100.0 -> {
                        Log.d(LOG_TAG, "Max Length : 40s")
                        stateOfMaximumDurationAllowToTrimAudioFile =
                            MaximumDurationAllowToTrimAudioFile.DURATION_40_S
                        RTAlanytics.superTuneMakerMaxLengthClicked(40F)
                    }
                }
                convertStateOfMaximumDurationToSeconds(stateOfMaximumDurationAllowToTrimAudioFile)
            }

            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                Log.d(LOG_TAG, "On Start Touch !")
                // Grabbing or releasing the seek bar stops any preview.
                stopMedia()
            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
                Log.d(LOG_TAG, "On Stop Touch !")
                stopMedia()
            }

        })
    }

    /**
     * Called from onSavedWithName. A name that is only whitespace shows a toast and renders
     * nothing. Otherwise the name is stored for success(), the effect is rendered with SAVE_AUDIO,
     * and the loading dialog stays up until a callback dismisses it.
     */
    fun saveTuneMaker(name: String) {
        if (removeWhitespaces(name) != "") {
            nameRingtone = name
            RTAlanytics.superTuneMakerSaveClicked(
                nameRingtone,
                DTPlayerManager.isLooping(),
                audioResource.isFadeIn,
                audioResource.isFadeOut,
                audioResource.isEcho,
                audioResource.speed,
                maximumDurationAllowToTrimAudioFile
            )
            dialog.showLoading(requireActivity().supportFragmentManager)
            audioTool?.let {
                it.setEffectSource(
                    AudioEffectResource(
                        context = requireContext(),
                        audioResource = audioResource
                    ).apply {
                        createEffect()
                    }
                )
                it.start(AudioOperation.SAVE_AUDIO)
            }
        } else {
            Toast.makeText(requireContext(), "Please Input New Name !", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Missing extras default to 0 and false. The indicator position comes from
     * DTPlayerManager.currentSeconds() inside updateStateAudio, not from the intent's time extra.
     */
    private val stateBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val progress = intent?.getIntExtra("currentTime", 0) ?: 0
            val isPlaying =
                intent?.getBooleanExtra("isPlaying", false) ?: false
            updateStateAudio(progress, isPlaying)
        }
    }

    private val completedBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Completion only stops the preview when looping is off.
            completedPlayAudio()
        }
    }

    private val prepareBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val isPrepared =
                intent?.getBooleanExtra("isPrepared", false) ?: false
            Log.d("isPrepared :", isPrepared.toString())
            prepareAudioAction(isPrepared)
        }
    }

    private fun stopMedia() {
        // Stopping goes through BaseActivity when the host is one. The reset status makes
        // setStatus hide the indicator and move it back to the left handle.
        if (activity is BaseActivity) {
            (activity as BaseActivity).stopAudio()
        }
        ringtone?.statusPlay = null
        ringtone?.process = 0
        setStatus(ringtone)
    }

    private fun updateStateAudio(currentTimeAudio: Int, isPlaying: Boolean) {
        Log.e(
            javaClass.simpleName,
            "current time = $currentTimeAudio"
        )
        // Playing becomes "processing", which setStatus uses to move the indicator. Anything else
        // becomes "pause".
        ringtone?.statusPlay =
            if (isPlaying) "processing" else "pause"
        ringtone?.process = DTPlayerManager.currentSeconds()
        setStatus(ringtone)
    }

    private fun completedPlayAudio() {
        Log.e(
            javaClass.simpleName,
            "completedPlayAudio"
        )
        // When looping, the state is left as it is so the indicator keeps tracking the next pass.
        if (!DTPlayerManager.isLooping()) {
            stopMedia()
        }
    }

    private fun prepareAudioAction(isPrepared: Boolean) {
        ringtone?.statusPlay =
            if (isPrepared) "prepared" else "preparing"
        setStatus(ringtone)
    }

    /**
     * A null ringtone or a null status both take the stopped branch. Each UI change goes through
     * runOnUiThread, and nothing happens when the fragment has no activity.
     */
    private fun setStatus(ringtone: Ringtone?) {
        if (ringtone?.statusPlay == null) {
            activity?.runOnUiThread {
                binding.indicator.visibility = View.INVISIBLE
                indicatorPositionXAtMusicBegin =
                    binding.leftPullBar.x + pulBarWidth / 2
                binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                binding.imgPlayPause.setImageResource(R.drawable.icon_record_play)
            }
        } else {
            Log.e(
                LOG_TAG,
                "setStatus ringtone.statusPlay = ${ringtone.statusPlay}"
            )
            when (ringtone.statusPlay) {
                "processing" -> {
                    activity?.runOnUiThread {
                        binding.indicator.visibility = View.VISIBLE
                        binding.imgPlayPause.setImageResource(R.drawable.icon_record_pause)
                        setProgressIndicator(ringtone.process)
                    }
                }
                "pause" -> {
                    activity?.runOnUiThread {
                        binding.imgPlayPause.setImageResource(R.drawable.icon_record_play)
                    }
                }
                "preparing" -> {
                    activity?.runOnUiThread {
                        // Preparing resets the start point so a new preview begins at the left
                        // handle.
                        indicatorPositionXAtMusicBegin =
                            binding.leftPullBar.x + pulBarWidth / 2
                        binding.indicator.x = binding.leftPullBar.x + pulBarWidth / 2
                    }
                }
            }
        }
    }


    private fun setProgressIndicator(progress: Int) {
        Log.d(LOG_TAG, "Run with speed : ${audioResource.speed}")
        Log.d(LOG_TAG, "Run time in period : $trimmedTime --> $progress")
        // Pixels per played second. The selection width is spread over trimmedTime, and speed
        // shortens playback. Example: (508 - 0 - 30) / 20 = 23.9 px, times 1.3 = 31.07, so at 5 s
        // the indicator is at 30 + 155.35 = 185.35. A trimmedTime of 0 gives Infinity or NaN.
        val indicatorPositionXOverTime =
            ((binding.rightDragview.x - binding.leftPullBar.x - (pulBarWidth / 2)) / trimmedTime) * audioResource.speed
        val indicatorNextPostX = indicatorPositionXAtMusicBegin + indicatorPositionXOverTime * progress
        activity?.runOnUiThread {
            binding.indicator.x = indicatorNextPostX
        }
    }

    override fun onSavedWithName(name: String) {
        Log.d(LOG_TAG, "Name : $name")
        // Called by the save dialog with the name the user entered.
        saveTuneMaker(name)
    }

    override fun success(file: File?, audioOperation: AudioOperation) {
        // The loading dialog is dismissed once the fragment is resumed, whatever the operation. A
        // null file does nothing further.
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
        file?.let { file ->
            when (audioOperation) {
                AudioOperation.PLAY_AUDIO -> {
                    Log.d(LOG_TAG, "File : ${file.path}")
                    // Preview plays the rendered file. Its state broadcasts then drive setStatus.
                    DTPlayerManager.play(file.path, requireActivity())
                }
                AudioOperation.SAVE_AUDIO -> {
                    // Copies the rendered file under the entered name. The resulting title is the
                    // file name without its last extension, so "a.b.mp3" shows as "a.b", and a
                    // name with no dot shows in full.
                    FileUtil.save(
                        context = requireContext(),
                        nameInput = nameRingtone,
                        oldPath = file.path
                    ) {
                        if (it != null) {
                            val savedRingtone = Ringtone().apply {
                                title = it.name.substringBeforeLast(".")
                                m4r = it.path
                            }
                            lifecycleScope.launchWhenResumed {
                                Toast.makeText(
                                    requireContext(),
                                    savedRingtone.title,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun cancel() {
        // Cancel and failure only dismiss the loading dialog. No message is shown to the user.
        Log.d(LOG_TAG, "Cancel")
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
    }

    override fun failed(error: String) {
        Log.d(LOG_TAG, "Failed :  $error")
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
    }

    /**
     * Only the first bitmap row is used. The container gets the left spacer, one FIT_XY image per
     * bitmap and then the right spacer, in that order, and each call appends another full set.
     * Null bitmaps only close the dialog, so no handles are set up.
     */
    override fun onCompleteGenerateWave(bitmaps: Array<ArrayList<Bitmap>>?) {
        Log.d(LOG_TAG, "Generate Complete !")
        lifecycleScope.launchWhenResumed {
            dialog.dismiss()
        }
        bitmaps?.let {
            activity?.runOnUiThread {
                leftPadding = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                binding.container.addView(leftPadding)
                it[0].forEach { bitmap ->
                    val imageView = ImageView(requireContext())
                    imageView.apply {
                        scaleType = ImageView.ScaleType.FIT_XY
                        layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        setImageBitmap(bitmap)
                    }
                    binding.container.addView(imageView)
                }
                rightPadding = View(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                binding.container.addView(rightPadding)
            }
            // Sets the 20 s default and builds the handles. Resizing the spacers then computes the
            // first start and end times.
            setUpDefaultDurationToTrimAudiFile()
        }
    }
}
