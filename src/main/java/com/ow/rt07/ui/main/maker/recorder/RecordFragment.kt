/*
 * Runs the audio recording screen. setUpRecord builds a recorder that writes to one file, sends
 * timer ticks and state changes back, and after a successful FFmpeg conversion supplies the
 * metadata whose ringtone is then played, saved or sent to the maker. setUpStateRecord turns each
 * recorder state into view changes. The NONE state throws away the recorder, file and metadata and
 * builds new ones. Playback runs through DTPlayerManager, and its progress comes back as
 * broadcasts, registered in onResume and unregistered in onPause, that update the ringtone's
 * statusPlay and process before setStatus redraws the views.
 */
package com.ow.rt07.ui.main.maker.recorder

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.FragmentRecordBinding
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
import com.ow.rt07.utils.audio.audioeffect.utils.AudioUtil
import com.ow.rt07.utils.audio.audiorecord.AudioRecorder
import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig
import com.ow.rt07.utils.audio.audiorecord.ffmpegRecord.FFmpegAudioRecorder
import com.ow.rt07.utils.audio.audiorecord.ffmpegRecord.FFmpegRecordFinder
import com.ow.rt07.utils.audio.audiorecord.ffmpegRecord.model.FFmpegConvertState
import com.ow.rt07.utils.audio.audiorecord.model.RecordMetadata
import com.ow.rt07.utils.audio.audiorecord.model.RecordState
import com.ow.rt07.utils.audio.audiorecord.source.DefaultAudioSource
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.removeWhitespaces
import com.ow.rt07.utils.safeNavigate
import com.ow.rt07.utils.singleClick
import java.io.File

/**
 * Tag for most log lines here; updateStateAudio and completedPlayAudio log under the class's
 * simple name instead.
 */
private const val LOG_TAG = "RecordFragment"

/**
 * DialogSaveRecordFragment and ConfirmFragment receive this fragment in their constructors and
 * report back through onSavedWithName and confirm.
 */
class RecordFragment : BaseFragment(), DialogSaveRecordInterface, ConfirmInterface {

    /**
     * Assigned in onCreateView; every method that touches views relies on that having run first.
     */
    private lateinit var binding: FragmentRecordBinding
    /**
     * Held so onDetach can remove the same callback it registered.
     */
    private var back: OnBackPressedCallback? = null
    /**
     * Recording target and source path for saving; set to null on the NONE state and then
     * recreated by setUpRecord.
     */
    private var fileRecord: File? = null

