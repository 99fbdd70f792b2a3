package com.ow.rt07.utils.audio.audiorecord.writer

import com.ow.rt07.utils.audio.audiorecord.source.AudioSource

import java.io.IOException
import java.io.OutputStream

/**
 * Contract for writing audio from audioSource to a stream; startRecording may throw IOException.
 */
interface RecordWriter {
    val audioSource: AudioSource

    /**
     * Begins recording audio and writing it to the provided output stream.
     */
    @Throws(IOException::class)
    fun startRecording(outputStream: OutputStream)

    /**
     * Stops active recording.
     */
    fun stopRecording()
}
