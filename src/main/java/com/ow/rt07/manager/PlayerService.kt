/*
 * Runs audio playback of one path at a time inside a foreground service, driven by action intents
 * sent to onStartCommand and also reachable by bound clients through LocalBinder. A start or play
 * command reuses or creates the MediaPlayer, resets it, sets the path and prepares asynchronously;
 * onPrepared then applies looping and starts playback. Playback status lives in the shared
 * DTPlayerManager object, whose state gates most commands, while a main-thread Runnable polls the
 * player each second, moves the state to PLAYING or PAUSE and records the current time.
 * Preparation, progress and completion are reported to the rest of the app as broadcasts named in
 * the companion object.
 */
package com.ow.rt07.manager

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import com.ow.rt07.R
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.audioplayer.DTPlayerState.NONE
import com.ow.rt07.utils.audioplayer.DTPlayerState.PAUSE
import com.ow.rt07.utils.audioplayer.DTPlayerState.PLAYING
import com.ow.rt07.utils.audioplayer.DTPlayerState.PREPARED
import com.ow.rt07.utils.audioplayer.DTPlayerState.PREPARING
import java.io.IOException
import org.jetbrains.anko.runOnUiThread

class PlayerService: Service(),
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnSeekCompleteListener{

    /**
     * Created lazily by setDataSource and reused across tracks through reset; released only in
     * onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Position saved by pauseMedia for resumeMedia to seek back to.
     */
    private var resumePosition: Int = 0
    /**
     * Progress poller built by addTimer; kept in a field so removeTimer can cancel the same
     * instance and the Runnable can repost itself.
     */
    private var updateProgress: Runnable? = null
    /**
     * Main-looper handler, so progress ticks run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Overwritten by every command from its "path" extra, so it becomes empty after any command
     * sent without one.
     */
    private var path: String = ""
    private val iBinder = LocalBinder()
    // Binder given to clients

    inner class LocalBinder: Binder(){

        fun getService() : PlayerService {
            // Return this instance of PlayerService so clients can call public methods
            return this@PlayerService
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Every binding gets the same LocalBinder, so all clients reach this one service instance.
        return iBinder
    }



    override fun onCreate() {
        super.onCreate()

        // The service goes to the foreground as soon as it is created, before any command arrives.
        startForeground()

    }

    /**
     * Builds a minimum-priority service notification and puts the service in the foreground with
     * it; any exception is only logged, and the service keeps running in the background.
     */
    private fun startForeground() {
        try {
            // Notification channels exist only from Android O; older versions get an empty id,
            // which NotificationCompat does not use there.
            val channelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel(
                        "ow.ringtones.wallpaper.themes.player.service",
                        "Ringtones Service"
                    )
                } else {
                    ""
                }
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            val notification = notificationBuilder.setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()

            startForeground(101, notification)
        } catch (e: Exception) {
            Log.e("PlayerService","error = "+e.localizedMessage)
        }
    }
    /**
     * Registers a silent channel (IMPORTANCE_NONE) with private lockscreen visibility and returns
     * its id for the notification builder.
     */
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_NONE
        ).apply {
            lightColor = Color.BLUE
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        }
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    /**
     * Dispatches on intent.action; each branch except START checks DTPlayerManager.state first, so
     * a command that does not fit the current state is ignored.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        try {

            path = intent.getStringExtra("path") ?: ""

            val action = intent.action
            if (action != null) {
                Log.e("PlayerService","action = "+intent.action+" -- path = "+path)
                when (action) {
                    PLAYER_ACTION_START -> {
                        if (path.isNotEmpty()) {
                            setDataSource()
                        }
                    }
                    PLAYER_ACTION_STOP -> {
                        // PREPARING is included so a preparation still in progress can be
                        // cancelled by resetting the player.
                        if (DTPlayerManager.state == PLAYING || DTPlayerManager.state == PAUSE
                            || DTPlayerManager.state == PREPARED || DTPlayerManager.state == PREPARING
                        ) {
                            stopMedia()
                        }
                    }
                    // Toggles pause and play when a track is loaded; otherwise, for example in
                    // state NONE with a non-empty path, it loads and prepares that path like
                    // START.
                    PLAYER_ACTION_PLAY -> {
                        if (DTPlayerManager.state == PLAYING || DTPlayerManager.state == PAUSE
                            || DTPlayerManager.state == PREPARED
                        ) {
                            if (mediaPlayer != null) {
                                if (mediaPlayer!!.isPlaying) {
                                    pauseMedia()
                                } else {
                                    playMedia()
                                }
                            }
                        } else {
                            if (path.isNotEmpty()) {
                                setDataSource()
                            }
                        }
                    }
                    PLAYER_ACTION_PAUSE -> {
                        // pauseMedia further requires PLAYING, so in PREPARED this branch does
                        // nothing.
                        if (DTPlayerManager.state == PLAYING || DTPlayerManager.state == PREPARED) {
                            pauseMedia()
                        }
                    }
                    PLAYER_ACTION_LOOP -> {
                        if (DTPlayerManager.state == PLAYING || DTPlayerManager.state == PAUSE
                            || DTPlayerManager.state == PREPARED
                        ) {
                            setLooping()
                        }
                    }
                    PLAYER_ACTION_SEEK -> {
                        if (DTPlayerManager.state == PLAYING || DTPlayerManager.state == PAUSE
                            || DTPlayerManager.state == PREPARED
                        ) {
                           val  bundle = intent.extras
                            // The "time" extra is a Long in milliseconds narrowed to Int; a
                            // missing extra or bundle gives 0, which seeks to the start.
                            val miliSecondTime = bundle?.getLong("time")?.toInt() ?: 0
                            seekToTime(miliSecondTime)
                        }
                    }
                }
            }
        } catch (ignored:NullPointerException){
            // A null pointer anywhere in a command stops the whole service.
            Log.e("PlayerService","command err = "+ignored.localizedMessage)
            stopSelf()
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated until another
        // command is sent.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting first cancels the poller and sets state NONE before the player is released.
        stopMedia()
        mediaPlayer?.release()
        mediaPlayer = null
    }
    override fun onCompletion(mp: MediaPlayer) {
        Log.e("PlayerService","onCompletion")
        sendAudioPlayCompleted()

    }

    /**
     * Logs the known error codes, then resets the player and sets state NONE; returning false
     * reports the error to MediaPlayer as not handled.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK ->
                Log.d("MediaPlayer Error", "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK $extra")
            MediaPlayer.MEDIA_ERROR_SERVER_DIED ->
                Log.d("MediaPlayer Error", "MEDIA ERROR SERVER DIED $extra")
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> Log.d("MediaPlayer Error", "MEDIA ERROR UNKNOWN $extra")
        }
        stopMedia()
        return false
    }

    /**
     * Runs when prepareAsync finishes; the state stays PREPARED until the first progress tick sees
     * the player playing and sets PLAYING.
     */
    override fun onPrepared(mp: MediaPlayer) {
        Log.e("PlayerService","onPrepared")
        DTPlayerManager.state = PREPARED
        // Looping is reapplied for each prepared source from the shared DTPlayerManager flag.
        mediaPlayer?.isLooping = DTPlayerManager.isLooping
        sendMediaPrepare(true)
        playMedia()
    }

    override fun onSeekComplete(mp: MediaPlayer?) {}

    /**
     * Registers this service for all four MediaPlayer callbacks; without the prepared listener,
     * playback would never start after prepareAsync.
     */
    private fun initMediaPlayer() {
        Log.e("PLAYER","initMediaPlayer")
        mediaPlayer = MediaPlayer()
        with(mediaPlayer) {
            this?.setOnCompletionListener(this@PlayerService)
            this?.setOnErrorListener(this@PlayerService)
            this?.setOnPreparedListener(this@PlayerService)
            this?.setOnSeekCompleteListener(this@PlayerService)
        }
    }


    /**
     * Loads path into the player: it resets it, sets the source, starts asynchronous preparation
     * and broadcasts isPrepared=false, and playback then continues in onPrepared. Exceptions are
     * only printed, and DTPlayerManager.state is not changed here.
     */
    private fun setDataSource() {
        if (mediaPlayer == null)
            initMediaPlayer()
        if (mediaPlayer != null) {
            Log.e("PLAYER","setDataSource !- null")
            // The old poller is cancelled so it stops broadcasting progress for the previous
            // track.
            removeTimer()
            try {
                DTPlayerManager.path = path
                mediaPlayer?.reset()
                runOnUiThread {
                    mediaPlayer?.setDataSource(path)
                }

                mediaPlayer?.prepareAsync()
                sendMediaPrepare(false)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private fun playMedia() {
        // addTimer only posts the first tick, which runs on the main thread after this method
        // returns, so start() has already taken effect when the tick checks isPlaying.
        addTimer()
        mediaPlayer?.let {
            it.start()
            sendStateMediaPlayer()
        }
    }
    private fun pauseMedia() {
        removeTimer()
        // Only a PLAYING state pauses; right after onPrepared the state is still PREPARED until
        // the first tick, so a pause at that moment does nothing.
        if (DTPlayerManager.state == PLAYING && mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
            resumePosition = mediaPlayer!!.currentPosition
            DTPlayerManager.state = PAUSE
            sendStateMediaPlayer()
        }
    }
    /**
     * Resets rather than releases, keeping the instance for the next setDataSource; the state
     * becomes NONE even if mediaPlayer is null or reset throws.
     */
    private fun stopMedia() {
        removeTimer()
        if (mediaPlayer != null) {
            try {
                mediaPlayer?.reset()
            } catch (e: Exception) {
                Log.e("stopMedia release","error = "+e.localizedMessage)
            }
        }
        DTPlayerManager.state = NONE
    }
    /**
     * Seeks back to the position saved by pauseMedia and restarts the player.
     */
    private fun resumeMedia() {
        mediaPlayer?.let {
            it.seekTo(resumePosition)
            it.start()
        }
    }
    private fun setLooping() {
        // Copies the current DTPlayerManager.isLooping onto the loaded player.
        mediaPlayer?.isLooping = DTPlayerManager.isLooping
    }

    /**
     * Starts the progress poller. On each tick, a state outside PLAYING, PAUSE and PREPARED stops
     * it. A playing player sets PLAYING, stores currentTime, broadcasts and reschedules after 1000
     * ms. Otherwise the tick sets PAUSE and does not reschedule, so a track that ends without
     * looping leaves the state at PAUSE.
     */
    private fun addTimer() {
        // Cancels any earlier poller so two polling chains never run at once.
        removeTimer()
        updateProgress = Runnable {
            if (mediaPlayer != null) {
                if (DTPlayerManager.state != PLAYING && DTPlayerManager.state != PAUSE && DTPlayerManager.state != PREPARED) {
                    removeTimer()
                } else if (mediaPlayer!!.isPlaying) {
                    DTPlayerManager.state = PLAYING
                    try {
                        DTPlayerManager.currentTime = mediaPlayer!!.currentPosition
                        sendStateMediaPlayer()
                        handler.postDelayed(updateProgress!!, 1000)
                    } catch (ex: Exception) {
                        Log.e("PlayerService","error = "+ex.localizedMessage)
                    }
                } else {
                    DTPlayerManager.state = PAUSE
                }
            }
        }
        handler.post(updateProgress!!)
    }

    private fun removeTimer() {
        // Removes only pending posts of the current updateProgress instance.
        if (updateProgress != null) handler.removeCallbacks(updateProgress!!)
    }

    private  fun sendAudioPlayCompleted() {
        if (mediaPlayer != null)
            sendBroadcast(Intent(PLAYER_COMPLETED))
    }

    /**
     * Broadcasts PLAYER_STATE with currentTime in milliseconds and isPlaying, both read from the
     * player rather than from DTPlayerManager.
     */
    private fun sendStateMediaPlayer() {
        if (mediaPlayer != null) {
            val intent = Intent(PLAYER_STATE)
            intent.putExtra("currentTime", mediaPlayer!!.currentPosition)
            intent.putExtra("isPlaying", mediaPlayer!!.isPlaying)
            sendBroadcast(intent)
        }
    }

    /**
     * isPrepared is false when preparation starts in setDataSource and true when onPrepared runs.
     */
    private fun sendMediaPrepare(isPrepared: Boolean) {
        if (mediaPlayer != null) {
            val intent = Intent(PLAYER_PREPARE)
            intent.putExtra("isPrepared", isPrepared)
            sendBroadcast(intent)
        }
    }

    /**
     * Seeking also starts playback and the progress timer.
     */
    private fun seekToTime(miliSecond: Int) {
        if (mediaPlayer != null) {
            mediaPlayer!!.seekTo(miliSecond)
            mediaPlayer!!.start()
            // Only a paused player needs the timer started again; a playing one keeps its own.
            if (DTPlayerManager.state != PLAYING) addTimer()

        }
    }



    /**
     * Broadcast action names this service sends and intent action names that onStartCommand
     * accepts.
     */
    companion object{
        const val PLAYER_STATE = "PlayerService_state"
        const val PLAYER_PREPARE = "PlayerService_prepare"
        const val PLAYER_COMPLETED = "PlayerService_completed"
        const val PLAYER_ACTION_START= "PlayerService_start"
        const val PLAYER_ACTION_STOP = "PlayerService_stop"
        const val PLAYER_ACTION_PAUSE = "PlayerService_pause"
        const val PLAYER_ACTION_PLAY = "PlayerService_play"
        const val PLAYER_ACTION_SEEK = "PlayerService_seek"
        const val PLAYER_ACTION_LOOP  = "PlayerService_loop"

    }
}
