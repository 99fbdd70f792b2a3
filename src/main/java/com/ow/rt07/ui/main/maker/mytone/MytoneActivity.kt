/*
 * Lists the tones saved in the app's external files directory and lets the user play, share,
 * delete or set each one as a ringtone. The ViewModel loads the files and publishes them as
 * observable data, which bind() pushes into the adapter while switching between the list and the
 * empty view. Playback state lives on the ringtone object at viewModel.currentPosition: the
 * overridden audio callbacks write statusPlay and process there, and stopMedia clears them and
 * redraws that row. Unless the user has purchased, a native ad fills the bottom banner and is
 * reloaded on the "reloadIAP" broadcast, and leaving through back may first show a full-screen ad.
 */
package com.ow.rt07.ui.main.maker.mytone

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.databinding.MyToneFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet
import com.ow.rt07.ui.main.ringtones.ItemRingtoneInterFace
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class MytoneActivity : BaseActivity() {

    private lateinit var binding: MyToneFragmentBinding
    private lateinit var viewModel: MyToneViewModel
    private lateinit var adapter: MyToneAdapter
    /**
     * Last native ad handed back by showNative, kept so addAds can fill the banner from it; stays
     * null until an ad arrives.
     */
    private var nativeAds : NativeAd? = null

    // Reloads the ads when the purchase state changes
    private val broadCastReceiverIAP = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            setAds()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.numberNewToneSave = 0
        initAds()
        RTAlanytics.sendEventScreenTracking("MY_TONE")
        // Order matters: binding must exist before setUpView touches views, and setUpView creates
        // the lateinit adapter that bind()'s observer writes into, so the files are requested
        // last.
        viewModel = ViewModelProvider(this).get(MyToneViewModel::class.java)
        binding = MyToneFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        bind()
        viewModel.getFiles(getExternalFilesDir(null))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in setUpView, which runs once per onCreate.
        unregisterReceiver(broadCastReceiverIAP)
    }

    override fun onBackPressed() {
        backAction()
    }

    override fun onPause() {
        super.onPause()
        stopMedia()
        // stopMedia must run first, because it still needs the old position to clear that row's
        // play state.
        viewModel.currentPosition = 0
        removeBroadcast()
    }

    override fun onResume() {
        super.onResume()
        addBroadCast()
    }

    private fun setUpView() {
        val filter = IntentFilter("reloadIAP")
        registerReceiver(broadCastReceiverIAP, filter)
        setUpAdapter()
        binding.btnBack.singleClick {
            backAction()
        }
        binding.btnGetRingtone.singleClick {
            RTAlanytics.myTone_GetRingtone_Clicked()
            finish()
            Animatoo.animateSlideRight(this)
        }
        setUpRefresh()
        setAds()
    }

    private fun bind() {
        // If observeRingtones() returns null, no observer is attached. A null list and an empty
        // list both show the empty view, and every emission ends the pull-to-refresh spinner.
        viewModel.observeRingtones()?.observe(this) {
            if (it != null) {
                adapter.setContent(it)
                if (it.size == 0) {
                    binding.listTonesView.visibility = View.INVISIBLE
                    binding.viewEmpty.visibility = View.VISIBLE
                } else {
                    binding.listTonesView.visibility = View.VISIBLE
                    binding.viewEmpty.visibility = View.INVISIBLE
                }
            } else {
                binding.listTonesView.visibility = View.INVISIBLE
                binding.viewEmpty.visibility = View.VISIBLE
            }
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh","refresh")
            // Stops playback and clears the playing row before the list is reloaded and positions
            // can shift.
            stopMedia()
            viewModel.refreshFiles(getExternalFilesDir(null))
        }
    }

    private fun setUpAdapter() {
        adapter = MyToneAdapter()
        adapter.listener = object : ItemRingtoneInterFace {
            // An item tap and the menu's set-ringtone entry both lead to setRingtone.
            override fun onClickItemRingtone(realPosition: Int) {
                setRingtone(realPosition)
            }

            // Only position is used to find the ringtone; realPosition is passed on but ignored.
            override fun onClickPlayRingtone(realPosition: Int, position: Int) {
                onClickPlayRingtoneItem(realPosition,position)
            }

        }
        adapter.listenerMenu = object : MenuPopupInterface {
            override fun onClickDelete(position: Int) {
                deleteRingtone(position)
            }

            override fun onClickSetRingtone(position: Int) {
                setRingtone(position)
            }

            override fun onClickShare(position: Int) {
                shareFile(position)
            }

        }
        binding.listTonesView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.listTonesView.adapter = adapter
    }

    private fun shareFile(position: Int) {
        viewModel.getRingtone(position)?.let { ringtone ->
            val share = Intent(packageName)
            share.action = Intent.ACTION_SEND
            share.type = "audio/mp3"
            // From Q upward the tone is shared through a new MediaStore audio Uri. Below Q a
            // FileProvider Uri for the file itself is shared, and its authority string must match
            // the provider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Copy the tone into MediaStore under a timestamped name before sharing
                val file = File(ringtone.m4r)
                // Example: "ring.m4r" at 123456 epoch seconds becomes "ring_123456.m4r". A name
                // with no dot repeats itself, so "ring" becomes "ring_123456.ring".
                val fileName =
                    file.name.substringBeforeLast(".") + "_" + System.currentTimeMillis() / 1000 + "." + file.name.substringAfterLast(
                        "."
                    )
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.TITLE, file.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3")
                }
                val contentUri =
                    contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
                // If the insert returns null, nothing is shared and the user sees no message.
                if (contentUri != null) {
                    try {
                        contentResolver.openOutputStream(contentUri).use { outputStream ->
                            val size = file.length().toInt()
                            val fileData = ByteArray(size)
                            try {
                                val bufferedInputStream = BufferedInputStream(FileInputStream(file))
                                bufferedInputStream.read(fileData, 0, size)
                                bufferedInputStream.close()
                                outputStream?.write(fileData)
                                outputStream?.close()
                                outputStream?.flush()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        // The chooser still opens after an IOException during the copy, because
                        // the inner catch only logs it.
                        share.putExtra(Intent.EXTRA_STREAM, contentUri)
                        val intent= Intent.createChooser(share, "Share File")
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                val file = File(ringtone.m4r)
                val context: Context = this
                share.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        context,
                        "ow.ringtones.wallpaper.themes.provider",
                        file
                    )
                )
                try {
                    startActivity(Intent.createChooser(share, "Share file"))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(context, "Cannot share this file", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun backAction() {
        stopAudio()
        // When the user has purchased or no full-screen ad is loaded, the screen closes at once.
        // Otherwise it closes from adsShowed, and adsClosed does nothing.
        if (AppPreferences.isPurchased) {
            finish()
            Animatoo.animateSlideRight(this)
        } else if(AdmobObject.adsFull == null){
            finish()
            Animatoo.animateSlideRight(this)
        }else{
            (getAdsManager())?.showFull(this, RTRemoteConfig.tools.full_mytone_back_start, RTRemoteConfig.tools.full_mytone_back_loop,
                "full_mytone_back_start",object : AdsFullInterface {
                    override fun adsShowed() {
                        finish()
                        Animatoo.animateSlideRight(this@MytoneActivity)
                    }
                    override fun adsClosed() {

                    }

                })
        }
    }

    private fun deleteRingtone(position: Int) {
        // An unknown position does nothing. The file is removed only from the dialog's positive
        // button.
        viewModel.getRingtone(position)?.let { ringtone ->
            RTAlanytics.myTone_Menu_Delete()
            AlertDialog.Builder(this)
                .setTitle("Delete " + ringtone.title)
                .setMessage("Are you sure you want to delete this file?")
                .setPositiveButton(com.ow.rt07.R.string.action_delete_shipment) { dialog, which ->
                    stopMedia()
                    File(ringtone.m4r).delete()
                    viewModel.refreshFiles(getExternalFilesDir(null))
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
    }

    private fun setRingtone(position: Int) {
        RTAlanytics.myTone_Menu_SetRingtone()
        viewModel.getRingtone(position)?.let { ringtone ->
            lifecycleScope.launchWhenResumed {
                SetRingtoneBottomSheet.newInstance(ringtone)
                    .show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Each asset that is present is copied into its view and that view is registered with the
     * native ad view. Missing body, headline, icon or rating views are hidden, but a missing call
     * to action leaves the button as it is.
     */
    private fun addAds(){
        nativeAds?.let {
            if (it.body != null){
                binding.bannerView.nativeView.bodyView = binding.bannerView.body
                binding.bannerView.body.text = it.body
            }else{
                binding.bannerView.body.visibility = View.INVISIBLE
            }
            if (it.headline != null){
                binding.bannerView.lbName.text = it.headline
                binding.bannerView.nativeView.headlineView = binding.bannerView.headline
            }else{
                binding.bannerView.lbName.visibility = View.INVISIBLE
            }
            if (it.icon != null){
                binding.bannerView.nativeView.iconView = binding.bannerView.icon
                binding.bannerView.icon.setImageDrawable(it.icon!!.drawable)
            }else{
                binding.bannerView.cardIcon.visibility = View.GONE
            }
            if (it.callToAction != null){
                binding.bannerView.nativeView.callToActionView = binding.bannerView.nativeView
                // This second assignment overrides the one above, so btnInstall is the registered
                // call-to-action view.
                binding.bannerView.nativeView.callToActionView = binding.bannerView.btnInstall
                binding.bannerView.cta.text = it.callToAction
            }
            if (it.starRating != null){
                binding.bannerView.nativeView.starRatingView = binding.bannerView.ratingBar
                binding.bannerView.ratingBar.rating = it.starRating!!.toFloat()
            }else{
                binding.bannerView.ratingBar.visibility = View.INVISIBLE
            }
            // Called after all asset views are registered, as the Google Mobile Ads native API
            // expects.
            binding.bannerView.nativeView.setNativeAd(it)
        }
    }

    /**
     * A purchase hides the banner for good. Otherwise an ad is requested only when the remote flag
     * equals 1, and the banner is made visible only if a non-null ad comes back. For any other
     * flag value its visibility is left unchanged.
     */
    fun setAds(){
        if(AppPreferences.isPurchased){
            binding.bannerView.root.visibility = View.GONE
        }else if(RTRemoteConfig.tools.nativeads_mytone_bottom==1){
            (getAdsManager())?.showNative(this) {ads->
                nativeAds = ads
                addAds()
                ads?.let {
                    binding.bannerView.root.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Example: while row 2 plays, tapping row 5 clears row 2, sets currentPosition to 5 and starts
     * row 5's file. Tapping row 2 again skips the stop and calls startAudio on the same file.
     */
    private fun onClickPlayRingtoneItem(realPosition: Int,position: Int){
        if (viewModel.currentPosition != position){
            stopMedia()
            viewModel.currentPosition = position
        }
        viewModel.getRingtone(viewModel.currentPosition)?.let {
            startAudio(it.m4r)
        }
    }

    /**
     * The currentPosition argument is ignored; the row is taken from the ViewModel. The Unit
     * payload asks the adapter for a partial rebind of that row, which shows the new status string
     * and the seconds from DTPlayerManager.
     */
    override fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        viewModel.getRingtone(viewModel.currentPosition)?.let {
            if(isPlaying){
                it.statusPlay = "processing"
            }else{
                it.statusPlay = "pause"
            }
            it.process = DTPlayerManager.currentSeconds()
            adapter.notifyItemChanged(viewModel.currentPosition, Unit)
        }
    }

    override fun prepareAudioAction(isPrepared: Boolean) {
        viewModel.getRingtone(viewModel.currentPosition)?.let {
            // While the player loads, the row reads "preparing", and it changes to "prepared" once
            // loading finishes.
            it.statusPlay = if(isPrepared) "prepared" else "preparing"
            adapter.notifyItemChanged(viewModel.currentPosition, Unit)
        }
    }

    override fun completedPlayAudio() {
        // Reaching the end is handled exactly like a stop, so the row returns to its idle look.
        stopMedia()
    }

    private fun stopMedia(){
        stopAudio()
        viewModel.getRingtone(viewModel.currentPosition)?.let {
            it.statusPlay = null
            it.process = 0
        }
        // This sits outside the let, so the row at currentPosition is notified even when no
        // ringtone exists there.
        adapter.notifyItemChanged(viewModel.currentPosition, Unit)
    }
}
