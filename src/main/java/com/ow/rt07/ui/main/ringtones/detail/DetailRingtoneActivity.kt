/*
 * Plays a list of ringtones received through intent extras one at a time, with next and previous
 * stepping, a favorite toggle stored through DBManager, and share and download actions for the
 * current tone. currentPosition is the shared index that every click handler, the stepping methods
 * and both file flows read when they run, not when they are wired. Share and download each pass
 * through an optional rewarded-ad sheet for users who have not purchased, then a
 * storage-permission check whose outcome is resumed in onRequestPermissionsResult. Both then fetch
 * the tone with FileLoader into a private "MyTones" directory and move it to a collision-free name
 * under FileUtil.getPathMytone. Player state comes back through the overridden updateStateAudio,
 * prepareAudioAction and completedPlayAudio, which keep the play, pause, seek bar and loading
 * views in step.
 */
package com.ow.rt07.ui.main.ringtones.detail

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.krishna.fileloader.FileLoader
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest
import com.ow.rt07.R
import com.ow.rt07.databinding.DetailRingtonesFragmentBinding
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.iap.SubActivity
import com.ow.rt07.ui.main.maker.mytone.MytoneActivity
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.TypeDownload
import com.ow.rt07.ui.main.sheet.WatchAdsInterface
import com.ow.rt07.utils.FileUtil
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.numberNewAudioInMyTone
import com.ow.rt07.utils.singleClick
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * Request code that tells onRequestPermissionsResult to resume sharing once storage access is
 * granted.
 */
private const val REQ_CODE_SHARE_RESULT = 1
/**
 * Request code that tells onRequestPermissionsResult to resume the download flow through loadFile
 * once storage access is granted.
 */
private const val REQ_CODE_STORAGE_PERMMISION = 2

/**
 * Needs "currentPosition" and "ringtones" in the launching intent; with no extras the list stays
 * empty and setUpView returns before binding any tone.
 */
class DetailRingtoneActivity : BaseActivity() {

    lateinit var binding: DetailRingtonesFragmentBinding
    /**
     * The tones to step through; items with isAds set are placeholders that nextRingtone and
     * prevRingtone jump over rather than play.
     */
    var ringtones: ArrayList<Ringtone> = arrayListOf()
    var ringtone: ArrayList<Ringtone> = arrayListOf()
    /**
     * Created in setUpView and captured by the favorite click handler, so it stays null if
     * setUpView returns early on an empty list.
     */
    private var dbManager: DBManager? = null
    /**
     * Only setUpView assigns this, from the tone at the starting index.
     */
    var title = ""
    /**
     * One dialog instance shared by the share and download flows: shown before loading, switched
     * to success on load, dismissed on load error.
     */
    val dialog = LoadingDialog.newInstance()
    /**
     * Holds the latest ad from the showNative callback so addAds can bind it; it can be null when
     * no ad was delivered.
     */
    var nativeAds: NativeAd? = null
    /**
     * Index into ringtones; nextRingtone sets it to -1 for a moment so its recursive call lands on
     * index 0.
     */
    var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("DETAIL_RINGTONE")
        // Ads are initialised before setUpView, whose setAds call asks for a native ad.
        initAds()
        binding = DetailRingtonesFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without extras currentPosition stays 0 and ringtones stays empty.
        intent.extras?.let {
            currentPosition = it.getInt("currentPosition")
            // Throws if extras exist but carry no "ringtones" list.
            ringtones = it.getParcelableArrayList("ringtones")!!
        }
        val filter = IntentFilter("reloadIAP")
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity, not just while it is resumed.
        registerReceiver(broadCastReceiverIAP, filter)

