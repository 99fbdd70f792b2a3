/*
 * A bottom sheet that lets the user get one item of a given kind by watching a rewarded ad or by
 * upgrading to premium. newInstance packs the item id and kind into the arguments, and
 * onCreateView reads them back, sets the image and texts for that kind, and wires both buttons. A
 * watched ad goes through the host activity's ads manager, and the listener hears the outcome when
 * the ad closes or fails. Upgrading tells the listener to show the purchase screen. Both paths log
 * an analytics event with the item id and kind label, then dismiss the sheet.
 */
package com.ow.rt07.ui.main.sheet

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.DownloadFreeSheetBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.utils.ads.RewardStatus
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.base.BaseActivity

class DownloadFreeSheet : SuperBottomSheetFragment() {
    private lateinit var binding: DownloadFreeSheetBinding
    /**
     * These defaults hold until readBundle runs in onCreateView; with null arguments the sheet
     * stays RINGTONE with item_id 0.
     */
    var type = TypeDownload.RINGTONE
    var item_id = 0
    /**
     * This label goes with both analytics events and is set in onCreateView's when, so it stays
     * empty until the view is created.
     */
    var typeString = ""
    /**
     * Becomes true only on RewardStatus.EARNED, and DISMISS reports it: closing the ad after the
     * reward gives onComplete(true), closing it before gives onComplete(false).
     */
    var isWatched = false
    @JvmField var listener: WatchAdsInterface? = null

    fun setListener(listener: WatchAdsInterface) {
        this.listener = listener
    }

    companion object {
        fun newInstance(
            item_id: Int,
            type: TypeDownload
        ) = DownloadFreeSheet().apply {
            // These keys must match the ones readBundle reads; the type travels as its int value
            // and is mapped back to the enum there.
            arguments = Bundle().apply {
                putInt("item_id", item_id)
                putInt("TypeDownload", type.value)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DownloadFreeSheetBinding.inflate(inflater, container, false)

        // Must run before the when below, which picks the image and texts from type.
        readBundle(arguments)

        when (type) {
            TypeDownload.RINGTONE -> {
                typeString = "ringtone"
                binding.imgView.setImageResource(R.drawable.ic_download_free_ringtone)
                binding.txtTitle.text = "Download free Ringtone"
                binding.txtDescription.text = "You just need to watch a short video to download this ringtone for free. Or Upgrade to Premium to download unlimited ringtones."
            }
            TypeDownload.MAKER -> {
                typeString = "maker"
                binding.imgView.setImageResource(R.drawable.ic_download_free_ringtone)
                binding.txtTitle.text = "Save free Ringtone"
                binding.txtDescription.text = "You just need to watch a short video to save this ringtone for free. Or Upgrade to Premium to download unlimited ringtones."
            }
            TypeDownload.WALLPAPER -> {
                typeString = "wallpaper"
                binding.imgView.setImageResource(R.drawable.ic_download_free_wallpaper)
                binding.txtTitle.text = "Download free Wallpaper"
                binding.txtDescription.text = "You just need to watch a short video to download this wallpaper for free. Or Upgrade to Premium to download unlimited wallpapers."
            }
            TypeDownload.LIVE_WALLPAPER -> {
                typeString = "live_wallpaper"
                binding.imgView.setImageResource(R.drawable.ic_download_free_wallpaper)
                binding.txtTitle.text = "Download free Live Wallpaper"
                binding.txtDescription.text = "You just need to watch a short video to download this live wallpaper for free. Or Upgrade to Premium to download unlimited live wallpapers."
            }
        }
        actionWatchAds()
        actionUpgradePremium()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("DOWNLOAD_SHEET")
    }

    private fun actionUpgradePremium() {
        binding.btnUpgrade.singleClick {
            RTAlanytics.downloadSheet_UpgradePremium(item_id, typeString)
            listener?.onShowIAP()
            // launchWhenResumed holds the dismissal until the sheet's lifecycle is resumed, so it
            // does not run while the host is paused.
            lifecycleScope.launchWhenResumed { dismissAllowingStateLoss() }
        }
    }

    private fun actionWatchAds() {
        binding.btnWatchAds.singleClick {
            RTAlanytics.downloadSheet_WatchAds(item_id, typeString)
            // Only these four host types show an ad; under any other host, or with no activity
            // attached, the tap only logs the event.
            activity?.let { activity ->
                when (activity) {
                    is MainActivity -> { showAds(activity) }
                    is DetailWallpaperActivity -> { showAds(activity) }
                    is LiveWallpaperDetailActivity -> { showAds(activity) }
                    is DetailRingtoneActivity -> { showAds(activity) }
                }
            }
        }
    }

    /**
     * Casts the host to BaseActivity to reach adsManager; if adsManager is null, the safe call
     * skips showReward and no status callback arrives.
     */
    private fun showAds(previousActivity: Activity) {
        (previousActivity as BaseActivity).adsManager?.showReward(previousActivity){ status ->
            when (status) {
                RewardStatus.DISMISS -> {
                    listener?.onComplete(isWatched)
                    // Dismissal waits for the resumed state, as on the upgrade path, since this
                    // callback may arrive while the host is paused behind the ad.
                    lifecycleScope.launchWhenResumed { dismissAllowingStateLoss() }
                }
                RewardStatus.EARNED -> {
                    isWatched = true
                }
                RewardStatus.FAILED -> {
                    // A failed ad always reports false, even if isWatched was already set.
                    listener?.onComplete(false)
                    lifecycleScope.launchWhenResumed { dismissAllowingStateLoss() }
                }
                else -> {}
            }
        }
    }

    private fun readBundle(bundle: Bundle?) {
        bundle?.let {
            item_id = it.getInt("item_id")
            // Only the RINGTONE, MAKER and LIVE_WALLPAPER values are matched; any other value,
            // including a missing key (default 0), becomes WALLPAPER.
            type = when (it.getInt("TypeDownload", 0)) {
                TypeDownload.RINGTONE.value -> TypeDownload.RINGTONE
                TypeDownload.MAKER.value -> TypeDownload.MAKER
                TypeDownload.LIVE_WALLPAPER.value -> TypeDownload.LIVE_WALLPAPER
                else -> TypeDownload.WALLPAPER
            }
        }
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun getCornerRadius(): Float {
        return 20f
    }

    override fun getExpandedHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
