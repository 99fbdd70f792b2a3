package com.ow.rt07.utils.audio.audiorecord.source

import android.media.AudioRecord
import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig

/**
 * Where recorded samples come from. Each recording asks for a started AudioRecord and releases it
 * when done.
 */
interface AudioSource {
    val config: AudioRecordConfig

    /**
     * Size in bytes of one read from the AudioRecord.
     */
    val bufferSize: Int

    /**
     * Builds and starts a new AudioRecord with this source's config.
     */
    fun preparedToRecord(): AudioRecord

    /**
     * True while an AudioRecord made by preparedToRecord is recording.
     */
    fun isRecordAvailable(): Boolean

    /**
     * Stops and releases the AudioRecord made by preparedToRecord.
     */
    fun release()
}
