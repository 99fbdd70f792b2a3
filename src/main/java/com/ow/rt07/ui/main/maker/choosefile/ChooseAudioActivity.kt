/*
 * Lists MP3 files of at least twenty seconds from the device's MediaStore, lets the user preview
 * one by tapping it, and returns the chosen file's content Uri as the activity result.
 * getAudioFile fills ringtones once in onCreate, before the adapter is built over that same list,
 * so adapter positions and list indices stay aligned. currentPosition is shared by the tap
 * handler, the player callbacks inherited from BaseActivity and stopMedia, and the last two touch
 * only the row at that index. A "reloadIAP" broadcast re-runs showBanner, so the banner follows
 * the current purchase state.
 */
package com.ow.rt07.ui.main.maker.choosefile

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.config.AppConfig
import com.ow.rt07.databinding.ActivityChooseAudioBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.RingtoneLocal
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdsManagerBannerInterface
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.removeWhitespaces
import com.ow.rt07.utils.singleClick

class ChooseAudioActivity : BaseActivity() {
    lateinit var binding: ActivityChooseAudioBinding
    /**
     * Backing list shared with AudioFileAdapter; it is filled before the adapter is created and
     * never reassigned, so adapter positions index straight into it.
     */
    var ringtones: ArrayList<RingtoneLocal> = arrayListOf()
    /**
     * Stays null until a row is tapped, which is what makes Done show the toast instead of
     * returning a result.
     */
    var selectedRingtone: RingtoneLocal? = null
    lateinit var adapter: AudioFileAdapter
    /**
     * Index of the row last selected or playing; it starts at 0 even though no row is marked
     * selected before the first tap.
     */
    var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBroadCast()

        RTAlanytics.sendEventScreenTracking("CHOOSE_AUDIO")

