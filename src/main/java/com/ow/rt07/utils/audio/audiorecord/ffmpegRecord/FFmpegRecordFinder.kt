package com.ow.rt07.utils.audio.audiorecord.ffmpegRecord

import com.ow.rt07.utils.audio.audiorecord.config.AudioRecordConfig
import com.ow.rt07.utils.audio.audiorecord.recorder.RecordFinder
import com.ow.rt07.utils.audio.audiorecord.recorder.Recorder
import com.ow.rt07.utils.audio.audiorecord.recorder.WavAudioRecorder
import com.ow.rt07.utils.audio.audiorecord.writer.RecordWriter
import java.io.File

/**
 * A ".wav" destination is written directly; any other extension (mp3, aac, m4a, flac, ...) is
 * recorded as WAV and converted by ffmpeg.
 */
class FFmpegRecordFinder : RecordFinder {
    override fun find(
        extension: String,
        file: File,
        writer: RecordWriter,
        config: AudioRecordConfig
    ): Recorder {
        return when (extension.lowercase()) {
            "wav" -> WavAudioRecorder(file, writer, config)
            else -> FFmpegAudioRecorder(file, writer, config)
        }
    }
}
