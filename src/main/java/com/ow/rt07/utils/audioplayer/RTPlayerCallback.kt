/*
 * Events RTAudioPlayer reports: playback state changes, progress in milliseconds, and errors.
 */
package com.ow.rt07.utils.audioplayer

import com.ow.rt07.utils.audioplayer.exception.AudioException

interface RTPlayerCallback {
    fun onStartPlay()
    fun onStopPlay()
    fun onPausePlay()
    fun onSeekPlay()
    fun onPlayProgress(mills: Long)
    fun onError(throwable: AudioException)
}
