// Stand-in for mobile-ffmpeg (native on Android, not served here): receives output lines.
package com.arthenica.mobileffmpeg

fun interface LogCallback {
    fun apply(message: LogMessage)
}
