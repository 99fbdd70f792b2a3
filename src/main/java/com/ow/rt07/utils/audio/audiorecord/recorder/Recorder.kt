package com.ow.rt07.utils.audio.audiorecord.recorder

/**
 * One recording into one file. startRecording returns at once; the capture runs on its own
 * thread until stopRecording.
 */
interface Recorder {
    fun startRecording()
    fun stopRecording()
}
