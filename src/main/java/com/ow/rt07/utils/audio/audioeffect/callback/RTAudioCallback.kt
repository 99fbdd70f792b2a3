/*
 * Listener for an audio job's success, failure text, cancellation, log messages and statistics;
 * each method has an empty default body.
 */
package com.ow.rt07.utils.audio.audioeffect.callback

import com.arthenica.mobileffmpeg.LogMessage
import com.arthenica.mobileffmpeg.Statistics
import com.ow.rt07.utils.audio.audioeffect.types.AudioOperation
import java.io.File

interface RTAudioCallback {
    fun success(file: File?, audioOperation: AudioOperation) {}
    fun failed(error: String) {}
    fun cancel() {}
    fun process(logMessage: LogMessage?) {}
    fun statisticsProcess(statistics: Statistics) {}
}
