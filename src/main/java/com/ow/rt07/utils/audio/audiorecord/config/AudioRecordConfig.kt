package com.ow.rt07.utils.audio.audiorecord.config

import android.media.AudioFormat
import android.media.MediaRecorder

/**
 * How the microphone is read: input source, sample encoding, channel mask and sample rate.
 */
class AudioRecordConfig(
    val audioSource: Int = MediaRecorder.AudioSource.MIC,
    val audioEncoding: Int = AudioFormat.ENCODING_PCM_16BIT,
    val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
    val frequency: Int = 44100
) {
    fun bitsPerSample(): Int = if (audioEncoding == AudioFormat.ENCODING_PCM_8BIT) 8 else 16

    fun channels(): Int = if (channelConfig == AudioFormat.CHANNEL_IN_STEREO) 2 else 1

    /**
     * Bytes of PCM for one second of sound, e.g. 88200 for 44100 Hz mono 16-bit.
     */
    fun bytesPerSecond(): Int = frequency * channels() * bitsPerSample() / 8

    companion object {
        /**
         * Microphone, 16-bit PCM, mono, 44100 Hz.
         */
        fun defaultConfig(): AudioRecordConfig = AudioRecordConfig()
    }
}
