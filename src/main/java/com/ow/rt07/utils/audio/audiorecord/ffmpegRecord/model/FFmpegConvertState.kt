package com.ow.rt07.utils.audio.audiorecord.ffmpegRecord.model

/**
 * Progress of converting the raw recording into the destination file.
 */
enum class FFmpegConvertState {
    START, SUCCESS, ERROR
}