    /**
     * Its state decides what the record button does; on each NONE state it is replaced by a new
     * instance.
     */
    var audioRecorder: AudioRecorder? = null
    /**
     * Set only when FFmpeg conversion reports SUCCESS, so the play and go-to-maker taps do nothing
     * before a recording has been converted.
     */
    private var recordMetadata: RecordMetadata? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("RECORDER")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and newer all three permissions are requested together; a denial only
            // shows a toast, and each record tap checks RECORD_AUDIO again.
            requestPermissions(
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), PERMISSIONS_REQUEST_CODE
            )
        }
        back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backAction()
            }
        }
        // With this fragment as lifecycle owner the callback is active only while this screen is
        // started, not while a later screen is on top; onDetach removes it for good.
        requireActivity().onBackPressedDispatcher.addCallback(this, back!!)
        // Runs before any view exists, so the recorder is ready when setUpView reads its state to
        // draw the first layout.
        setUpRecord()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSIONS_REQUEST_CODE -> {
                // Any one denial shows the toast; an empty grantResults, as from a cancelled
                // request, makes any() false and shows nothing.
                val denied = grantResults.any { it != PackageManager.PERMISSION_GRANTED }
                if (denied) {
                    Toast.makeText(
                        requireContext(),
                        R.string.error_permission_denied,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(LOG_TAG, "On Create View !")
        (activity as MainActivity).hideBottomNavigation()
        binding = FragmentRecordBinding.inflate(
            layoutInflater, container,
            false
        )
        return binding.root
    }

    override fun onDetach() {
        back?.remove()
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        Log.d(LOG_TAG, "On Pause !")
        // Playback is stopped and its status reset before the receivers go away, so no player
        // broadcast reaches a paused screen.
        stopMedia()
        // Each unregister matches a register in onResume; the two must stay paired, since
        // unregistering a receiver that was never registered throws.
        activity?.unregisterReceiver(stateBroadcastReceiver)
        activity?.unregisterReceiver(completedBroadcastReceiver)
        activity?.unregisterReceiver(prepareBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        Log.d(LOG_TAG, "On Stop !")
        // Player broadcasts are matched by action name: state carries currentTime and isPlaying,
        // prepare carries isPrepared, and completed is handled without reading extras.
        activity?.registerReceiver(
            stateBroadcastReceiver,
            IntentFilter("PlayerService_state")
        )
        activity?.registerReceiver(
            completedBroadcastReceiver,
            IntentFilter("PlayerService_completed")
        )
        activity?.registerReceiver(
            prepareBroadcastReceiver,
            IntentFilter("PlayerService_prepare")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(LOG_TAG, "On Destroy !")
        // Only a recorder in START is stopped on destroy; a stopped or idle one is left as it is.
        val state = audioRecorder?.state
        if (state == RecordState.START) {
            audioRecorder?.stopRecording()
        }
    }

    private fun setUpRecord() {
        // Called from onCreate and again on every NONE state, each time creating a new recorder.
        audioRecorder = AudioRecorder(requireContext())
        // Every take uses the same recording.mp3 name under the Music path from AudioUtil.getPath;
        // saving later passes this path to FileUtil.save under the user's chosen name.
        fileRecord = File(
            AudioUtil.getPath(
                requireContext(),
                "recording.mp3",
                "Music"
            )
        )
        Log.d(LOG_TAG, "Record Path : ${fileRecord?.path}")
        val config = AudioRecordConfig.defaultConfig()
        val source = DefaultAudioSource(config)
        // FFmpegRecordFinder is given as the recorder class; the chunk and silence callbacks are
        // empty, and only the timer callback is used, passing currentTime to timerChanged.
        audioRecorder?.setUp(
            FFmpegRecordFinder::class.java
        ) {
            destFile = fileRecord
            recordConfig = recordConfig
            audioSource = source
            chunkAvailableCallback = {

            }
            silentDetectedCallback = {

            }

            timerCountCallback = { currentTime, elapsedTime ->
                timerChanged(currentTime)
            }
            debugMode = true
        }
        // Only an FFmpegAudioRecorder gets a context and a convert listener; with any other
        // implementation recordMetadata is never set.
        val recorder = this.audioRecorder?.audioRecorder
        if (recorder is FFmpegAudioRecorder) {
            recorder.setContext(requireContext())
            recorder.setOnConvertStateChangeListener {
                ffmpegConvertStateChanged(it)
            }
        }
        this.audioRecorder?.setOnRecordStateChangeListener {
            recordStateChanged(it)
        }
    }

    /**
     * Timer ticks are posted to the UI thread before touching the label; with no activity attached
     * the tick is dropped.
     */
    fun timerChanged(currentTime: Long) {
        Log.d(LOG_TAG, "Timer Record: $currentTime")
        activity?.runOnUiThread {
            binding.txtTimeRecord.text = AudioUtil.time(currentTime)
        }
    }

    private fun ffmpegConvertStateChanged(convertState: FFmpegConvertState) {
        // Metadata is read only on SUCCESS; other conversion states are just logged.
        if (convertState == FFmpegConvertState.SUCCESS) {
            recordMetadata = audioRecorder?.let {
                it.retrieveMetadata(fileRecord ?: File(""))
            }
        }
        Log.d(LOG_TAG, "FfmpegConvertStateChanged: ${convertState.name}")
    }

    private fun recordStateChanged(recordState: RecordState) {
        Log.d(LOG_TAG, "RecordStateChanged: ${recordState.name}")
        setUpStateRecord(recordState)
    }

    /**
     * Purchasers leave at once. Otherwise, with no loaded full ad, the screen pops right away;
     * with one, it pops only in adsClosed. If the host is not a BaseActivity, neither branch runs
     * and the screen stays.
     */
    private fun backAction() {
        if (AppPreferences.isPurchased) {
            findNavController().popBackStack()
        } else {
            if (activity is BaseActivity) {
                if (AdmobObject.adsFull == null) {
                    findNavController().popBackStack()
                } else {
                    (requireActivity() as BaseActivity).adsManager?.showFull(
                        requireActivity(),
                        RTRemoteConfig.tools.full_record_back_start,
                        RTRemoteConfig.tools.full_record_back_loop,
                        "full_record_back_start",
                        object : AdsFullInterface {
                            override fun adsClosed() {
                                findNavController().popBackStack()
                            }

                            override fun adsShowed() {
                                super.adsShowed()
                            }
                        })
                }
            }
        }
    }

    /**
     * Wires every click handler, then draws the layout for the recorder's current state.
     */
    override fun setUpView() {
        super.setUpView()
        Log.d(LOG_TAG, "Set Up View")
        showBanner()
        binding.btnBack.singleClick {
            backAction()
        }
        binding.btnSave.singleClick {
            Log.d(LOG_TAG, "Save")
            // launchWhenResumed holds the show call until this fragment is resumed, rather than
            // showing while the fragment manager may have saved its state.
            DialogSaveRecordFragment(this).apply {
                val bundle = bundleOf("title" to "My Record")
                arguments = bundle
                this@RecordFragment.lifecycleScope.launchWhenResumed {
                    this@apply.show(
                        this@RecordFragment.requireActivity().supportFragmentManager,
                        "saveRecordFragment"
                    )
                }
            }
        }
        binding.btnGoToMaker.singleClick {
            Log.d(LOG_TAG, "Go To Maker")
            RTAlanytics.recordGoToMakerClicked()
            // The duration check works on the ringtone's duration: 19500 leads to the error
            // dialog, and 20000 opens the maker with the ringtone and its m4r path.
            recordMetadata?.let {
                it.ringtone?.let { ringtone ->
                    Log.d(LOG_TAG, "Record Metadata Duration: ${ringtone.duration}")
                    // Only recordings of at least 20 seconds can be opened in the maker
                    if (ringtone.duration >= 20000) {
                        val action = RecordFragmentDirections.actionRecordToTuneMaker(
                            ringtone,
                            ringtone.m4r
                        )
                        findNavController().safeNavigate(action)
                    } else {
                        Log.d(LOG_TAG, "The length of ringtone should be greater than 20s")
                        val dialogA20sFragment: DialogErrorAfterSelectFileFragment =
                            DialogErrorAfterSelectFileFragment(object : DialogErrorDismissInterface {
                                override fun onDismiss() {
                                    // Dismissing the error calls resetRecording, the same call a
                                    // positive reset confirmation makes.
                                    audioRecorder?.resetRecording()
                                }
                            })

                        lifecycleScope.launchWhenResumed {
                            dialogA20sFragment.show(
                                requireActivity().supportFragmentManager,
                                "errorAfterSelectFileFragment"
                            )
                        }
                    }
                }
            }

        }
        binding.btnResetRecord.singleClick {
            Log.d(LOG_TAG, "Reset Record")
            ConfirmFragment(this).apply {
                val bundle =
                    bundleOf("confirm" to "The recording file will be reset from the beginning !")
                arguments = bundle
                this@RecordFragment.lifecycleScope.launchWhenResumed {
                    this@apply.show(
                        this@RecordFragment.requireActivity().supportFragmentManager,
                        "confirmFragment"
                    )
                }
            }
        }
        binding.btnRecord.singleClick {
            // Permission is checked on every tap, because the request in onCreate may have been
            // denied.
            if (!checkIfAlreadyHavePermission()) {
                Log.d(LOG_TAG, "Permission is not Granted !")
                Toast.makeText(
                    requireContext(),
                    getString(R.string.permission_error),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (audioRecorder != null) {
                    // START stops recording, while NONE and STOP both start it; any other state
                    // ignores the tap.
                    when (audioRecorder?.state) {
                        RecordState.NONE -> {
                            audioRecorder?.startRecording()
                        }
                        RecordState.START -> {
                            audioRecorder?.stopRecording()
                        }
                        RecordState.STOP -> {
                            audioRecorder?.startRecording()
                        }
                        else -> {

                        }
                    }
                }
            }
        }
        binding.btnPlayRecord.singleClick {
            Log.d(LOG_TAG, "Play Record !")
            // The tap depends on statusPlay. Null plays the m4r path from the start, "pause"
            // resumes and "processing" pauses. "prepared" and "preparing" match no branch, so taps
            // while the player prepares do nothing.
            recordMetadata?.let { recordMetadata ->
                recordMetadata.ringtone?.let {
                    if (it.statusPlay == null) {
                        DTPlayerManager.play(it.m4r, requireActivity())
                    } else {
                        if (it.statusPlay == "pause") {
                            Log.d(LOG_TAG, "pause")
                            DTPlayerManager.resume(requireActivity())
                        } else if (it.statusPlay == "processing") {
                            Log.d(LOG_TAG, "processing")
                            DTPlayerManager.pause(requireActivity())
                        }
                    }
                }
            }
        }
        // A null recorder is drawn as NONE, which also builds a new one.
        if (audioRecorder != null) {
            setUpStateRecord(audioRecorder?.state)
        } else {
            setUpStateRecord(RecordState.NONE)
        }
    }

    /**
     * START changes the icon directly on the calling thread, while NONE and STOP post their work
     * to the UI thread; a null state matches no branch and does nothing.
     */
    private fun setUpStateRecord(state: RecordState?) {
        when (state) {
            RecordState.START -> {
                binding.imgRecord.setImageResource(R.drawable.icon_record_stop_record)
            }
            RecordState.NONE -> {
                // Drop the current recording and prepare a fresh recorder
                activity?.runOnUiThread {
                    // The fields are cleared before setUpRecord assigns new ones, so the later
                    // stopMedia finds recordMetadata null and only stops the activity's audio.
                    audioRecorder = null
                    fileRecord = null
                    recordMetadata = null
                    resetUI()
                    setUpRecord()
                    stopMedia()
                }
            }
            RecordState.STOP -> {
                activity?.runOnUiThread {
                    // After a stop, the record button is hidden in favour of play, save, maker and
                    // reset, and both time labels read 00:00 until playback reports progress.
                    binding.imgRecord.setImageResource(R.drawable.icon_record_play)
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
            else -> {}
        }
    }

    /**
     * Only RECORD_AUDIO is checked; the storage permissions requested in onCreate are not needed
     * to start a recording.
     */
    private fun checkIfAlreadyHavePermission(): Boolean {
        val result =
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The banner is shown only for non-purchasers when banner_record_bottom equals 1; any other
     * value hides it. A loaded banner is added as a View, and a null banner leaves the visibility
     * unchanged.
     */
    private fun showBanner() {
        if (AppPreferences.isPurchased) {
            binding.adsView.visibility = View.GONE
        } else {
            if (RTRemoteConfig.tools.banner_record_bottom == 1) {
                if (activity != null && activity is BaseActivity) {
                    (requireActivity() as BaseActivity).adsManager?.showBanner(
                        requireActivity(),
                        binding.adsView,
                        object : AdsManagerBannerInterface {
                            override fun bannerDidLoaded(banner: Any?) {
                                if (banner != null) {
                                    binding.adsView.addView(banner as View?)
                                    binding.adsView.visibility = View.VISIBLE
                                }
                            }

                            override fun hiddenBanner() {
                                binding.adsView.visibility = View.GONE
                            }
                        })
                }
            } else {
                binding.adsView.visibility = View.GONE
            }
        }
    }

    /**
     * Undoes the STOP layout: the record button comes back with the start icon, the other controls
     * are hidden, and the timer reads 00:00.
     */
    private fun resetUI() {
        binding.imgRecord.setImageResource(R.drawable.icon_record_start_record)
        binding.makerView.visibility = View.INVISIBLE
        binding.resetRecordView.visibility = View.INVISIBLE
        binding.btnRecord.visibility = View.VISIBLE
        binding.btnPlayRecord.visibility = View.INVISIBLE
        binding.btnSave.visibility = View.INVISIBLE
        binding.txtTimeRecord.text = "00:00"
        binding.elapsedView.visibility = View.INVISIBLE
        binding.timeLeftView.visibility = View.INVISIBLE
    }

    /**
     * Stops the activity's audio, then sets statusPlay to null and process to 0, so setStatus
     * shows the play icon and the next play tap starts over through DTPlayerManager.play.
     */
    private fun stopMedia() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).stopAudio()
        }
        recordMetadata?.let {
            it.ringtone?.let { ringtone ->
                ringtone.statusPlay = null
                ringtone.process = 0
                setStatus(ringtone)
            }
        }
    }

    /**
     * currentPosition from the broadcast is only logged; process is read from
     * DTPlayerManager.currentTime instead.
     */
    private fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        Log.e(
            javaClass.simpleName,
            "current time = $currentPosition"
        )
        recordMetadata?.let {
            it.ringtone?.let { ringtone ->
                ringtone.statusPlay = if (isPlaying)
                    "processing"
                else
                    "pause"
                ringtone.process = DTPlayerManager.currentTime
                setStatus(ringtone)
            }
        }
    }

    private fun completedPlayAudio() {
        Log.e(
            javaClass.simpleName, "completedPlayAudio"
        )
        // The labels are set from the ringtone's duration, then stopMedia runs 300 ms later on the
        // main thread and sets statusPlay back to null.
        recordMetadata?.let {
            it.ringtone?.let { ringtone ->
                binding.txtTimeLeft.text = AudioUtil.time(ringtone.duration.toLong())
                binding.txtTimeElapsed.text =
                    AudioUtil.time(ringtone.duration.toLong() - ringtone.duration)
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            stopMedia()
        }, 300)
    }

    /**
     * "prepared" and "preparing" match neither branch in setStatus, so these updates change the
     * ringtone's status but leave the views as they are.
     */
    private fun prepareAudioAction(isPrepared: Boolean) {
        recordMetadata?.let {
            it.ringtone?.let { ringtone ->
                ringtone.statusPlay = if (isPrepared)
                    "prepared"
                else
                    "preparing"
                setStatus(ringtone)
            }
        }
    }

    /**
     * Created once with the fragment, so onResume and onPause register and unregister the same
     * instances.
     */
    private val stateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // A missing intent or extra gives 0 and false, which is drawn as paused.
            val currentTime = intent?.getIntExtra("currentTime", 0) ?: 0
            val isPlaying = intent?.getBooleanExtra("isPlaying", false) ?: false
            updateStateAudio(currentTime, isPlaying)
        }
    }

    private val completedBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            completedPlayAudio()
        }
    }

    private val prepareBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val isPrepared = intent?.getBooleanExtra("isPrepared", false) ?: false
            Log.d("isPrepared :", isPrepared.toString())
            prepareAudioAction(isPrepared)
        }
    }

    /**
     * A null ringtone, a null status or "pause" shows the play icon; "processing" reveals both
     * time views, shows the pause icon and updates progress; any other status leaves the views
     * unchanged.
     */
    private fun setStatus(ringtoneModel: Ringtone?) {
        if (ringtoneModel == null || ringtoneModel.statusPlay == null) {
            activity?.runOnUiThread {
                binding.imgRecord.setImageResource(R.drawable.icon_record_play)
            }
        } else {
            Log.e(LOG_TAG, "setStatus ringtone.statusPlay = ${ringtoneModel.statusPlay}")
            if (ringtoneModel.statusPlay == "pause") {
                activity?.runOnUiThread {
                    binding.imgRecord.setImageResource(R.drawable.icon_record_play)
                }
            } else if (ringtoneModel.statusPlay == "processing") {
                activity?.runOnUiThread {
                    binding.elapsedView.visibility = View.VISIBLE
                    binding.timeLeftView.visibility = View.VISIBLE
                    binding.imgRecord.setImageResource(R.drawable.icon_record_pause)
                    recordMetadata?.let {
                        // The total comes from the metadata duration, not the ringtone's.
                        setProgressPlayer(it.duration, ringtoneModel.process.toLong())
                    }
                }
            }
        }
    }

    /**
     * With a total of 30000 and a current position of 12000, txtTimeLeft shows time(12000) and
     * txtTimeElapsed shows time(18000): the first label holds the position and the second the time
     * remaining.
     */
    private fun setProgressPlayer(
        totalDuration: Long,
        currentDuration: Long,
    ) {
        binding.txtTimeLeft.text = AudioUtil.time(currentDuration)
        binding.txtTimeElapsed.text = AudioUtil.time(totalDuration - currentDuration)
    }

    /**
     * Only a positive confirmation resets the recorder; declining leaves the recording as it is.
     */
    override fun confirm(isConfirmed: Boolean) {
        if (isConfirmed) {
            audioRecorder?.resetRecording()
        }
    }

    /**
     * A name that is empty once whitespace is removed only shows a toast. Otherwise the file is
     * saved, and its title is the file name up to the last dot, so "Song.v2.mp3" becomes
     * "Song.v2". A null file from the save callback shows nothing.
     */
    override fun onSavedWithName(name: String) {
        if (name.removeWhitespaces() == "") {
            Toast.makeText(
                context,
                "Please Input New Name !",
                Toast.LENGTH_LONG
            ).show()
        } else {
            FileUtil.save(requireContext(), name, fileRecord?.path ?: "") { file ->
                if (file != null) {
                    val addRing = File(file.path)
                    Log.d(LOG_TAG, "Save File Successful ! with file name ${addRing.name}")
                    val ringtone = Ringtone()
                    ringtone.title = addRing.name.substringBeforeLast(".")
                    ringtone.m4r = addRing.path
                    // launchWhenCreated holds the bottom sheet until this fragment is at least
                    // CREATED.
                    lifecycleScope.launchWhenCreated {
                        SetRingtoneBottomSheet.newInstance(ringtone)
                            .show(requireActivity().supportFragmentManager, "")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * onRequestPermissionsResult matches this code; results with any other code are ignored.
         */
        private const val PERMISSIONS_REQUEST_CODE = 1
    }

}
