/*
 * Runs a single-screen voice recorder. The record button starts a MediaRecorder writing AMR audio
 * to one 3GP file in the external cache. Once stopped, that file can be played, paused and
 * resumed, saved as a copy under a chosen name, or handed to the ringtone maker. Every screen
 * change goes through setState, which stores the StateRecorder value the button handlers switch on
 * and then redraws the icon and visible controls. Recording runs three clocks side by side (a
 * java.util.Timer counting seconds into recordingTime, a Handler task polling amplitude for the
 * waveform, and a self-repeating pulse animation), and stopRecording tears them all down. Playback
 * time is shown by a CountDownTimer built from recordingTime, so playing relies on a recording
 * having been timed first.
 */
package com.ow.rt07.ui.main.maker.recorder

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.RecorderFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.choosefile.DialogErrorAfterSelectFileFragment
import com.ow.rt07.ui.main.maker.choosefile.DialogErrorDismissInterface
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet
import com.ow.rt07.utils.FileUtil
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.ads.AdsManagerBannerInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.safeNavigate
import com.ow.rt07.utils.singleClick

import java.io.File
import java.util.Timer
import java.util.TimerTask

import linc.com.library.AudioTool

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

private const val LOG_TAG = "Recorder Fragment"

/**
 * Receives the chosen file name through onSavedWithName and the reset answer through confirm, both
 * from dialogs it shows with itself as listener.
 */
class RecorderFragment : BaseFragment(), DialogSaveRecordInterface, ConfirmInterface {

    companion object {
        /**
         * Request code attached to the permission request so its result can be told apart in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 201
    }

    var back: OnBackPressedCallback? = null
    private lateinit var binding: RecorderFragmentBinding
    private lateinit var viewModel: RecorderViewModel

    /**
     * Null except while a recording is being played or paused; startPlaying releases any earlier
     * player before creating a new one.
     */
    private var player: MediaPlayer? = null
    /**
     * Non-null only between startRecoding and stopRecording; updateRecordingUI reads it to poll
     * amplitude.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Delay in milliseconds between amplitude polls made by mRecordProgressTask.
     */
    private val UPDATE_TIME: Int = 1000
    /**
     * Handler() without arguments binds to the Looper of the thread that builds the fragment;
     * mRecordProgressTask is posted to and removed from it.
     */
    private val mHandler = Handler()
    /**
     * Seconds recorded so far. It is incremented once per second on the Timer's background thread
     * and zeroed only by resetTimer; playback, the maker duration and the 20 second check all read
     * it.
     */
    private var recordingTime: Long = 0L
    /**
     * Seconds left in the playback countdown at its last tick, used as the length of the new
     * countdown when playback resumes.
     */
    private var resumePlayingTime: Long = 0L
    var playingTimer: CountDownTimer? = null
    /**
     * Upper bound checked against recordingTime by mRecordProgressTask; once it is exceeded the
     * task stops rescheduling itself.
     */
    private val maxRecordTime = 86400000L

    /**
     * A cancelled java.util.Timer cannot schedule again, so stopTimer and resetTimer put a fresh
     * one in place after cancelling.
     */
    private var timer: Timer = Timer()
    /**
     * Both permissions are requested together, while the record button checks only RECORD_AUDIO.
     */
    private val requiredPermission = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Evaluated once on first use, so every recording overwrites the same cache file, which
     * playback, the maker and the saved copy all read.
     */
    private val recordingFilePath: String by lazy {
        "${context?.externalCacheDir?.absolutePath}/recording.3gp"
    }
    /**
     * Loading dialog shown while saveFileRecorder copies the file, and dismissed on the UI thread
     * when the copy ends.
     */
    var dialog = LoadingDialog.newInstance()

    /**
     * Current step of the recorder; change it only through setState so the icon and controls stay
     * in step with it.
     */
    private var state: StateRecorder = StateRecorder.BEFORE_RECORDING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        RTAlanytics.sendEventScreenTracking("RECORDER")

        // This callback is enabled from the start so the back key goes through backAction. With
        // this fragment as lifecycle owner it is active only while this screen is started, and it
        // is removed in onDetach.
        back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backAction()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, back!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(LOG_TAG, "On Create View !")
        (activity as MainActivity).hideBottomNavigation()
        viewModel =
            ViewModelProvider(
                this
            ).get(RecorderViewModel::class.java)
        binding = RecorderFragmentBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDetach() {
        back?.remove()
        super.onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(LOG_TAG, "On Destroy !")
        // Releases the player and recorder when the fragment goes away. recorder?.apply skips stop
        // and release when nothing is recording, though AFTER_RECORDING is still set.
        this.stopPlaying()
        this.stopRecording()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            grantResults.firstOrNull()?.toInt()
        }
    }

