// Stand-in for mobile-ffmpeg (native on Android, not served here): one output line of a run.
package com.arthenica.mobileffmpeg

class LogMessage(val level: Level, val text: String) {
    override fun toString(): String = "LogMessage{level=$level, text='$text'}"
}
