/*
 * Runs each recording on a new thread. The writer streams PCM into the file after a zeroed 44-byte
 * placeholder until stopRecording is called. The file is then reopened, and the RIFF/WAVE header
 * with the final sizes is written over the placeholder. Subclasses hook onRecordFinished and
 * onRecordFailed, both called on the recording thread.
 */
package com.ow.rt07.utils.audio.audiorecord.recorder

import android.util.Log
import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig
import com.ow.rt07.utils.audio.audiorecord.writer.RecordWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records PCM into a WAV file: 44 bytes are kept free, the samples follow, and the header is
 * written once the recording stops.
 */
open class WavAudioRecorder(
    protected val file: File,
    protected val writer: RecordWriter,
    private val config: AudioRecordConfig
) : Recorder {
    /**
     * Holds the latest recording thread; it is never joined or interrupted.
     */
    private var thread: Thread? = null

    override fun startRecording() {
        thread = Thread {
            try {
                file.parentFile?.mkdirs()
                // use closes the stream before writeHeader reopens the file, so the file length
                // includes every sample.
                FileOutputStream(file).use { output ->
                    output.write(ByteArray(HEADER_SIZE))
                    // Blocks until the writer stops.
                    writer.startRecording(output)
                }
                writeHeader()
                onRecordFinished()
            } catch (e: IOException) {
                Log.e(LOG_TAG, "Recording failed", e)
                onRecordFailed()
            }
        }.apply { start() }
    }

    override fun stopRecording() {
        // Only signals the writer and returns before the header is written.
        writer.stopRecording()
    }

    /**
     * Runs on the recording thread once the WAV file is complete.
     */
    protected open fun onRecordFinished() {}

    protected open fun onRecordFailed() {}

    private fun writeHeader() {
        RandomAccessFile(file, "rw").use { raf ->
            val dataSize = (raf.length() - HEADER_SIZE).toInt()
            val channels = config.channels()
            val bits = config.bitsPerSample()
            val header = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray(Charsets.US_ASCII))
            // The RIFF chunk size is the file length minus 8: the 36 header bytes after this field
            // plus the data.
            header.putInt(36 + dataSize)
            header.put("WAVE".toByteArray(Charsets.US_ASCII))
            header.put("fmt ".toByteArray(Charsets.US_ASCII))
            // A 16-byte fmt chunk, with format 1 meaning uncompressed PCM.
            header.putInt(16)
            header.putShort(1.toShort())
            header.putShort(channels.toShort())
            header.putInt(config.frequency)
            header.putInt(config.bytesPerSecond())
            // Block align is the bytes per sample frame, e.g. 2 for mono 16-bit.
            header.putShort((channels * bits / 8).toShort())
            header.putShort(bits.toShort())
            header.put("data".toByteArray(Charsets.US_ASCII))
            header.putInt(dataSize)
            // Seeks back to 0 so the header overwrites the zeroed placeholder.
            raf.seek(0)
            raf.write(header.array())
        }
    }

    companion object {
        private const val LOG_TAG = "WavAudioRecorder"
        private const val HEADER_SIZE = 44
    }
}
