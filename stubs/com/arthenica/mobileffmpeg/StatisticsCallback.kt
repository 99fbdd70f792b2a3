// Stand-in for mobile-ffmpeg (native on Android, not served here): receives progress statistics.
package com.arthenica.mobileffmpeg

fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}