    /**
     * Leaves the screen by popping the back stack, first showing a full-screen ad when the user
     * has not purchased and an ad is loaded. Both the back key callback and btnBack route here.
     * When the user has not purchased and the host is not a BaseActivity, nothing happens.
     */
    private fun backAction() {
        if (AppPreferences.isPurchased) {
            findNavController().popBackStack()
        } else if (activity != null && activity is BaseActivity) {

            // With no full-screen ad loaded, the screen is left at once.
            if (AdmobObject.adsFull == null) {
                findNavController().popBackStack()
            } else {
                (activity as BaseActivity).adsManager?.showFull(
                    requireActivity(),
                    RTRemoteConfig.tools.full_record_back_start,
                    RTRemoteConfig.tools.full_record_back_loop,
                    "full_record_back_start",
                    object : AdsFullInterface {
                        // Closing the ad pops the back stack: showFull ends every path, shown or
                        // not, in adsClosed.
                        override fun adsClosed() {
                            findNavController().popBackStack()
                        }

                        override fun adsShowed() {
                            super.adsShowed()
                        }
                    }
                )
            }
        }
    }

    /**
     * The permission prompt goes out first, initView draws the default state before the click
     * handlers are bound, and initVariable then sets BEFORE_RECORDING through setState.
     */
    override fun setUpView() {
        super.setUpView()
        requestAudioPermission()
        this.initView()
        this.bindView()
        this.initVariable()
        this.showBanner()
    }

    /**
     * The banner area is hidden for purchasers and whenever the remote flag banner_record_bottom
     * is anything but 1. Otherwise the ads manager loads a banner, which is added into adsView and
     * shown only when it arrives non-null.
     */
    private fun showBanner() {
        val isPurchased = AppPreferences.isPurchased
        if (isPurchased) {
            binding.adsView.visibility = View.GONE
        } else if (RTRemoteConfig.tools.banner_record_bottom == 1) {
            if (activity != null && activity is BaseActivity) {
                (activity as BaseActivity).adsManager?.let {
                    it.showBanner(
                        requireActivity(),
                        binding.adsView,
                        object : AdsManagerBannerInterface {
                            override fun bannerDidLoaded(banner: Any?) {
                                if (banner != null) {
                                    binding.adsView.addView(banner as View)
                                    binding.adsView.visibility = View.VISIBLE
                                }
                            }

                            override fun hiddenBanner() {
                                binding.adsView.visibility = View.GONE
                            }
                        })
                }
            }
        } else {
            binding.adsView.visibility = View.GONE
        }
    }

    /**
     * Checks only RECORD_AUDIO, the permission the record button needs before it can start.
     */
    private fun checkIfAlreadyHavePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for both permissions in requiredPermission; the record button rechecks RECORD_AUDIO on
     * every tap, so a refused prompt only blocks recording with a toast.
     */
    private fun requestAudioPermission() {
        requestPermissions(
            requiredPermission,
            REQUEST_RECORD_AUDIO_PERMISSION
        )
    }

    private fun initView() {
        this.updateIconWithState(state)
        this.updateUIWithState(state)
    }

