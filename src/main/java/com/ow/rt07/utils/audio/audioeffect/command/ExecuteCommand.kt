/*
 * Runs one FFmpeg command synchronously and forwards the library's log and statistics events to
 * the caller's lambdas while it runs. When the command finishes, it reports the outcome once as a
 * boolean.
 */
package com.ow.rt07.utils.audio.audioeffect.command

import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.LogMessage
import com.arthenica.mobileffmpeg.Statistics

object ExecuteCommand {
    fun execute(
        command: String,
        callbackProcess: (logMessage: LogMessage) -> Unit,
        callbackStatisticsLog: (statistics: Statistics) -> Unit,
        callbackExecute: (isSuccess: Boolean) -> Unit
    ) {
        // These are global Config callbacks, so they are installed just before the run and cleared
        // right after it; otherwise events from later commands would still reach these lambdas.
        Config.enableLogCallback { message ->
            callbackProcess(LogMessage(message.level, message.text))
        }
        Config.enableStatisticsCallback { newStatistics ->
            callbackStatisticsLog(
                Statistics(
                    newStatistics.videoFrameNumber, newStatistics.videoFps, newStatistics.videoQuality,
                    newStatistics.size, newStatistics.time, newStatistics.bitrate, newStatistics.speed
                )
            )
        }
        val rc = FFmpeg.execute(command)
        Config.enableLogCallback(null)
        Config.enableStatisticsCallback(null)
        when (rc) {
            Config.RETURN_CODE_SUCCESS -> {
                callbackExecute(true)
            }

            // A cancelled run is still reported to the caller as a failure.
            Config.RETURN_CODE_CANCEL -> {
                FFmpeg.cancel()
                callbackExecute(false)
            }

            else -> {
                // Any other code logs the last command output at INFO level before reporting
                // failure.
                Config.printLastCommandOutput(Log.INFO)
                callbackExecute(false)
            }
        }
    }
}
