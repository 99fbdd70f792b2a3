/*
 * Shows the ringtones of one category in a vertical list, with pull-to-refresh and loading more at
 * the list end. The category comes from the intent extras "id" and "name", and the data comes from
 * DetailCategoryViewModel. Each emission of the view model's LiveData fills the adapter and clears
 * the refresh, loading and load-more states. Tapping a row may first show a full-screen ad, then
 * opens DetailRingtoneActivity with the list of ringtones that has no ads in it. The overridden
 * audio callbacks update the playing ringtone's status and progress and redraw its row. Banner,
 * native and full-screen ads are skipped when AppPreferences reports a purchase.
 */
package com.ow.rt07.ui.main.ringtones.category

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.databinding.DetailCategoryRingtonesFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.ringtones.ItemRingtoneInterFace
import com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.ads.AdsManagerBannerInterface
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick
import java.util.ArrayList

class DetailCategoryRingtoneActivity : BaseActivity() {
    private lateinit var viewModel: DetailCategoryViewModel
    private lateinit var binding: DetailCategoryRingtonesFragmentBinding
    private var categoryId: Int = 0
    private var categoryName = ""
    private lateinit var adapter: AdapterDetailCategoryRingtones
    /**
     * Set when a load-more request starts and cleared by the observer in bind(). While it is set,
     * pull-to-refresh and further load-more requests are ignored.
     */
    private var isLoading = false
    private var nativeAds: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("DETAIL_CATEGORY_RINGTONE")
        viewModel = ViewModelProvider(this)[DetailCategoryViewModel::class.java]
        binding = DetailCategoryRingtonesFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing "id" extra gives 0 and a missing "name" gives an empty title.
        categoryId = intent.getIntExtra("id", 0)
        categoryName = intent.getStringExtra("name") ?: ""
        initAds()
        // setUpView must run before bind, because the observer registered in bind writes into the
        // adapter created here.
        setUpView()
        bind()
    }

    override fun onBackPressed() {
        backAction()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a purchase made on another screen hides the button when the
        // user returns.
        binding.btnIAP.isVisible = !AppPreferences.isPurchased()
        // The receiver is added in onResume and removed in onPause, so it is only active while the
        // screen is in the foreground.
        addBroadCast()
    }

    override fun onPause() {
        super.onPause()
        removeBroadcast()
    }

    private fun setUpView() {
        binding.btnIAP.singleClick {
            showIap()
        }
        binding.lbTitle.text = categoryName
        binding.listRingtone.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Both callbacks open the ringtone by realPosition. The adapter position passed to
        // onClickPlayRingtone is not used.
        adapter = AdapterDetailCategoryRingtones(object : ItemRingtoneInterFace {
            override fun onClickItemRingtone(realPosition: Int) {
                clickItemRingtone(realPosition)
            }

            override fun onClickPlayRingtone(realPosition: Int, position: Int) {
                clickItemRingtone(realPosition)
            }
        }, "category")
        binding.listRingtone.adapter = adapter
        binding.btnBack.singleClick { backAction() }
        // Pull-to-refresh stays off while the view model holds no ringtones. The observer in bind
        // turns it on after the first emission.
        binding.swipeRefresh.isEnabled = viewModel.listRingtones().size != 0
        setUpRefresh()
        showBanner()
        loadNativeAds()
    }

    private fun bind() {
        viewModel.category_id = categoryId
        // A null emission leaves the adapter content unchanged but still resets every loading
        // indicator and shows the list again.
        viewModel.getRingtoneCategory()?.observe(this) {
            if (it != null) {
                adapter.setContent(it)
            }
            binding.swipeRefresh.isRefreshing = false
            binding.loadingView.visibility = View.GONE
            binding.loadMoreView.visibility = View.GONE
            binding.swipeRefresh.isEnabled = true
            isLoading = false
            binding.listRingtone.visibility = View.VISIBLE
        }
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh", "refresh")
            if (!isLoading) {
                stopMedia()
                // The list stays hidden until the observer makes it visible after the refreshed
                // data arrives.
                binding.listRingtone.visibility = View.INVISIBLE
                viewModel.refresh()
            }
        }
        binding.listRingtone.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when the list cannot scroll further down.
                // Requiring SCROLL_STATE_IDLE makes the check run once per stopped scroll rather
                // than on every frame.
                if (!binding.listRingtone.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("Ringtone", "load more")
                    // An empty urlLoadMore means there is no further page to request.
                    if (viewModel.urlLoadMore != "" && !isLoading) {
                        isLoading = true
                        binding.loadMoreView.visibility = View.VISIBLE
                        viewModel.loadMoreRingtone()
                    }
                }
            }
        })
    }

    private fun loadNativeAds() {
        if (!AppPreferences.isPurchased()) {
            if (nativeAds == null) {
                // Native ads are only requested when the remote config value is positive. The
                // loaded ad is handed to the adapter, which places it among the rows.
                if (RTRemoteConfig.tools.nativeads_ringtone_item > 0) {
                    getAdsManager()?.showNative(this) {
                        adapter.setAds(it)
                    }
                }
            }
        } else {
            // Purchased users get a null ad, so the adapter can drop any ad it already holds.
            adapter.setAds(null)
        }
    }

    private fun showBanner() {
        if (AppPreferences.isPurchased()) {
            binding.adsView.visibility = View.GONE
        } else {
            // The bottom banner appears only when the remote config value is exactly 1. Any other
            // value hides the container.
            if (RTRemoteConfig.tools.banner_categoryringtone_bottom == 1) {
                getAdsManager()?.showBanner(this, binding.adsView, object : AdsManagerBannerInterface {
                        override fun bannerDidLoaded(ads: Any?) {
                            if (ads != null) {
                                // The loaded ad object is cast to a View and added to the ad
                                // container.
                                val banner = ads as View
                                binding.adsView.addView(banner)
                                binding.adsView.visibility = View.VISIBLE
                            }
                        }
                        override fun hiddenBanner() {
                            binding.adsView.visibility = View.GONE
                        }
                    }
                )
            } else {
                binding.adsView.visibility = View.GONE
            }
        }
    }

    private fun backAction() {
        if (AppPreferences.isPurchased()) {
            finish()
        } else {
            // With no full-screen ad held by AdmobObject, the screen closes at once.
            if (AdmobObject.adsFull == null) {
                finish()
            } else {
                // The start and loop values from remote config, together with the key string, are
                // passed on to the ads manager. The screen finishes whether the ad reports closed
                // or shown.
                getAdsManager()?.showFull(
                    this,
                    RTRemoteConfig.tools.full_categoryringtone_back_start,
                    RTRemoteConfig.tools.full_categoryringtone_back_loop,
                    "full_categoryringtone_back_start", object : AdsFullInterface {
                        override fun adsClosed() {
                           finish()
                        }

                        override fun adsShowed() {
                            finish()
                        }
                    }
                )
            }
        }
    }

    private fun gotoDetailRingtone(index: Int) {
        // The index refers to the list without ad entries. An index equal to or beyond its size is
        // ignored, so index 5 on a five-item list opens nothing.
        val list: ArrayList<Ringtone> = viewModel.listRingtonesNotAds()
        if (list.size > 0) {
            if (index < list.size) {
                val intent = Intent(this, DetailRingtoneActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("currentPosition", index)
                // The whole list is sent together with the starting position, so the detail screen
                // can move between ringtones.
                bundle.putParcelableArrayList("ringtones", list)
                intent.putExtras(bundle)
                startActivity(intent)
                Animatoo.animateSlideLeft(this)
            }
        }
    }

    fun clickItemRingtone(position: Int) {
        if (AppPreferences.isPurchased()) {
            gotoDetailRingtone(position)
        } else {
            if (AdmobObject.adsFull == null) {
                gotoDetailRingtone(position)
            } else {
                getAdsManager()?.showFull(
                    this, RTRemoteConfig.tools.full_detailringtone_start,
                    RTRemoteConfig.tools.full_detailringtone_loop,
                    "full_detailringtone_start", object : AdsFullInterface {
                        // Navigation happens only after the ad is closed. adsShowed only logs.
                        override fun adsClosed() {
                            gotoDetailRingtone(position)
                        }

                        override fun adsShowed() {
                            super.adsShowed()
                            Log.e("ads close", "go to detail")
                        }
                    }
                )
            }
        }
    }

    override fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        Log.e(javaClass.simpleName, "current time = $currentPosition")
        // The ringtone is found by its real index, while the row is refreshed at
        // viewModel.currentPosition. Unit is passed as a payload so the adapter can update that
        // row partially.
        val ringtone = viewModel.getRingtone(viewModel.realCurrentIndexPlaying)
        if (ringtone != null) {
            if (isPlaying) {
                ringtone.statusPlay = "processing"
            } else {
                ringtone.statusPlay =  "pause"
            }
            // Progress comes from DTPlayerManager.currentSeconds(), not from the currentPosition
            // parameter, which is only logged.
            ringtone.process = DTPlayerManager.currentSeconds()
            adapter.notifyItemChanged(viewModel.currentPosition, Unit)
        }
    }

    /**
     * When playback completes, the row goes back to its idle state in the same way as a manual
     * stop.
     */
    override fun completedPlayAudio() {
        stopMedia()
    }

    override fun prepareAudioAction(isPrepared: Boolean) {
        val ringtone = viewModel.getRingtone(viewModel.realCurrentIndexPlaying)
        if (ringtone != null) {
            // The status becomes "preparing" while the audio loads and "prepared" once it is
            // ready.
            ringtone.statusPlay = if (isPrepared) "prepared" else "preparing"
            adapter.notifyItemChanged(viewModel.currentPosition, Unit)
        }
    }

    /**
     * Stops playback, then clears the ringtone's status and resets its progress to 0. The row is
     * notified even when no ringtone is found.
     */
    private fun stopMedia() {
        stopAudio()
        val ringtone = viewModel.getRingtone(viewModel.realCurrentIndexPlaying)
        if (ringtone != null) {
            ringtone.statusPlay = null
            ringtone.process = 0
        }
        adapter.notifyItemChanged(viewModel.currentPosition, Unit)
    }

}
