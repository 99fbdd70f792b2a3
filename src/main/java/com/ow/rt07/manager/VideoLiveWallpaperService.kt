/*
 * Shows a video as a live wallpaper, playing it on a loop. The service keeps `path`, which comes
 * from the start intent, in a field of the outer class. Every `VideoEngine` reads that field and
 * falls back to `AppPreferences.pathSetLiveWallpaper` when it is empty. Each engine owns one
 * `MediaPlayer`: `onSurfaceCreated` builds it if needed, loads the path and attaches the surface,
 * and `onSurfaceDestroyed` releases it. A broadcast with action
 * "startedInPreviewLiveWallpaperMode" calls `reloadPlayer`, which for a non-preview engine saves
 * the path to preferences and loads it again.
 */
package com.ow.rt07.manager

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Build
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.view.SurfaceHolder

import androidx.core.app.NotificationCompat

import com.ow.rt07.R

import java.io.IOException

class VideoLiveWallpaperService : WallpaperService() {
    /**
     * Outer-class field, so all engines see the same value; empty means no video has been given
     * yet.
     */
    var path = ""
    override fun onCreate() {
        super.onCreate()
        Log.e("WallpaperService", "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("VideoLiveWallpaperService", "onDestroy")
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A missing intent or extra yields an empty path, which makes engines fall back to the
        // stored preference. `START_REDELIVER_INTENT` asks the system to redeliver this intent if
        // the process is killed, so the path is recovered.
        path = intent?.getStringExtra("path") ?: ""
        Log.e("WallpaperService", "path = $path")
        return Service.START_REDELIVER_INTENT
    }

    override fun onCreateEngine(): Engine {
        Log.e("WallpaperService", "onCreateEngine")
        return VideoEngine()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun startForeground() {
        var channelId = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel("ow.ringtones.wallpaper.themes.video.service", "Live Wallpaper Service")
        }
        val mBuilder = NotificationCompat.Builder(this, channelId)
            .setOngoing(false)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentTitle("Live wallpaper")
            .setContentText("Live wallpaper is running")
        val notification = mBuilder.build()
        startForeground(101, notification)
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    /**
     * An inner class, so it reads and writes the service's `path` directly.
     */
    inner class VideoEngine : Engine() {
        var player: MediaPlayer? = null
        val TAG = javaClass.simpleName
        /**
         * Any broadcast that matches the filter registered in `onCreate` reloads the video.
         */
        private val reloadBroadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {
            override fun onReceive(contxt: Context, intent: Intent) {
                reloadPlayer()
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            initMediaPlayer()
            // Registered here and unregistered in onDestroy, so every registration is
            // matched by one teardown.
            registerReceiver(reloadBroadcastReceiver, IntentFilter("startedInPreviewLiveWallpaperMode"))
        }

        /**
         * Only creates the player and attaches its listeners; no source is set until `playMedia`.
         * Exceptions are printed and swallowed, so `player` can stay null, and callers check for
         * that.
         */
        private fun initMediaPlayer() {
            try {
                player = MediaPlayer()
                player?.setOnPreparedListener {
                    Log.e(TAG, "setOnPreparedListener")
                        // Looping makes the video repeat without end instead of stopping on its
                        // last frame.
                        it.isLooping = true
                        it.start()
                }
                player?.setOnErrorListener { _, i, i2 ->
                    Log.e(TAG, "error i1 = $i == i2 = $i2")
                    // Returning false marks the error as unhandled, so `MediaPlayer` goes on to
                    // call any completion listener.
                    false
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Does nothing when `player` is null. Any failure is printed and leaves the player
         * unprepared, so no video plays and nothing is thrown.
         */
        private fun playMedia(url: String) {
            if (player != null) {
                try {
                    // `reset` returns the player to the idle state, the only state in which
                    // `setDataSource` is accepted, so a player that is already playing can be
                    // loaded again.
                    player?.reset()
                    player?.setDataSource(url)
                    player?.prepare()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            Log.e(TAG, "onSurfaceCreated = $path &&& isPreview = $isPreview")
            // Used when the service received no path. The stored preference is then copied into
            // the shared field.
            if (path.isEmpty()) {
                path = AppPreferences.pathSetLiveWallpaper
            }

            // `player` is null after an earlier `onSurfaceDestroyed`, so it is rebuilt here.
            if(player == null){
                initMediaPlayer()
            }
            if (path.isNotEmpty() && player != null) {
                playMedia(path)
                // The video is drawn onto this wallpaper surface; the surface is attached after
                // the source has been prepared.
                player?.setSurface(holder.surface)
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            Log.e(TAG, "onSurfaceDestroyed")
            // Stops and frees the native player. Setting `player` to null makes the next
            // `onSurfaceCreated` build a new one.
            if (player != null) {
                player?.stop()
                player?.release()
                player = null
            }
            Log.e(TAG, "onSurfaceDestroyed = $path &&& isPreview = $isPreview")
        }

        override fun onDestroy() {
            // Pairs with the registration in `onCreate`.
            unregisterReceiver(reloadBroadcastReceiver)
            super.onDestroy()
        }

        /**
         * Method used to reload video after a change
         */
        internal fun reloadPlayer() {
            Log.e(TAG, "reloadPlayer = $path &&& isPreview = $isPreview")
            // Preview engines ignore the reload, so only a non-preview engine writes the path to
            // preferences and restarts playback with it.
            if (!isPreview){
                AppPreferences.pathSetLiveWallpaper = path
                if(player == null){
                    initMediaPlayer()
                }
                playMedia(path)
            }
        }
    }
}
