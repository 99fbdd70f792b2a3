package com.ow.rt07.utils.audio.audiorecord.recorder

import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig
import com.ow.rt07.utils.audio.audiorecord.writer.RecordWriter
import java.io.File

/**
 * Picks the Recorder for a destination file. Implementations need a public no-arg constructor:
 * AudioRecorder.setUp builds them from their class.
 */
interface RecordFinder {
    fun find(extension: String, file: File, writer: RecordWriter, config: AudioRecordConfig): Recorder
}
