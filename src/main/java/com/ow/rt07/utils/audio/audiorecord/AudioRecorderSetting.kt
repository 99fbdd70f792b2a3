package com.ow.rt07.utils.audio.audiorecord

import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig
import com.ow.rt07.utils.audio.audiorecord.source.AudioSource
import java.io.File

/**
 * What AudioRecorder.setUp configures: the destination file, the record format, the sample
 * source and the callbacks fired from the recording thread.
 */
class AudioRecorderSetting {
    var destFile: File? = null
    var recordConfig: AudioRecordConfig = AudioRecordConfig.defaultConfig()

    /**
     * Where the samples come from; without one, the microphone in recordConfig's format.
     */
    var audioSource: AudioSource? = null

    /**
     * Each chunk of PCM bytes as it is read.
     */
    var chunkAvailableCallback: ((ByteArray) -> Unit)? = null

    /**
     * Recorded time in ms of a chunk whose samples all stay under the silence level.
     */
    var silentDetectedCallback: ((Long) -> Unit)? = null

    /**
     * Once per recorded second: recorded time in ms, and wall-clock ms since recording started.
     */
    var timerCountCallback: ((Long, Long) -> Unit)? = null
    var debugMode: Boolean = false
}
