// Stand-in for mobile-ffmpeg (native on Android, not served here): runs the machine's ffmpeg /
// ffprobe binaries with ProcessBuilder. Shared by FFmpeg, FFprobe and the AudioTool stand-in.
package com.arthenica.mobileffmpeg

import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CopyOnWriteArraySet

internal object FFmpegProcess {

    private class Running(val process: Process) {
        @Volatile
        var cancelled = false
    }

    private val running = CopyOnWriteArraySet<Running>()

    /**
     * Splits a command line the way a shell would for the commands this app builds: on whitespace,
     * keeping "double" or 'single' quoted parts together and dropping the quotes.
     */
    fun splitCommand(command: String): Array<String> {
        val args = ArrayList<String>()
        val current = StringBuilder()
        var inToken = false
        var quote: Char? = null
        for (c in command) {
            when {
                quote != null -> if (c == quote) quote = null else current.append(c)
                c == '"' || c == '\'' -> {
                    quote = c
                    inToken = true
                }
                c.isWhitespace() -> if (inToken) {
                    args.add(current.toString())
                    current.setLength(0)
                    inToken = false
                }
                else -> {
                    current.append(c)
                    inToken = true
                }
            }
        }
        if (inToken) args.add(current.toString())
        return args.toTypedArray()
    }

    /**
     * Runs [program] with [args], stdin from /dev/null and stderr merged into stdout. Every output
     * line (ffmpeg ends its progress lines with '\r') goes to [onLine]. Returns the exit code, or
     * [Config.RETURN_CODE_CANCEL] when [cancelAll] stopped the process.
     */
    fun run(program: String, args: List<String>, onLine: ((String) -> Unit)?): Int {
        val builder = ProcessBuilder(listOf(program) + args)
            .redirectErrorStream(true)
            .redirectInput(ProcessBuilder.Redirect.from(File("/dev/null")))
        val process = try {
            builder.start()
        } catch (e: IOException) {
            onLine?.invoke("Cannot run $program: ${e.message}")
            return 1
        }
        val entry = Running(process)
        running.add(entry)
        try {
            InputStreamReader(process.inputStream, Charsets.UTF_8).use { reader ->
                val line = StringBuilder()
                val buffer = CharArray(4096)
                while (true) {
                    val n = reader.read(buffer)
                    if (n < 0) break
                    for (i in 0 until n) {
                        val c = buffer[i]
                        if (c == '\n' || c == '\r') {
                            if (line.isNotEmpty()) onLine?.invoke(line.toString())
                            line.setLength(0)
                        } else {
                            line.append(c)
                        }
                    }
                }
                if (line.isNotEmpty()) onLine?.invoke(line.toString())
            }
            val rc = process.waitFor()
            return if (entry.cancelled) Config.RETURN_CODE_CANCEL else rc
        } catch (e: InterruptedException) {
            process.destroy()
            Thread.currentThread().interrupt()
            return Config.RETURN_CODE_CANCEL
        } catch (e: IOException) {
            return if (entry.cancelled) Config.RETURN_CODE_CANCEL else 1
        } finally {
            running.remove(entry)
        }
    }

    /** Stops every process started by [run] that is still going. */
    fun cancelAll() {
        for (entry in running) {
            entry.cancelled = true
            entry.process.destroy()
        }
    }
}
