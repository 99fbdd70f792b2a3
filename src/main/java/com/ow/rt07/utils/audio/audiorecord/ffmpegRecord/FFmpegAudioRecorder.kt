/*
 * Records to a sibling WAV file through WavAudioRecorder. When that recording finishes, it runs a
 * blocking ffmpeg conversion into destFile on the recording thread. The convert listener receives
 * START followed by SUCCESS or ERROR, each posted to the main looper. A failed recording reports
 * ERROR without a START. The WAV is deleted only after a successful conversion.
 */
package com.ow.rt07.utils.audio.audiorecord.ffmpegRecord

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.ow.rt07.utils.audio.audioeffect.command.FFmpegCommandExtension
import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig
import com.ow.rt07.utils.audio.audiorecord.ffmpegRecord.model.FFmpegConvertState
import com.ow.rt07.utils.audio.audiorecord.recorder.WavAudioRecorder
import com.ow.rt07.utils.audio.audiorecord.writer.RecordWriter
import java.io.File

/**
 * Records into a WAV file beside destFile (same name, ".wav"), then converts it with ffmpeg into
 * destFile (mono; format by destFile's extension) and deletes the WAV. Convert states are
 * reported on the main thread.
 */
class FFmpegAudioRecorder(
    private val destFile: File,
    writer: RecordWriter,
    config: AudioRecordConfig
) : WavAudioRecorder(File(destFile.parentFile, destFile.nameWithoutExtension + ".wav"), writer, config) {
    /**
     * Optional; used only for its main looper, with the process's main looper as the fallback.
     */
    private var context: Context? = null
    private var convertStateChangeListener: ((FFmpegConvertState) -> Unit)? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setOnConvertStateChangeListener(callback: (FFmpegConvertState) -> Unit) {
        convertStateChangeListener = callback
    }

    /**
     * Called on the recording thread after the WAV header has been written, so ffmpeg reads a
     * complete file.
     */
    override fun onRecordFinished() {
        notifyState(FFmpegConvertState.START)
        val command = FFmpegCommandExtension.record(file.path, destFile.path)
        // FFmpeg.execute blocks until the conversion ends and returns its exit code.
        val rc = FFmpeg.execute(command)
        if (rc == Config.RETURN_CODE_SUCCESS) {
            file.delete()
            notifyState(FFmpegConvertState.SUCCESS)
        } else {
            Log.e(LOG_TAG, "Convert failed, return code $rc")
            notifyState(FFmpegConvertState.ERROR)
        }
    }

    override fun onRecordFailed() {
        notifyState(FFmpegConvertState.ERROR)
    }

    private fun notifyState(state: FFmpegConvertState) {
        val looper = context?.mainLooper ?: Looper.getMainLooper()
        // Posting moves the callback off the recording thread. The listener is read when the post
        // runs, so a listener set in between still receives the state.
        Handler(looper).post {
            convertStateChangeListener?.invoke(state)
        }
    }

    companion object {
        private const val LOG_TAG = "FFmpegAudioRecorder"
    }
}