        setUpView()
    }

    /**
     * Fires on the "reloadIAP" broadcast and re-runs setAds, so a finished purchase hides the
     * native ad and shows the placeholder without reopening the screen.
     */
    private val broadCastReceiverIAP = object : BroadcastReceiver() {

        override fun onReceive(contxt: Context, intent: Intent) {
            setAds()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with removeBroadcast in onPause; the badge is refreshed on every return, so tones
        // saved while another screen was open are counted.
        addBroadCast()
        showBadgeMyTones()
    }


    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadCastReceiverIAP)
    }

    /**
     * Routes system back through actionBack so it gets the same slide-right exit as the back
     * button.
     */
    override fun onBackPressed() {
        actionBack()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops playback and resets the controls, so no tone keeps playing
        // behind another activity.
        stopMedia()
        removeBroadcast()
    }

    /**
     * Puts the controls in the not-started look (play visible, progress 0, "0:00") before stopping
     * the player; used on pause and when a track completes.
     */
    private fun stopMedia() {
        binding.btnPlay.visibility = View.VISIBLE
        binding.btnPause.visibility = View.INVISIBLE
        binding.seekBar.progress = 0
        binding.txtCurrentTime.text = "0:00"
        stopAudio()

    }

    private fun showBadgeMyTones() {
        // An empty count text clears the badge; any other text is shown as the badge value.
        if (numberNewAudioInMyTone("") == "") {
            binding.badge.clear()
        } else {
            binding.badge.setText(numberNewAudioInMyTone(""), true)
        }
    }

    /**
     * Called after each successful download so the My Tones badge counts one more new tone.
     */
    private fun plusBadgeMyTones() {
        AppPreferences.numberNewToneSave += 1
        showBadgeMyTones()
    }

    /**
     * Binds the starting tone, wires the favorite toggle and the other buttons, loads the ad area,
     * then starts playback; startAudio comes last so the views are ready for the state callbacks.
     */
    fun setUpView() {
        // Guards the empty list and an out-of-range index from the intent, leaving the screen
        // unbound.
        if (currentPosition >= ringtones.size) return
        dbManager = DBManager()
        title = ringtones[currentPosition].title!!
        binding.lbTitle.text = title
        binding.txtDurationTime.text = minute(ringtones[currentPosition].duration!!)
        binding.seekBar.max = ringtones[currentPosition].duration!!
        // Shows pause ahead of playback because startAudio runs at the end; prepareAudioAction
        // then hides both buttons while loading.
        binding.btnPlay.visibility = View.INVISIBLE
        binding.loadingView.visibility = View.INVISIBLE
        binding.btnPause.visibility = View.VISIBLE
        dbManager?.let {
            // Sets the initial heart icon from the stored favorite state of the starting tone.
            val isFavorite = it.isRingtoneFavorite(ringtones[currentPosition].id!!)
            if (isFavorite) {
                binding.btnFavorite.setImageResource(R.drawable.ic_favorite_fill)
            } else {
                binding.btnFavorite.setImageResource(R.drawable.ic_favorite_wallpaper)
            }
            // The click reads the favorite state from the database again for whatever tone
            // currentPosition points at now, so it stays correct after next or previous.
            binding.btnFavorite.singleClick {
                run {
                    val isFavorite = it.isRingtoneFavorite(ringtones[currentPosition].id!!)
                    if (isFavorite) {
                        it.unFavoriteRingtone(ringtones[currentPosition].id!!)
                        binding.btnFavorite.setImageResource(R.drawable.ic_favorite_wallpaper)
                        RTAlanytics.ringtone_Detail_UnFavorite_Clicked(
                            ringtones[currentPosition].id,
                            ringtones[currentPosition].title
                        )
                    } else {
                        RTAlanytics.ringtone_Detail_Favorite_Clicked(
                            ringtones[currentPosition].id,
                            ringtones[currentPosition].title
                        )
                        // The whole Ringtone is stored when favoriting, while unfavoriting needs
                        // only its id.
                        it.addRingtoneToFavorite(ringtones[currentPosition])
                        binding.btnFavorite.setImageResource(R.drawable.ic_favorite_fill)
                    }
                }
            }
        }
        action()
        setAds()
        startAudio(ringtones[currentPosition].m4r!!)
    }

    /**
     * Copies each asset of nativeAds into topNativeView; an asset that is present is shown and
     * registered with the native ad view, one that is missing is hidden. Does nothing when
     * nativeAds is null.
     */
    private fun addAds() {
        nativeAds?.let {
            binding.topNativeView.apply {
                if (it.mediaContent != null) {
                    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    it.mediaContent?.let {
                        mediaView.setMediaContent(it)
                    }
                    nativeView.mediaView = mediaView
                } else {
                    mediaView.visibility = View.INVISIBLE
                }

                it.adChoicesInfo
                if (it.body != null) {
                    nativeView.bodyView = body
                    body.text = it.body
                } else {
                    body.visibility = View.INVISIBLE
                }
                if (it.headline != null) {
                    lbName.text = it.headline
                    nativeView.headlineView = headline
                } else {
                    lbName.visibility = View.INVISIBLE
                }


                if (it.icon != null) {
                    nativeView.iconView = icon
                    icon.setImageDrawable(it.icon!!.drawable)
                    cardIcon.visibility = View.VISIBLE
                } else {
                    cardIcon.visibility = View.GONE
                }

                if (it.callToAction != null) {
                    nativeView.callToActionView = nativeView

                    // The install button is the registered call-to-action view, while the
                    // call-to-action text goes into cta.
                    nativeView.callToActionView = btnInstall
                    cta.text = it.callToAction
                }
                if (it.starRating != null) {
                    nativeView.starRatingView = ratingBar
                    ratingBar.rating = it.starRating!!.toFloat()
                } else {
                    ratingBar.visibility = View.INVISIBLE
                }
                // Registering the ad comes after every asset view is assigned, so the native ad
                // view knows the views it serves.
                nativeView.setNativeAd(it)
            }
        }
    }

    /**
     * Picks one of three ad-area states: purchased shows the placeholder; remote flag 1 asks for a
     * native ad; any other flag value shows the placeholder.
     */
    private fun setAds() {
        if (AppPreferences.isPurchased()) {
            binding.topNativeView.root.visibility = View.INVISIBLE
            binding.viewPlaceholder.visibility = View.VISIBLE
        } else {
            if (RTRemoteConfig.tools.nativeads_detailringtone_top == 1) {
                // The callback may deliver null; addAds then does nothing and the placeholder
                // stays visible.
                getAdsManager()?.showNative(this) {
                    this@DetailRingtoneActivity.nativeAds = it
                    addAds()
                    if (it != null) {
                        binding.topNativeView.root.visibility = View.VISIBLE
                        binding.viewPlaceholder.visibility = View.INVISIBLE
                    } else {
                        binding.topNativeView.root.visibility = View.INVISIBLE
                        binding.viewPlaceholder.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.topNativeView.root.visibility = View.INVISIBLE
                binding.viewPlaceholder.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Wires every control once; each handler reads currentPosition when clicked, so it acts on
     * whichever tone is current at that moment.
     */
    fun action() {
        binding.btnPlay.singleClick {
            RTAlanytics.ringtone_Detail_Play_Clicked(
                ringtones[currentPosition].id,
                ringtones[currentPosition].title
            )
            startAudio(ringtones[currentPosition].m4r!!)
        }
        binding.btnPause.singleClick {
            RTAlanytics.ringtone_Detail_Pause_Clicked(
                ringtones[currentPosition].id,
                ringtones[currentPosition].title
            )
            pauseAudio()
        }
        binding.btnNext.singleClick {
            RTAlanytics.ringtone_Detail_Next_Clicked()
            nextRingtone()
        }
        binding.btnPrevious.singleClick {
            RTAlanytics.ringtone_Detail_Previous_Clicked()
            prevRingtone()
        }
        binding.btnBack.singleClick {
            actionBack()
        }
        // Pauses first, then shares at once for purchasers or when the reward flag is not 1;
        // otherwise the DownloadFreeSheet decides whether sharing goes ahead.
        binding.btnShare.singleClick {

            RTAlanytics.ringtone_Detail_Share_Clicked(
                ringtones[currentPosition].id,
                ringtones[currentPosition].title
            )
            pauseAudio()
            if (AppPreferences.isPurchased()) {
                shareRingtone()
            } else {
                if (RTRemoteConfig.tools.reward_downloadringtone == 1) {
                    // launchWhenResumed holds the sheet until the activity is resumed, so no
                    // fragment transaction runs while it is paused.
                    lifecycleScope.launchWhenResumed {
                        DownloadFreeSheet.newInstance(
                            ringtones[currentPosition].id!!,
                            TypeDownload.RINGTONE
                        ).apply {
                            setListener(object : WatchAdsInterface {
                                override fun onComplete(isWatched: Boolean) {
                                    // Shares only when an ad was watched; false shows a toast and
                                    // stops there.
                                    if (isWatched) {
                                        shareRingtone()
                                    } else Toast.makeText(
                                        this@DetailRingtoneActivity,
                                        "No Ads to show :(",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                // The sheet's purchase option opens SubActivity with a zoom
                                // transition instead of sharing.
                                override fun onShowIAP() {
                                    startActivity(
                                        Intent(
                                            this@DetailRingtoneActivity,
                                            SubActivity()::class.java
                                        )
                                    )
                                    Animatoo.animateZoom(this@DetailRingtoneActivity)
                                }
                            })
                        }.show(
                            this@DetailRingtoneActivity.supportFragmentManager,
                            "DownloadFreeSheet"
                        )
                    }
                } else shareRingtone()
            }
        }

        // Same gating as share, but the end step is checkStoragePermission, which leads to
        // loadFile and the set-ringtone sheet.
        binding.btnDownload.singleClick {
            RTAlanytics.ringtone_Detail_Download_Clicked(
                ringtones[currentPosition].id,
                ringtones[currentPosition].title
            )
            pauseAudio()
            if (AppPreferences.isPurchased()) {
                checkStoragePermission()
            } else {
                if (RTRemoteConfig.tools.reward_downloadringtone == 1) {
                    lifecycleScope.launchWhenResumed {
                        DownloadFreeSheet.newInstance(
                            ringtones[currentPosition].id!!,
                            TypeDownload.RINGTONE
                        ).apply {
                            setListener(object : WatchAdsInterface {
                                override fun onComplete(isWatched: Boolean) {
                                    if (isWatched) {
                                        checkStoragePermission()
                                    } else Toast.makeText(
                                        this@DetailRingtoneActivity,
                                        "No Ads to show :(",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }

                                override fun onShowIAP() {
                                    startActivity(
                                        Intent(
                                            this@DetailRingtoneActivity,
                                            SubActivity()::class.java
                                        )
                                    )
                                    Animatoo.animateZoom(this@DetailRingtoneActivity)
                                }
                            })
                        }.show(
                            this@DetailRingtoneActivity.supportFragmentManager,
                            "DownloadFreeSheet"
                        )
                    }
                } else checkStoragePermission()
            }
        }


        // Opens the screen listing saved tones, which is where downloads made here end up.
        binding.btnMyTones.singleClick {

            RTAlanytics.ringtone_Detail_MyTone_Clicked()
            startActivity(Intent(this@DetailRingtoneActivity, MytoneActivity::class.java))
            Animatoo.animateSlideLeft(this)
        }
    }

    /**
     * After storage permissions are in place, downloads the current tone, moves it to a unique
     * name in the Mytone folder and opens a share chooser; on Android Q and later it first copies
     * the file into the MediaStore audio collection.
     */
    fun shareRingtone() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both storage permissions are required. If either is denied, both are requested with
        // REQ_CODE_SHARE_RESULT, and onRequestPermissionsResult calls shareRingtone again.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            requestPermissions(permissions.toTypedArray(), REQ_CODE_SHARE_RESULT)
        } else {
            // The dialog waits for resume, while the download starts at once.
            lifecycleScope.launchWhenResumed {
                dialog.show(supportFragmentManager, "")
            }
            // Downloads the tone's m4r path into the app's private external "MyTones" directory;
            // results arrive in onLoad or onError.
            FileLoader.with(this)
                .load(ringtones[currentPosition].m4r, false)
                .fromDirectory(
                    "MyTones",
                    FileLoader.DIR_EXTERNAL_PRIVATE
                )
                .asFile(object : FileRequestListener<File> {
                    override fun onLoad(
                        request: FileLoadRequest,
                        response: FileResponse<File>
                    ) {

                        // The body can be null; file?.extension is then null and toString gives
                        // the text "null" as the extension.
                        val file = response.body
                        var extension = file?.extension.toString()
                        var originalFileName = renameFile(ringtones[currentPosition].title!!)
                        originalFileName = "$originalFileName.$extension"
                        Log.e("New Name", originalFileName)
                        // The name checked for collisions is the title plus extension, e.g. title
                        // "Bell" with extension "m4r" gives "Bell.m4r", or the name
                        // FileUtil.getUniqueFileName picks when that file already exists.
                        originalFileName =
                            renameFile(ringtones[currentPosition].title!! + "."+ extension)
                        Log.e("New Path", originalFileName)
                        val newFile = File(
                            FileUtil.getPathMytone(this@DetailRingtoneActivity) + originalFileName
                        )

                        // Moves the download out of the private directory into the Mytone folder
                        // under the chosen name.
                        file?.renameTo(newFile)

                        dialog.showSuccess()
                        // A local Ringtone that shadows the field and carries only the new file's
                        // name and path for the share step.
                        var ringtone = Ringtone()
                        ringtone.title = newFile.name.toString()
                        ringtone.m4r = newFile.path
                        val shareIntent = Intent(packageName)
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.type = "audio/mp3"
                        // On Q and later the file is shared through a MediaStore content Uri;
                        // older versions use a FileProvider Uri for the file itself.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            val file = File(ringtone.m4r)
                            val extension = file.name.substringAfterLast(".")
                            // The epoch-seconds suffix keeps MediaStore display names distinct,
                            // e.g. "Bell.m4r" at 1700000000123 ms becomes "Bell_1700000000.m4r".
                            val displayName = file.name.substringBeforeLast(".") + "_" + System.currentTimeMillis() / 1000 + "." + extension
                            val values = ContentValues().apply {
                                put(
                                    MediaStore.MediaColumns.DISPLAY_NAME,
                                    displayName
                                )
                                put(MediaStore.MediaColumns.TITLE, file.name)
                                put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                            }
                            // insert returns null when no row can be created; then nothing is
                            // shared and the dialog stays in its success state.
                            val uri = contentResolver.insert(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                values
                            )
                            if (uri != null)
                                try {
                                    contentResolver.openOutputStream(uri).use { output ->
                                        val length = file.length().toInt()
                                        val bytes = ByteArray(length)
                                        try {
                                            val inputStream = BufferedInputStream(
                                                FileInputStream(file)
                                            )
                                            inputStream.read(bytes, 0, bytes.size)
                                            inputStream.close()
                                            output?.write(bytes)
                                            output?.close()
                                            output?.flush()
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                    }
                                    // The shared Uri is the MediaStore row just written, not the
                                    // file path.
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                                    startActivity(Intent.createChooser(shareIntent, "Share File"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                        } else {
                            //Below ANDROID_Q_VERSION
                            shareIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                    this@DetailRingtoneActivity,
                                    "ow.ringtones.wallpaper.themes.provider",
                                    File(ringtone.m4r!!)
                                )
                            )
                            // Only a missing share target is caught here and reported with a
                            // toast.
                            try {
                                startActivity(
                                    Intent.createChooser(
                                        shareIntent,
                                        "Share file"
                                    )
                                )
                            } catch (e: ActivityNotFoundException) {
                                e.printStackTrace()
                                Toast.makeText(
                                    this@DetailRingtoneActivity, "Cannot share this file",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }

                    // A failed download only closes the dialog; no message is shown and nothing is
                    // moved.
                    override fun onError(request: FileLoadRequest, t: Throwable) {
                        lifecycleScope.launchWhenResumed { dialog.dismissAllowingStateLoss() }
                    }
                })
        }
    }


    private fun actionBack() {
        dismissActivity()
    }

    /**
     * Finishes with a slide-right transition.
     */
    private fun dismissActivity() {
        finish()
        Animatoo.animateSlideRight(this)

    }

    /**
     * Moves forward and wraps: with three tones at index 2, it sets -1 and calls itself, which
     * then increments to 0.
     */
    private fun nextRingtone() {
        if (currentPosition < ringtones.size - 1) {
            pauseAudio()
            runOnUiThread {
                // The increment runs inside runOnUiThread, so the index changes and the views
                // update in the same UI-thread block.
                currentPosition++
                if (ringtones[currentPosition].isAds) {
                    // An ad that ends the list is skipped to the first tone.
                    currentPosition = (currentPosition + 1) % ringtones.size
                }
                // Labels and seek bar are updated for the new tone before startAudio.
                binding.seekBar.max = ringtones[currentPosition].duration!!
                binding.lbTitle.text = ringtones[currentPosition].title
                binding.txtDurationTime.text = minute(ringtones[currentPosition].duration!!)
                startAudio(ringtones[currentPosition].m4r!!)
            }
        } else {
            currentPosition = -1
            nextRingtone()
        }
    }

    private fun prevRingtone() {
        // While currentTime is below 5000 ms, previous moves to the earlier item. Later in
        // playback it restarts the current one. At index 0 it always restarts.
        if (DTPlayerManager.currentTime < 5000) {
            // go back to the previous ringtone, skipping an ad item
            if (currentPosition > 0) {
                Log.e("allow prev", "allow")
                pauseAudio()
                // Example: at index 2 with an ad at index 1, the ad is skipped and index 0 plays.
                currentPosition--
                if (ringtones[currentPosition].isAds) {
                    // An ad that starts the list is skipped back to the tone that was playing.
                    currentPosition += if (currentPosition > 0) -1 else 1
                }
                binding.seekBar.max = ringtones[currentPosition].duration!!
                binding.lbTitle.text = ringtones[currentPosition].title
                binding.txtDurationTime.text = minute(ringtones[currentPosition].duration!!)
                startAudio(ringtones[currentPosition].m4r!!)

            } else {
                Log.e("current ringtone", " = 0");
                // At index 0 there is nothing earlier, so the labels are refreshed and playback
                // restarts from the start.
                binding.seekBar.max = ringtones[currentPosition].duration!!
                binding.lbTitle.text = ringtones[currentPosition].title
                binding.txtDurationTime.text = minute(ringtones[currentPosition].duration!!)
                seekToStart()
            }
        } else {
            // restart the current ringtone
            Log.e("seek to", "0");
            binding.seekBar.max = ringtones[currentPosition].duration!!
            binding.lbTitle.text = ringtones[currentPosition].title
            binding.txtDurationTime.text = minute(ringtones[currentPosition].duration!!)
            seekToStart()
        }
    }


    /**
     * Sets play or pause visibility from isPlaying and moves the seek bar and time label to
     * DTPlayerManager.currentSeconds(); every update also hides the loading view.
     */
    override fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        if (isPlaying) {
            binding.btnPlay.visibility = View.INVISIBLE
            binding.btnPause.visibility = View.VISIBLE
        } else {
            binding.btnPlay.visibility = View.VISIBLE
            binding.btnPause.visibility = View.INVISIBLE
        }
        val currentSeconds = DTPlayerManager.currentSeconds()
        binding.seekBar.progress = currentSeconds
        binding.txtCurrentTime.text = minute(currentSeconds)
        binding.loadingView.visibility = View.INVISIBLE

    }

    override fun prepareAudioAction(isPrepared: Boolean) {
        // While preparing, the loading view shows and both buttons hide; after preparation only
        // the loading view changes, so the buttons come back when updateStateAudio sets them.
        binding.loadingView.visibility = if (isPrepared) View.GONE else View.VISIBLE
        if (!isPrepared) {
            binding.btnPlay.visibility = View.INVISIBLE
            binding.btnPause.visibility = View.INVISIBLE
        }
    }

    /**
     * When a tone finishes, the controls return to their not-started state rather than moving to
     * the next tone.
     */
    override fun completedPlayAudio() {
        stopMedia()
    }

    /**
     * Download path of the download button: same fetch and rename as shareRingtone, but ends by
     * raising the My Tones badge and offering the saved file as a ringtone.
     */
    private fun loadFile() {
        lifecycleScope.launchWhenResumed {
            dialog.show(supportFragmentManager, "LoadingDialog")
        }
        FileLoader.with(this)
            .load(ringtones[currentPosition].m4r, false)
            .fromDirectory(
                "MyTones",
                FileLoader.DIR_EXTERNAL_PRIVATE
            )
            .asFile(object : FileRequestListener<File> {
                override fun onLoad(
                    request: FileLoadRequest,
                    response: FileResponse<File>
                ) {
                    val file = response.body
                    var extension = file?.extension.toString()
                    var originalFileName = renameFile(ringtones[currentPosition].title!!)
                    originalFileName = "$originalFileName.$extension"
                    Log.e("New Name", originalFileName)
                    originalFileName =
                        renameFile(ringtones[currentPosition].title!! + "."+ extension)
                    Log.e("New Path", originalFileName)
                    val newFile = File(
                        FileUtil.getPathMytone(this@DetailRingtoneActivity) + originalFileName
                    )

                    // After the move, newFile is the path handed to the set-ringtone sheet.
                    file?.renameTo(newFile)
                    plusBadgeMyTones()
                    showSetRingtoneBottomSheet(newFile)
                }

                override fun onError(request: FileLoadRequest, t: Throwable) {
                    lifecycleScope.launchWhenResumed { dialog.dismissAllowingStateLoss() }
                }
            })
    }

    /**
     * Shows the success state, then opens SetRingtoneBottomSheet for the given file 1200 ms later,
     * so the success state is visible before the sheet appears.
     */
    fun showSetRingtoneBottomSheet(file: File) {
        lifecycleScope.launchWhenResumed {
            dialog.showSuccess()
        }
        Handler(Looper.getMainLooper()).postDelayed(
            {
                var ringtone = Ringtone()
                ringtone.title = file.name.toString()
                ringtone.m4r = file.path
                // If the activity is no longer resumed when the delay ends, the sheet waits until
                // it resumes.
                lifecycleScope.launchWhenResumed {
                    SetRingtoneBottomSheet.newInstance(ringtone)
                        .show(supportFragmentManager, "SetRingtoneBottomSheet")
                }
            },
            1200 // value in milliseconds
        )
    }

    /**
     * Returns the name unchanged when no file of that name is in the Mytone folder; otherwise
     * returns the name FileUtil.getUniqueFileName gives, falling back to an empty name when that
     * returns null.
     */
    fun renameFile(nameInput: String): String {
        // Shadows the parameter so the name can be reassigned.
        var nameInput = nameInput
        Log.e("Mytone", FileUtil.getPathMytone(this))
        val originalFile = File(FileUtil.getPathMytone(this) + nameInput)
        if (originalFile.exists()) {
            Log.d("File", "Exist !")
            val fileFinal = FileUtil.getUniqueFileName(originalFile)
            nameInput = fileFinal?.name ?: ""
        }
        Log.d("LOG_TAG", "Final Name : $nameInput")
        return nameInput
    }

    fun checkStoragePermission() {
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // If either permission is denied, both are requested with REQ_CODE_STORAGE_PERMMISION,
        // which resumes with loadFile.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED
        ) {
            requestPermissions(permissions.toTypedArray(), REQ_CODE_STORAGE_PERMMISION)
        } else {
            // Both permissions already granted, so the download runs straight away.
            loadFile()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // REQ_CODE_SHARE_RESULT resumes sharing and REQ_CODE_STORAGE_PERMMISION resumes
        // downloading. Any denied permission shows an error toast and nothing is retried.
        when (requestCode) {
            REQ_CODE_SHARE_RESULT -> {
                // An empty grantResults, as delivered when the request is interrupted, has no
                // denied entry and falls through to shareRingtone, which checks the permissions
                // again.
                if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else shareRingtone()
            }
            REQ_CODE_STORAGE_PERMMISION -> {
                // Same rule as for sharing: any denial shows the error toast, otherwise loadFile
                // runs.
                if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                    Toast.makeText(
                        this,
                        getString(R.string.permission_error),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else loadFile()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


}
