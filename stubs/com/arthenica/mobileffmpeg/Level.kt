// Stand-in for mobile-ffmpeg (native on Android, not served here): log levels of LogMessage.
package com.arthenica.mobileffmpeg

enum class Level {
    /** A line the ffmpeg process wrote on its standard error. */
    AV_LOG_STDERR,
    AV_LOG_INFO,
    AV_LOG_ERROR
}
