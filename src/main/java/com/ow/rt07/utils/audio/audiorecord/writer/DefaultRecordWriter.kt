package com.ow.rt07.utils.audio.audiorecord.writer

import android.os.SystemClock
import android.util.Log
import com.ow.rt07.utils.audio.audiorecord.AudioRecorderSetting
import com.ow.rt07.utils.audio.audiorecord.source.AudioSource
import java.io.IOException
import java.io.OutputStream
import kotlin.math.abs

/**
 * Copies PCM from the audio source into the stream until stopRecording is called. Runs on the
 * caller's (background) thread; the setting's callbacks fire there too.
 */
class DefaultRecordWriter(
    override val audioSource: AudioSource,
    private val setting: AudioRecorderSetting
) : RecordWriter {
    @Volatile
    private var isRecording = false

    /**
     * Recordings begun and stops asked for. A stop that comes before its recording's thread has
     * begun is counted, so that recording ends at once.
     */
    private var starts = 0
    private var stops = 0

    /**
     * PCM bytes written by the latest recording.
     */
    @Volatile
    var recordedBytes: Long = 0
        private set

    @Throws(IOException::class)
    override fun startRecording(outputStream: OutputStream) {
        val record = audioSource.preparedToRecord()
        val buffer = ByteArray(audioSource.bufferSize)
        val bytesPerSecond = setting.recordConfig.bytesPerSecond()
        val startedAt = SystemClock.elapsedRealtime()
        var lastSecond = -1L
        recordedBytes = 0
        synchronized(this) { isRecording = ++starts > stops }
        try {
            while (isRecording && audioSource.isRecordAvailable()) {
                val read = record.read(buffer, 0, buffer.size)
                if (read < 0) {
                    Log.e(LOG_TAG, "AudioRecord read error: $read")
                    break
                }
                if (read == 0) continue
                outputStream.write(buffer, 0, read)
                recordedBytes += read
                val chunk = buffer.copyOf(read)
                setting.chunkAvailableCallback?.invoke(chunk)

                val currentTime = recordedBytes * 1000 / bytesPerSecond
                if (isSilent(chunk)) {
                    setting.silentDetectedCallback?.invoke(currentTime)
                }
                // The timer ticks once per recorded second, e.g. at 0, 1000, 2000 ms.
                if (currentTime / 1000 != lastSecond) {
                    lastSecond = currentTime / 1000
                    if (setting.debugMode) Log.d(LOG_TAG, "Recorded: $currentTime ms")
                    setting.timerCountCallback?.invoke(
                        currentTime,
                        SystemClock.elapsedRealtime() - startedAt
                    )
                }
            }
        } finally {
            isRecording = false
            audioSource.release()
        }
    }

    override fun stopRecording() {
        synchronized(this) {
            stops++
            isRecording = false
        }
    }

    /**
     * True when every sample stays under SILENCE_LEVEL (16-bit little-endian, or 8-bit unsigned).
     */
    private fun isSilent(chunk: ByteArray): Boolean {
        if (setting.recordConfig.bitsPerSample() == 8) {
            return chunk.all { abs((it.toInt() and 0xFF) - 128) * 256 < SILENCE_LEVEL }
        }
        var i = 0
        while (i + 1 < chunk.size) {
            val sample = (chunk[i].toInt() and 0xFF) or (chunk[i + 1].toInt() shl 8)
            if (abs(sample) >= SILENCE_LEVEL) return false
            i += 2
        }
        return true
    }

    companion object {
        private const val LOG_TAG = "RecordWriter"
        private const val SILENCE_LEVEL = 1000
    }
}
