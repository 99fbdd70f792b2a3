/*
 * Keeps the app's view of audio playback and turns each playback command into an intent for
 * PlayerService, sent with an action string and started as a foreground service on Android 8.0 and
 * later. play acts as a toggle: it compares the requested URL with the stored path and the current
 * state to choose between start, pause and resume. The state, path and currentTime fields are
 * public and mutable; within this object, state is set only in start, and path and currentTime are
 * only cleared, in stop.
 */
package com.ow.rt07.utils.audioplayer

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.util.Log

import com.ow.rt07.manager.PlayerService

object DTPlayerManager {
    private val TAG = "DTPlayerManager"

    var state: DTPlayerState = DTPlayerState.NONE
    /**
     * Renames the generated getter so it does not clash on the JVM with the isLooping() function
     * below, which has the same name and signature.
     */
    @get:JvmName("isLoopingValue")
    var isLooping: Boolean = false
    fun isLooping(): Boolean = isLooping
    var currentTime: Int = 0
    var path: String? = null

    fun play(urlString: String,activity: Activity) {
        // An empty URL is ignored and no intent is sent.
        if (urlString.isEmpty()) return
        if (path == null) {
            Log.e(TAG, "play path == null");
            this.start(urlString,activity);
        }
        else if (path == urlString) {
            Log.e(TAG, "play path == urlString");
            // For the same path, PLAYING pauses, PAUSE or PREPARED resumes, and NONE or PREPARING
            // only logs.
            if (this.state == DTPlayerState.PLAYING) {
                Log.e(TAG, "play state == DTPlayerState.PLAYING");
                this.pause(activity)
            } else if (this.state == DTPlayerState.PAUSE) {
                Log.e(TAG, "play state == DTPlayerState.PAUSE");
                this.resume(activity);
            } else if (this.state == DTPlayerState.PREPARED) {
                Log.e(TAG, "play state == DTPlayerState.PREPARED");
                this.resume(activity);
            } else {
                Log.e(TAG, "play else");
            }
        } else {
            Log.e(TAG, "play path != urlString");
            this.start(urlString,activity);
        }
    }

    fun start(url: String,activity: Activity) {
        // State becomes PREPARING before the intent is sent; path itself is not stored here.
        state = DTPlayerState.PREPARING
        var intent = Intent(activity, PlayerService::class.java)
        intent.putExtra("path",url)
        intent.setAction("PlayerService_start")
        // API 26 and above require startForegroundService when the app may be in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }

    fun resume(activity: Activity) {
        var intent = Intent(activity, PlayerService::class.java)
        intent.setAction("PlayerService_play")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }

    fun pause(activity: Activity) {
        var intent = Intent(activity, PlayerService::class.java)
        intent.setAction("PlayerService_pause")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }

    fun stop(activity: Activity) {
        var intent = Intent(activity, PlayerService::class.java)
        intent.setAction("PlayerService_stop")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
        // Path and currentTime are cleared straight after sending the intent; state keeps its last
        // value.
        this.path = null
        this.currentTime = 0
    }

    fun seek(activity: Activity, toTime: Long = 0) {
        var intent = Intent(activity, PlayerService::class.java)
        intent.setAction("PlayerService_seek")
        // Sent as a Long extra; with the default of 0 the seek goes to the start.
        intent.putExtra("time",toTime)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }

    fun looping(activity: Activity, looping: Boolean) {
        // The flag is stored only in this object; the intent carries the action but no looping
        // value.
        this.isLooping = looping;
        var intent = Intent(activity, PlayerService::class.java)
        intent.setAction("PlayerService_loop")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
    }

    fun checkPlaying(withPath: String): Boolean {
        // True only when path is non-null and equal to withPath.
        return path?.let {
            it == withPath
        } ?: kotlin.run {
            false
        }
    }

    fun currentSeconds(): Int {
        // currentTime is in milliseconds and is truncated, so 2999 gives 2.
        return this.currentTime / 1000
    }
}