    private fun bindView() {
        binding.btnBack.singleClick {
            this.backAction()
        }

        // Opens the naming dialog with a default title, and the entered name comes back through
        // onSavedWithName. launchWhenResumed holds the show until the fragment is resumed.
        binding.btnSave.singleClick {
            Log.d(LOG_TAG, "Save")
            Log.d(LOG_TAG, "Duration : $recordingTime")
            val dialog = DialogSaveRecordFragment(this@RecorderFragment)
            val bundle = Bundle()
            bundle.putString("title", "My Record")
            dialog.arguments = bundle
            lifecycleScope.launchWhenResumed {
                dialog.show(requireActivity().supportFragmentManager, "saveRecordFragment")
            }
        }

        binding.btnGoToMaker.singleClick {
            Log.d(LOG_TAG, "Go To Maker")
            RTAlanytics.recordGoToMakerClicked()
            // recordingTime is in seconds and the Ringtone duration is in milliseconds, so a 25
            // second recording passes 25000. Anything under 20 seconds shows an error dialog whose
            // dismissal stops playback, zeroes the timer and returns to BEFORE_RECORDING.
            if (recordingTime >= 20L) {
                val ringtone = Ringtone(
                    -1,
                    "My Record",
                    "unknown artist",
                    (recordingTime * 1000).toInt(),
                    recordingFilePath,
                    0, 0
                )
                Log.d(LOG_TAG, "Path Choose : $recordingFilePath")
                val action =
                    RecorderFragmentDirections.actionFromRecordToSuperTuneMaker(ringtone, recordingFilePath)
                findNavController().safeNavigate(action)
            } else {
                Log.d(LOG_TAG, "The length of ringtone should be greater than 20s")
                val dialog = DialogErrorAfterSelectFileFragment(object : DialogErrorDismissInterface {
                    override fun onDismiss() {
                        stopPlaying()
                        resetTimer()
                        setState(StateRecorder.BEFORE_RECORDING)
                    }
                })
                lifecycleScope.launchWhenResumed {
                    dialog.show(
                        requireActivity().supportFragmentManager,
                        "errorAfterSelectFileFragment"
                    )
                }
            }
        }

        binding.btnCreateRecorder.singleClick {
            Log.d(LOG_TAG, "Reset Record")
            // Reset goes through a confirmation dialog; only a confirmed answer arriving in
            // confirm discards the recording.
            val confirmFragment = ConfirmFragment(this@RecorderFragment)
            val bundle = Bundle()
            bundle.putString("confirm", "The recording file will be reset from the beginning !")
            confirmFragment.arguments = bundle
            lifecycleScope.launchWhenResumed {
                confirmFragment.show(
                    requireActivity().supportFragmentManager,
                    "confirmFragment"
                )
            }
        }

        // The record button only starts or stops recording; in any other state the tap is ignored.
        binding.btnRecord.singleClick {
            if (!checkIfAlreadyHavePermission()) {
                Log.d(LOG_TAG, "Permission is not Granted !")
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_error),
                    Toast.LENGTH_SHORT
                ).show()
                return@singleClick
            }
            when (state) {
                StateRecorder.BEFORE_RECORDING -> {
                    RTAlanytics.recordStartRecordClicked()
                    this@RecorderFragment.startRecoding()
                }
                StateRecorder.ON_RECORDING -> {
                    RTAlanytics.recordStopRecordClicked()
                    this@RecorderFragment.stopRecording()
                }
                else -> {
                }
            }
        }

        // The play button moves AFTER_RECORDING to ON_PLAYING, ON_PLAYING to ON_PAUSE_PLAYING and
        // back again; other states ignore it.
        binding.btnPlayRecord.singleClick {
            Log.d(LOG_TAG, "Record")
            when (state) {

                StateRecorder.AFTER_RECORDING -> {
                    RTAlanytics.recordStartPlayRecordClicked()
                    this@RecorderFragment.startPlaying()
                }

                StateRecorder.ON_PLAYING -> {
                    this@RecorderFragment.pausePlaying()
                }

                StateRecorder.ON_PAUSE_PLAYING -> {
                    this@RecorderFragment.resumePlaying()
                }

                else -> {
                }
            }
        }
    }

    private fun initVariable() {
        this.setState(StateRecorder.BEFORE_RECORDING)
    }

    /**
     * MediaRecorder needs source, format, encoder and output file set in this order, and prepare
     * before start. The pulse and waveform start before the recorder does. The amplitude task then
     * runs at once, and the seconds timer first fires after one second, so a recording stopped at
     * 2.5 s counts 2.
     */
    private fun startRecoding() {
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
            setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            setOutputFile(recordingFilePath)
            prepare()
        }
        this.startPulse()
        updateStartRecordUI()
        recorder?.start()

        // show waveform
        mHandler.post(mRecordProgressTask)

        // start timer
        this.startRecordTimer()

        // set state
        this.setState(StateRecorder.ON_RECORDING)
    }

    /**
     * Stops and releases the recorder, then stops every clock startRecoding began. recordingTime
     * keeps its value so playback and the maker can use the length, and nulling recorder makes a
     * late amplitude poll skip it.
     */
    private fun stopRecording() {
        recorder?.apply {
            stop()
            release()
        }
        stopPulse()
        mHandler.removeCallbacks(mRecordProgressTask)
        stopTimer()
        updateStopRecordUI()
        recorder = null

        // set state
        this.setState(StateRecorder.AFTER_RECORDING)
    }

    /**
     * Saves a copy of the recording under the given name, or under the unique name FileUtil
     * supplies when that file already exists. The copy starts one second after the loading dialog
     * appears and runs in doAsync. Success opens a SetRingtoneBottomSheet for the new file;
     * failure shows a toast.
     */
    private fun saveFileRecorder(name: String) {
        RTAlanytics.recordSaveRecordClicked()

        var newName = name

        // When the chosen name already exists, the unique file's name is cut at its last dot to
        // get a bare name. A null result leaves the name empty.
        val file = File(context?.let { FileUtil.getPath(it, name) })
        if (file.exists()) {
            Log.d(LOG_TAG, "Exist !")
            val newFile = FileUtil.getUniqueFileName(file)
            newName = if (newFile != null) {
                newFile.name.substring(0, newFile.name.lastIndexOf("."))
            } else {
                ""
            }
        }

        Log.d(LOG_TAG, "New Name : $newName")
        // Target path, built again from the name, which may have been changed above.
        val pathInSDCard = context?.let { FileUtil.getPath(it, newName) }
        dialog.showLoading(requireActivity().supportFragmentManager)

        Handler(Looper.getMainLooper()).postDelayed({
            doAsync {
                // Set to false by any exception from the copy, so the UI block shows the toast
                // instead of the sheet.
                var saved = true
                try {
                    // copy file
                    AudioTool.getInstance(this@RecorderFragment.context)
                        .withAudio(File(this@RecorderFragment.recordingFilePath))
                        .saveCurrentTo(pathInSDCard)
                        .release()
                } catch (e: Exception) {
                    e.printStackTrace()
                    saved = false
                }

                uiThread {
                    dialog.dismissAllowingStateLoss()

                    if (!saved) {
                        context?.let { Toast.makeText(it, "Could not save the recording !", Toast.LENGTH_LONG).show() }
                        return@uiThread
                    }

                    val mP3File = File(pathInSDCard)

                    Log.d(LOG_TAG, "Save File Successful : ${mP3File.name}!")

                    // Only title and m4r are filled, and the title drops the part after the last
                    // dot, so name.ext becomes name.
                    val ringtone = Ringtone()
                    ringtone.title = mP3File.name.substringBeforeLast(".")
                    ringtone.m4r = mP3File.path

                    // launchWhenCreated waits until the fragment is at least created before
                    // showing the sheet.
                    lifecycleScope.launchWhenCreated {
                        SetRingtoneBottomSheet.newInstance(
                            ringtone
                        ).show(
                            requireActivity().supportFragmentManager,
                            ""
                        )
                    }
                }
            }
        }, 1000)
    }

    /**
     * Builds a fresh player on the recording file each time. The display is timed from
     * recordingTime rather than from the player, so the countdown runs for the counted seconds.
     */
    private fun startPlaying() {
        player?.release()
        player = MediaPlayer().apply {
            setDataSource(recordingFilePath)
            prepare()
        }
        player!!.start()
        binding.txtTimeLeft.text = convertTime(recordingTime)
        this.startPlayerTimer(recordingTime)
        this.setState(StateRecorder.ON_PLAYING)
    }

    /**
     * Pausing cancels the countdown; resumePlayingTime keeps the seconds left from its last tick.
     */
    private fun pausePlaying() {
        player?.pause()
        playingTimer?.cancel()
        this.setState(StateRecorder.ON_PAUSE_PLAYING)
    }

    /**
     * Continues the player and starts a new countdown over the remaining seconds.
     */
    private fun resumePlaying() {
        player?.start()
        this.startPlayerTimer(resumePlayingTime)
        this.setState(StateRecorder.ON_PLAYING)
    }

    /**
     * onFinish is called directly so the countdown's end handling runs before cancel. The player
     * is released and nulled, so the next play builds a new one.
     */
    private fun stopPlaying() {
        playingTimer?.onFinish()
        playingTimer?.cancel()
        player?.release()
        player = null

        // set state
        this.setState(StateRecorder.AFTER_RECORDING)
    }

    /**
     * The single place that changes state; both redraws read the new value.
     */
    private fun setState(state: StateRecorder) {
        this.state = state
        this.updateUIWithState(state)
        this.updateIconWithState(state)
    }

    /**
     * AFTER_RECORDING and ON_PAUSE_PLAYING both show the play icon, since in both the play
     * button's next action is playback.
     */
    private fun updateIconWithState(state: StateRecorder) {
        when (state) {
            StateRecorder.BEFORE_RECORDING -> {
                binding.imgRecord.setImageResource(R.drawable.icon_record_start_record)
            }
            StateRecorder.ON_RECORDING -> {
                binding.imgRecord.setImageResource(R.drawable.icon_record_stop_record)
            }
            StateRecorder.AFTER_RECORDING -> {
                binding.imgRecord.setImageResource(R.drawable.icon_record_play)
            }
            StateRecorder.ON_PLAYING -> {
                binding.imgRecord.setImageResource(R.drawable.icon_record_pause)
            }
            StateRecorder.ON_PAUSE_PLAYING -> {
                binding.imgRecord.setImageResource(R.drawable.icon_record_play)
            }
            else -> {
            }
        }
    }

    /**
     * Other states, such as ON_RECORDING and ON_PAUSE_PLAYING, leave the controls as they were.
     * The work goes through runOnUiThread so it can be called from any thread. AFTER_RECORDING
     * also hides and clears both playback times.
     */
    private fun updateUIWithState(state: StateRecorder) {
        when (state) {
            StateRecorder.BEFORE_RECORDING -> {
                (context as Activity).runOnUiThread {
                    binding.makerView.visibility = View.INVISIBLE
                    binding.resetRecordView.visibility = View.INVISIBLE
                    binding.btnRecord.visibility = View.VISIBLE
                    binding.btnPlayRecord.visibility = View.INVISIBLE
                    binding.btnSave.visibility = View.INVISIBLE
                }
            }
            StateRecorder.AFTER_RECORDING -> {
                (context as Activity).runOnUiThread {
                    binding.makerView.visibility = View.VISIBLE
                    binding.resetRecordView.visibility = View.VISIBLE
                    binding.btnRecord.visibility = View.INVISIBLE
                    binding.btnPlayRecord.visibility = View.VISIBLE
                    binding.btnSave.visibility = View.VISIBLE
                    binding.elapsedView.visibility = View.INVISIBLE
                    binding.timeLeftView.visibility = View.INVISIBLE
                    binding.txtTimeLeft.text = "00:00"
                    binding.txtTimeElapsed.text = "00:00"
                }
            }
            StateRecorder.ON_PLAYING -> {
                (context as Activity).runOnUiThread {
                    binding.elapsedView.visibility = View.VISIBLE
                    binding.timeLeftView.visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }
    }

    /**
     * time is in seconds and ticks come every second. Each tick turns millisUntilFinished into
     * whole seconds left and derives elapsed from recordingTime: with recordingTime 30 and 12400
     * ms left, timeLeft is 12, elapsed is 18, and 12 is stored for resuming.
     */
    private fun startPlayerTimer(time: Long) {
        Log.d(LOG_TAG, "Duration : $recordingTime")
        playingTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timeLeft = millisUntilFinished / 1000
                val elapsed = recordingTime - timeLeft
                resumePlayingTime = timeLeft
                binding.txtTimeLeft.text = convertTime(timeLeft)
                binding.txtTimeElapsed.text = convertTime(elapsed)
            }

            // Reaching the end returns to AFTER_RECORDING so the play button can start playback
            // again.
            override fun onFinish() {
                this@RecorderFragment.setState(StateRecorder.AFTER_RECORDING)
            }
        }.start()
    }

    /**
     * The first tick comes after one second, then one every second at a fixed rate. run executes
     * on the Timer's own thread, so updateDisplay hands the text change to the UI thread.
     */
    private fun startRecordTimer() {
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                recordingTime += 1
                updateDisplay()
            }
        }, 1000, 1000)
    }

    /**
     * Keeps recordingTime, unlike resetTimer, so the stopped recording's length stays available.
     */
    private fun stopTimer() {
        timer.cancel()
        timer = Timer()
    }

    /**
     * Public reset used by the reset confirmation and the short-recording error dialog; it zeroes
     * the count and the recording clock text.
     */
    fun resetTimer() {
        timer.cancel()
        timer = Timer()
        recordingTime = 0
        binding.txtTimeRecord.text = "00:00"
    }

    private fun updateDisplay() {
        val timerRecord: String = convertTime(recordingTime)
        (context as Activity).runOnUiThread {
            binding.txtTimeRecord.text = timerRecord
        }
    }

    /**
     * Converts whole seconds to mm:ss with minutes uncapped: 125 gives 02:05 and 3725 gives 62:05.
     */
    private fun convertTime(timeInput: Long): String {
        val minutes = timeInput / 60
        val seconds = timeInput % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private var handlerAnimation = Handler()
    private var runnable: Runnable = object : Runnable {
        override fun run() {
            // Both images grow to three times their size and fade out, over 1000 ms and 500 ms.
            // Their end actions restore full size and opacity for the next round.
            binding.imgAnimation1.animate().scaleX(3f).scaleY(3f).alpha(0f).setDuration(1000)
                .withEndAction {
                    binding.imgAnimation1.scaleX = 1f
                    binding.imgAnimation1.scaleY = 1f
                    binding.imgAnimation1.alpha = 1f
                }
            binding.imgAnimation2.animate().scaleX(3f).scaleY(3f).alpha(0f).setDuration(500)
                .withEndAction {
                    binding.imgAnimation2.scaleX = 1f
                    binding.imgAnimation2.scaleY = 1f
                    binding.imgAnimation2.alpha = 1f
                }

            // Tự lặp lại sau 1500ms
            handlerAnimation.postDelayed(this, 1500)
        }
    }

    private fun startPulse() {
        // Bắt đầu pulse ngay lập tức
        runnable.run()
    }

    /**
     * Only the pending repost is removed; an animation already running still finishes, and its end
     * action resets the view.
     */
    private fun stopPulse() {
        // Dừng pulse khi không còn dùng nữa
        handlerAnimation.removeCallbacks(runnable)
    }

    private fun updateStopRecordUI() {
        binding.waveLineView.stopAnim()
    }

    private fun updateStartRecordUI() {
        binding.waveLineView.startAnim()
    }

    private fun updateRecordingUI() {
        // stopRecording removes the pending task, and this check keeps any run from touching a
        // released recorder.
        if (recorder != null) {
            // maxAmplitude peaks at 32767, so this gives a 0 to 100 level: 16384 gives 50.
            val value = (recorder!!.maxAmplitude.toDouble() / 32767 * 100).toInt()
            Log.d(LOG_TAG, "Decibel : $value")
            binding.waveLineView.setVolume(value)
        }
    }

    /**
     * Polls amplitude every UPDATE_TIME ms while recording; startRecoding posts it and
     * stopRecording removes it.
     */
    private val mRecordProgressTask: Runnable = object : Runnable {
        override fun run() {
            if (recordingTime <= maxRecordTime) {
                this@RecorderFragment.updateRecordingUI()
                mHandler?.postDelayed(this, UPDATE_TIME.toLong())
            }
        }
    }

    /**
     * An empty name only shows a toast and nothing is saved.
     */
    override fun onSavedWithName(name: String) {
        if (name != "") {
            this.saveFileRecorder(name)
        } else {
            Toast.makeText(context, "Please Input New Name !", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A declined reset does nothing. A confirmed one stops playback, zeroes the clock and returns
     * to BEFORE_RECORDING, so the next recording overwrites the cache file.
     */
    override fun confirm(isConfirmed: Boolean) {
        if (isConfirmed) {
            this.stopPlaying()
            this.resetTimer()
            this.setState(StateRecorder.BEFORE_RECORDING)
        }
    }
}
