/*
 * Wraps one Recorder, chosen by a RecordFinder for the destination file's extension, and tracks a
 * NONE/START/STOP state. setUp builds the settings, a DefaultRecordWriter over the given or
 * default audio source, and the recorder. startRecording, stopRecording and resetRecording then
 * drive that recorder and report each new state to the listener. retrieveMetadata turns a finished
 * file into a Ringtone and its duration.
 */
package com.ow.rt07.utils.audio.audiorecord

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.utils.audio.audiorecord.model.RecordMetadata
import com.ow.rt07.utils.audio.audiorecord.model.RecordState
import com.ow.rt07.utils.audio.audiorecord.recorder.RecordFinder
import com.ow.rt07.utils.audio.audiorecord.recorder.Recorder
import com.ow.rt07.utils.audio.audiorecord.source.DefaultAudioSource
import com.ow.rt07.utils.audio.audiorecord.writer.DefaultRecordWriter
import java.io.File

/**
 * Records the microphone into the destFile given to setUp. Call setUp first; state changes are
 * reported to the listener on the calling (main) thread.
 */
class AudioRecorder(private val context: Context) {
    /**
     * The Recorder the finder chose for destFile, e.g. an FFmpegAudioRecorder for ".mp3".
     */
    var audioRecorder: Recorder? = null
        private set
    var state: RecordState = RecordState.NONE
        private set

    /**
     * Replaced on every setUp; before the first setUp it holds defaults with no destFile.
     */
    private var setting = AudioRecorderSetting()
    /**
     * Kept so that retrieveMetadata can read how many PCM bytes were captured.
     */
    private var writer: DefaultRecordWriter? = null
    private var stateChangeListener: ((RecordState) -> Unit)? = null

    /**
     * Calling setUp again replaces the writer and the recorder; it does not stop the previous
     * recorder.
     */
    fun setUp(recordFinder: Class<out RecordFinder>, block: AudioRecorderSetting.() -> Unit) {
        setting = AudioRecorderSetting().apply(block)
        // Throws IllegalArgumentException when the block left destFile unset.
        val file = requireNotNull(setting.destFile) { "destFile must be set" }
        val recordWriter = DefaultRecordWriter(setting.audioSource ?: DefaultAudioSource(setting.recordConfig), setting)
        writer = recordWriter
        // The finder is built by reflection through its no-arg constructor and chooses by the
        // extension without its dot, e.g. "mp3".
        audioRecorder = recordFinder.getDeclaredConstructor().newInstance()
            .find(file.extension, file, recordWriter, setting.recordConfig)
        if (setting.debugMode) Log.d(LOG_TAG, "Recorder: ${audioRecorder?.javaClass?.simpleName}")
    }

    fun startRecording() {
        // Before setUp, audioRecorder is null and nothing records, yet the state still changes to
        // START.
        audioRecorder?.startRecording()
        changeState(RecordState.START)
    }

    fun stopRecording() {
        audioRecorder?.stopRecording()
        changeState(RecordState.STOP)
    }

    /**
     * Stops a running recording, deletes destFile and goes back to NONE.
     */
    fun resetRecording() {
        // Only a running recording is stopped; after STOP the file is simply deleted.
        if (state == RecordState.START) {
            audioRecorder?.stopRecording()
        }
        setting.destFile?.delete()
        changeState(RecordState.NONE)
    }

    /**
     * Duration comes from the file's metadata, or, when it has none, from the PCM recorded.
     */
    fun retrieveMetadata(file: File): RecordMetadata {
        // Fallback duration in ms from the bytes written, e.g. 441000 bytes at 88200 bytes/s
        // (44100 Hz mono 16-bit) gives 5000 ms; it is 0 when no writer exists.
        val recorded = (writer?.recordedBytes ?: 0L) * 1000 / setting.recordConfig.bytesPerSecond()
        // The file's own metadata duration is used whenever it can be read.
        val duration = readDuration(file) ?: recorded
        val ringtone = Ringtone(
            title = file.nameWithoutExtension,
            duration = duration.toInt(),
            m4r = file.path
        )
        return RecordMetadata(ringtone, duration)
    }

    fun setOnRecordStateChangeListener(callback: (RecordState) -> Unit) {
        stateChangeListener = callback
    }

    /**
     * Returns null when the file cannot be opened or holds no numeric duration; the retriever is
     * released in both cases.
     */
    private fun readDuration(file: File): Long? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, Uri.fromFile(file))
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } catch (e: RuntimeException) {
            Log.e(LOG_TAG, "No metadata for ${file.path}", e)
            null
        } finally {
            retriever.release()
        }
    }

    /**
     * The listener runs synchronously on the thread that called the public method.
     */
    private fun changeState(newState: RecordState) {
        state = newState
        if (setting.debugMode) Log.d(LOG_TAG, "State: ${newState.name}")
        stateChangeListener?.invoke(newState)
    }

    companion object {
        private const val LOG_TAG = "AudioRecorder"
    }
}
