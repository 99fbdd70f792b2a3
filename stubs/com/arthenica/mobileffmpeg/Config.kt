// Stand-in for mobile-ffmpeg (native on Android, not served here): global callbacks, return codes
// and the output of the last command run by FFmpeg.
package com.arthenica.mobileffmpeg

import android.util.Log

object Config {
    const val RETURN_CODE_SUCCESS = 0
    const val RETURN_CODE_CANCEL = 255

    private const val TAG = "mobile-ffmpeg"

    @Volatile
    internal var logCallback: LogCallback? = null

    @Volatile
    internal var statisticsCallback: StatisticsCallback? = null

    @Volatile
    private var lastCommandOutput: String = ""

    @Volatile
    private var lastStatistics: Statistics? = null

    @JvmStatic
    fun enableLogCallback(callback: LogCallback?) {
        logCallback = callback
    }

    @JvmStatic
    fun enableStatisticsCallback(callback: StatisticsCallback?) {
        statisticsCallback = callback
    }

    /** Forgets the statistics of earlier runs. */
    @JvmStatic
    fun resetStatistics() {
        lastStatistics = null
    }

    @JvmStatic
    fun getLastReceivedStatistics(): Statistics? = lastStatistics

    @JvmStatic
    fun getLastCommandOutput(): String = lastCommandOutput

    /** Writes the last command's output to logcat with the given priority (e.g. Log.INFO). */
    @JvmStatic
    fun printLastCommandOutput(logPriority: Int) {
        // logcat cuts long entries, so the output goes out in pieces.
        val output = lastCommandOutput
        var start = 0
        while (start < output.length) {
            val end = minOf(output.length, start + 4000)
            Log.println(logPriority, TAG, output.substring(start, end))
            start = end
        }
    }

    internal fun onRunFinished(output: String) {
        lastCommandOutput = output
    }

    internal fun onStatistics(statistics: Statistics) {
        lastStatistics = statistics
        statisticsCallback?.apply(statistics)
    }

    internal fun onLog(message: LogMessage) {
        logCallback?.apply(message)
    }
}
