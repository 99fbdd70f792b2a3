// Stand-in for mobile-ffmpeg (native on Android, not served here): runs the machine's ffmpeg.
package com.arthenica.mobileffmpeg

import java.util.Locale

object FFmpeg {

    private val frameRegex = Regex("""frame=\s*(\d+)""")
    private val fpsRegex = Regex("""fps=\s*([\d.]+)""")
    private val qualityRegex = Regex("""\bq=\s*(-?[\d.]+)""")
    private val sizeRegex = Regex("""size=\s*(\d+)\s*(ki?B|KiB|kB|B)""", RegexOption.IGNORE_CASE)
    private val timeRegex = Regex("""time=\s*(-?)(\d+):(\d+):(\d+(?:\.\d+)?)""")
    private val bitrateRegex = Regex("""bitrate=\s*([\d.]+)\s*kbits/s""")
    private val speedRegex = Regex("""speed=\s*([\d.eE+-]+)x""")

    /**
     * Runs one command line, e.g. `-y -i "in put.mp3" -vn "out.mp3"`. Blocks until ffmpeg ends.
     * Returns [Config.RETURN_CODE_SUCCESS], [Config.RETURN_CODE_CANCEL] or ffmpeg's exit code.
     */
    @JvmStatic
    fun execute(command: String): Int = execute(FFmpegProcess.splitCommand(command))

    /** Runs ffmpeg with these arguments (no program name). Blocks until it ends. */
    @JvmStatic
    fun execute(arguments: Array<String>): Int {
        // Without -y (or -n) ffmpeg would ask on stdin before overwriting an existing output.
        val args = if ("-y" in arguments || "-n" in arguments) arguments.toList() else listOf("-y") + arguments
        val output = StringBuilder()
        val rc = FFmpegProcess.run("ffmpeg", args) { line ->
            output.append(line).append('\n')
            Config.onLog(LogMessage(Level.AV_LOG_STDERR, line))
            parseStatistics(line)?.let { Config.onStatistics(it) }
        }
        Config.onRunFinished(output.toString())
        return rc
    }

    /** Stops the running ffmpeg commands; their execute calls return RETURN_CODE_CANCEL. */
    @JvmStatic
    fun cancel() {
        FFmpegProcess.cancelAll()
    }

    internal fun parseStatistics(line: String): Statistics? {
        val time = timeRegex.find(line) ?: return null
        val (sign, hours, minutes, seconds) = time.destructured
        var millis = ((hours.toLong() * 3600 + minutes.toLong() * 60) * 1000 +
            Math.round(seconds.toDouble() * 1000)).toInt()
        if (sign == "-") millis = -millis
        val size = sizeRegex.find(line)?.let {
            val value = it.groupValues[1].toLong()
            if (it.groupValues[2].lowercase(Locale.US).startsWith("k")) value * 1024 else value
        } ?: 0L
        return Statistics(
            frameRegex.find(line)?.groupValues?.get(1)?.toIntOrNull() ?: 0,
            fpsRegex.find(line)?.groupValues?.get(1)?.toFloatOrNull() ?: 0f,
            qualityRegex.find(line)?.groupValues?.get(1)?.toFloatOrNull() ?: 0f,
            size,
            millis,
            bitrateRegex.find(line)?.groupValues?.get(1)?.toDoubleOrNull() ?: 0.0,
            speedRegex.find(line)?.groupValues?.get(1)?.toDoubleOrNull() ?: 0.0
        )
    }
}
