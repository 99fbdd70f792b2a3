/*
 * Wraps one Android MediaPlayer for a single audio path and reports start, pause, stop, seek,
 * progress and errors to an RTPlayerCallback. setData builds and synchronously prepares a fresh
 * player through setPreparePlayer. playOrPause, seek and onPrepared start playback at a stored
 * position, install a completion listener and start a progress Timer. pause saves the position
 * into pauseTime and pausePos, and release stops the player, frees it and forgets the path. The
 * Timer runs on its own thread and reads mediaPlayer while the caller's thread may be changing it.
 */
package com.ow.rt07.utils.audioplayer

import android.content.Context
import android.media.MediaPlayer
import android.util.Log

import com.ow.rt07.utils.audioplayer.exception.PermissionDeniedException
import com.ow.rt07.utils.audioplayer.exception.PlayerDataSourceException

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

class RTAudioPlayer(private val context: Context, lis: RTPlayerCallback) : MediaPlayer.OnPreparedListener {
    private var dataSource: String? = null
    var isPause: Boolean = false
    var isLoop: Boolean = false
    /**
     * When true, the next playOrPause does not start playback; it clears this flag and reports
     * onSeekPlay instead.
     */
    var isTouched: Boolean = false

    private var timerProgress: Timer? = null
    private var isPrepared = false
    var listener: RTPlayerCallback? = lis

    var mediaPlayer: MediaPlayer? = null

    private var pauseTime: Long = 0
    /**
     * Starts as a copy of pauseTime (0) and is assigned separately afterwards; pause and seek set
     * both, but playOrPause resets only this one to 0.
     */
    var pausePos = pauseTime

    fun setData(path: String) {
        // A call with the same path while a player exists keeps the current player and its
        // position.
        if (mediaPlayer == null || dataSource == null || dataSource != path) {
            dataSource = path
            setPreparePlayer()
        }
    }

    private fun setPreparePlayer() {
        dataSource?.also {
            try {
                isPrepared = false
                // Frees the previous native player before replacing it; isPrepared is already
                // false, so a failed prepare leaves it false.
                mediaPlayer?.release()
                mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer?.setDataSource(it)
                    mediaPlayer?.prepare()
                    isPrepared = true
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            } catch (e: IOException) {
                // Each of the four caught types is mapped the same way: a message containing
                // "Permission denied" becomes PermissionDeniedException, anything else
                // PlayerDataSourceException; other exception types reach the caller.
                if (e.message?.contains("Permission denied") == true) {
                    listener?.onError(PermissionDeniedException())
                } else {
                    listener?.onError(PlayerDataSourceException())
                }
            } catch (e: IllegalArgumentException) {
                if (e.message?.contains("Permission denied") == true) {
                    listener?.onError(PermissionDeniedException())
                } else {
                    listener?.onError(PlayerDataSourceException())
                }
            } catch (e: IllegalStateException) {
                if (e.message?.contains("Permission denied") == true) {
                    listener?.onError(PermissionDeniedException())
                } else {
                    listener?.onError(PlayerDataSourceException())
                }
            } catch (e: SecurityException) {
                if (e.message?.contains("Permission denied") == true) {
                    listener?.onError(PermissionDeniedException())
                } else {
                    listener?.onError(PlayerDataSourceException())
                }
            }
        }
    }