        binding = ActivityChooseAudioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setUpView runs after setContentView because it writes into binding's views, and it loads
        // the files before wiring the list.
        setUpView()
        initAds()
    }

    override fun onPause() {
        super.onPause()

        // stopMedia must run before the index is reset, so that it clears the status of the row
        // that was actually playing.
        stopMedia()
        currentPosition = 0
    }

    override fun onDestroy() {
        removeBroadcast()
        // Pairs with the registerReceiver call in setUpView.
        unregisterReceiver(broadCastReceiverIAP)

        super.onDestroy()
    }

    fun setUpView() {
        showBanner()

        getAudioFile()

        // This runs even when getAudioFile returned early for a missing permission, so the
        // receiver is always registered by the time onDestroy unregisters it.
        val filter = IntentFilter("reloadIAP")
        registerReceiver(broadCastReceiverIAP, filter)

        adapter = AudioFileAdapter(ringtones, object : AdapterRecyclerViewInterface {
            override fun onItemClicked(position: Int) {
                // Tapping a different row stops the preview, unmarks the old row, marks the new
                // one and plays it; with currentPosition 0 and a tap on row 3, rows 0 and 3 are
                // both redrawn and row 3's path is played.
                if (currentPosition != position) {
                    stopMedia()
                    ringtones[currentPosition].statusSelected = false
                    // Passing a non-null payload lets the adapter rebind the row as a partial
                    // update rather than a full change.
                    adapter.notifyItemChanged(currentPosition, Unit)

                    currentPosition = position
                    ringtones[currentPosition].statusSelected = true
                    adapter.notifyItemChanged(currentPosition, Unit)

                    selectedRingtone = ringtones[currentPosition]
                    getRingtone(currentPosition)?.let {
                        startAudio(it.path)
                    }
                } else {
                    // Tapping the selected row again re-marks it and starts the same path again
                    // without calling stopMedia first.
                    currentPosition = position
                    ringtones[currentPosition].statusSelected = true
                    selectedRingtone = ringtones[currentPosition]
                    adapter.notifyItemChanged(currentPosition, Unit)

                    getRingtone(currentPosition)?.let {
                        startAudio(it.path)
                    }
                }
            }
        })
        binding.listAudio.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listAudio.adapter = adapter

        // The empty text appears when the query matched nothing or the permission check returned
        // early; INVISIBLE keeps the list's layout space.
        if (ringtones.isEmpty()) {
            binding.listAudio.visibility = View.INVISIBLE
            binding.txtEmpty.visibility = View.VISIBLE
        } else {
            binding.listAudio.visibility = View.VISIBLE
            binding.txtEmpty.visibility = View.INVISIBLE
        }

        binding.btnBack.singleClick {
            finish()
            Animatoo.animateSlideRight(this)
        }

        binding.btnDone.singleClick {
            when (selectedRingtone) {
                null -> {
                    val toast = "You haven't selected a file"
                    Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
                }
                else -> {
                    // The content Uri kept in m4r becomes the Intent data, which
                    // ChooseFileFragment reads from the result.
                    val data = Intent().apply {
                        this.data = selectedRingtone?.m4r
                    }
                    setResult(RESULT_OK, data)
                    finish()
                    Animatoo.animateSlideRight(this)
                }
            }
        }
    }

    /**
     * Only checks the permission and never requests it, so a denial ends with a toast and an empty
     * list.
     */
    fun getAudioFile() {
        val contentResolver = contentResolver

        when (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PackageManager.PERMISSION_GRANTED -> {

            }
            else -> {
                val toast = "Permission denied :("
                Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
                return
            }
        }

        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.MIME_TYPE
        )

        // Only rows whose MIME_TYPE equals the type mapped from the mp3 extension are returned, so
        // other audio formats are left out.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")
        val selection = MediaStore.Audio.Media.MIME_TYPE + "=?"
        val selectionArgs = arrayOf(mimeType)

        val cursor = contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            selectionArgs,
            null
        )

        // use closes the cursor whether the loop finishes or throws.
        cursor?.use {
            while (it.moveToNext()) {
                val duration = it.getInt(it.getColumnIndex(MediaStore.Audio.Media.DURATION))
                // Only tracks of at least 20 seconds are listed
                if (duration >= 20000) {
                    val ringtone = RingtoneLocal()
                    val title = it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))
                    // Skip the app's own temporary audio file
                    if (!title.removeWhitespaces().equals(AppConfig.AUDIO_TOOL_TMP)) {
                        ringtone.title = it.getString(it.getColumnIndex(MediaStore.Audio.Media.TITLE))
                        // MediaStore durations are in milliseconds, so 95400 becomes 95 seconds
                        // through integer division.
                        ringtone.duration =
                            it.getInt(it.getColumnIndex(MediaStore.Audio.Media.DURATION)) / 1000
                        val id = it.getLong(it.getColumnIndex(MediaStore.Audio.Media._ID))
                        // The row's _ID appended to the external audio URI gives a content Uri for
                        // this track, which is stored in m4r and returned by Done, while path
                        // keeps the DATA file path that is used for preview playback.
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                        val path = it.getString(it.getColumnIndex(MediaStore.Audio.Media.DATA))
                        Log.e("Audio Path", path)
                        ringtone.m4r = uri
                        ringtone.path = path
                        // artist keeps its default value when the ARTIST column is null.
                        if (it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST)) != null) {
                            ringtone.artist =
                                it.getString(it.getColumnIndex(MediaStore.Audio.Media.ARTIST))
                        }
                        ringtones.add(ringtone)
                    }
                }
            }
        }
    }

    /**
     * Picks the row by currentPosition, not by the position argument, stores the status string and
     * DTPlayerManager's current seconds on it, then redraws that row.
     */
    override fun updateStateAudio(position: Int, isPlaying: Boolean) {
        getRingtone(currentPosition)?.apply {
            if (isPlaying) {
                statusPlay = "processing"
            } else {
                statusPlay = "pause"
            }
            process = DTPlayerManager.currentSeconds()
            adapter.notifyItemChanged(currentPosition, Unit)
        }
    }

    /**
     * Marks the current row preparing while the player loads and prepared once it reports ready.
     */
    override fun prepareAudioAction(isPrepared: Boolean) {
        getRingtone(currentPosition)?.apply {
            statusPlay =
                if (isPrepared) "prepared" else "preparing"
            adapter.notifyItemChanged(currentPosition, Unit)
        }
    }

    /**
     * A finished track resets its row exactly as a manual stop does.
     */
    override fun completedPlayAudio() {
        stopMedia()
    }

    /**
     * Clears statusPlay and process on the current row; on an empty list getRingtone gives null
     * and only the notify runs.
     */
    fun stopMedia() {
        stopAudio()
        getRingtone(currentPosition)?.apply {
            statusPlay = null
            process = 0
        }
        adapter.notifyItemChanged(currentPosition, Unit)
    }

    /**
     * Returns null only when the list is empty; otherwise it indexes directly, so the position
     * must be in range.
     */
    fun getRingtone(currentPosition: Int): RingtoneLocal? {
        return if (ringtones.size > 0) ringtones[currentPosition] else null
    }

    /**
     * Created as a property during construction, so it already exists when setUpView registers it
     * and the same reference is unregistered in onDestroy.
     */
    private val broadCastReceiverIAP = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context, intent: Intent) {
            showBanner()
        }
    }

    /**
     * Purchasers never see the banner; for everyone else an ad is requested only when
     * banner_choosemusicfile_bottom equals 1, and the view is added and shown only when the load
     * callback delivers a non-null banner.
     */
    private fun showBanner() {
        if (AppPreferences.isPurchased()) {
            binding.adsView.visibility = View.GONE
        } else {
            if (RTRemoteConfig.tools.banner_choosemusicfile_bottom == 1) {
                getAdsManager()?.showBanner(this, binding.adsView, object : AdsManagerBannerInterface {
                    override fun bannerDidLoaded(banner: Any?) {
                        banner?.let {
                            val adView = it as View
                            binding.adsView.addView(adView)
                            binding.adsView.visibility = View.VISIBLE
                        }
                    }

                    override fun hiddenBanner() {
                        binding.adsView.visibility = View.GONE
                    }
                })
            } else {
                binding.adsView.visibility = View.GONE
            }
        }
    }
}
