/*
 * Creates, starts and tracks one AudioRecord at a time from the config, using the platform's
 * minimum buffer size. release stops the AudioRecord if it is still recording, frees it and
 * forgets it.
 */
package com.ow.rt07.utils.audio.audiorecord.source

import android.annotation.SuppressLint
import android.media.AudioRecord
import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig

/**
 * Reads the microphone through android.media.AudioRecord. The caller must hold RECORD_AUDIO.
 */
class DefaultAudioSource(override val config: AudioRecordConfig) : AudioSource {
    private var audioRecord: AudioRecord? = null

    /**
     * Recomputed on each read; getMinBufferSize returns a negative error code for a format the
     * device does not support.
     */
    override val bufferSize: Int
        get() = AudioRecord.getMinBufferSize(
            config.frequency,
            config.channelConfig,
            config.audioEncoding
        )

    @SuppressLint("MissingPermission")
    override fun preparedToRecord(): AudioRecord {
        val record = AudioRecord(
            config.audioSource,
            config.frequency,
            config.channelConfig,
            config.audioEncoding,
            bufferSize
        )
        // Stored before starting, so isRecordAvailable and release can see it.
        audioRecord = record
        record.startRecording()
        return record
    }

    /**
     * False before preparedToRecord and after release.
     */
    override fun isRecordAvailable(): Boolean =
        audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING

    override fun release() {
        audioRecord?.let {
            if (it.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                it.stop()
            }
            it.release()
        }
        // Cleared so that a second release does nothing.
        audioRecord = null
    }
}