    fun playOrPause() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    pause()
                    return
                }
                if (!isTouched) {
                    isPause = false
                    // This branch only prepares, and on IllegalStateException rebuilds the player
                    // and tries again; it never starts playback, so a second playOrPause call is
                    // needed to play.
                    if (!isPrepared) {
                        Log.e("TAG", "!isPrepared")
                        try {
                            mediaPlayer?.prepare()
                            isPrepared = true
                        } catch (e: IllegalStateException) {
                            setPreparePlayer()
                            try {
                                mediaPlayer?.prepare()
                            } catch (e: IllegalStateException) {
                                setPreparePlayer()
                            }
                        }
                    } else {
                        mediaPlayer?.start()
                        // Resumes at pausePos. For example, after pausing at 12,000 ms, playback
                        // restarts at 12,000, and then pausePos is zeroed below.
                        mediaPlayer?.seekTo(pausePos.toInt())
                        listener?.onStartPlay()
                        mediaPlayer?.setOnCompletionListener {
                            Log.d("TAG", "stop at playOrPause")
                            // Looping calls playOrPause again on a stopped player, so it restarts
                            // at pausePos, which is 0 unless pause or seek changed it.
                            if (isLoop) {
                                playOrPause()
                            } else {
                                listener?.onStopPlay()
                            }
                        }
                        setProgress()
                    }

                    pausePos = 0L
                } else {
                    Log.d("TAG", "Seek in here !")
                    isTouched = false
                    listener?.onSeekPlay()
                }
            } else
                Log.e("TAG", "Player is null")
        } catch (e: IllegalStateException) {
            Log.e("TAG", "Player is not initialized!")
        }
    }

    /**
     * Adopts mp if it differs from the current player, stopping and releasing the old one. It
     * resumes at pauseTime rather than pausePos, and its completion handler ignores isLoop.
     */
    override fun onPrepared(mp: MediaPlayer) {
        if (mediaPlayer !== mp) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = mp
        }
        isPrepared = true

        mediaPlayer?.start()
        mediaPlayer?.seekTo(pauseTime.toInt())
        listener?.onStartPlay()

        mediaPlayer?.setOnCompletionListener {
            Log.d("TAG", "stop at onPrepared")
            listener?.onStopPlay()
        }
        setProgress()
    }

    /**
     * Both stored positions always change, but playback starts at mills only when a player exists
     * and is idle; while playing, the value takes effect at the next resume.
     */
    fun seek(mills: Long) {
        pauseTime = mills
        pausePos = mills
        try {
            if (mediaPlayer != null && mediaPlayer?.isPlaying == false) {
                Log.d("TAG", pausePos.toString())
                isPause = false

                mediaPlayer?.start()
                mediaPlayer?.seekTo(pausePos.toInt())
                listener?.onStartPlay()
                mediaPlayer?.setOnCompletionListener {
                    Log.d("TAG", "stop at seek")
                    if (isLoop) {
                        // Looping from here returns to the seek point rather than to 0.
                        mediaPlayer?.seekTo(pausePos.toInt())
                        mediaPlayer?.start()
                    } else {
                        listener?.onStopPlay()
                    }
                }
                setProgress()
            }
        } catch (e: IllegalStateException) {
            Log.e("TAG", "Player is not initialized!")
        }
    }

    private fun setProgress() {
        // Only one progress timer may run at a time
        timerProgress?.cancel()
        // A cancelled java.util.Timer cannot schedule again, so each start needs a new one.
        timerProgress = Timer()
        // Fires at once and then every VISUALIZATION_INTERVAL ms, but reports only while the
        // player is playing.
        timerProgress!!.schedule(object : TimerTask() {
            override fun run() {
                try {
                    if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                        listener?.onPlayProgress(mediaPlayer?.currentPosition?.toLong() ?: 0)
                    }
                } catch (e: IllegalStateException) {
                    Log.e("TAG", "Player is not initialized!")
                }
            }
        }, 0, VISUALIZATION_INTERVAL)
    }

    fun pause() {
        // The timer is cancelled even when the player is not playing, so an idle player sends no
        // progress.
        if (timerProgress != null) {
            timerProgress!!.cancel()
            timerProgress!!.purge()
        }
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
                listener?.onPausePlay()
                // Read after pausing, so it is the exact point where playback halted.
                pauseTime = mediaPlayer?.currentPosition?.toLong() ?: 0
                isPause = true
                pausePos = pauseTime
            }
        }
    }

    private fun stop() {
        if (timerProgress != null) {
            timerProgress!!.cancel()
            timerProgress!!.purge()
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            // Removing the handler keeps a later completion from sending a second onStopPlay.
            mediaPlayer!!.setOnCompletionListener(null)
            // A stopped MediaPlayer must be prepared again before it can start, so the next
            // playOrPause takes the prepare branch.
            isPrepared = false
            listener?.onStopPlay()
            mediaPlayer?.currentPosition
            pauseTime = 0
        }
        isPause = false
        pausePos = 0L
    }

    fun isPlaying(): Boolean {
        return try {
            // Any IllegalStateException is turned into false, so callers never see it.
            mediaPlayer?.isPlaying ?: false
        } catch (e: IllegalStateException) {
            Log.e("TAG", "Player is not initialized!")
            false
        }
    }

    fun release() {
        // Stops first so the timer is cancelled and onStopPlay is sent while the player is still
        // valid.
        stop()
        mediaPlayer?.let {
            it.release()
            mediaPlayer = null
        }
        isPrepared = false
        isPause = false
        // Clearing the path makes the next setData rebuild the player, even for the same path.
        dataSource = null
    }
}
