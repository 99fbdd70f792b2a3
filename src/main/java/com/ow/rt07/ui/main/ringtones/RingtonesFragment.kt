/*
 * Shows the ringtone home screen: one RecyclerView driven by AdapterRingtonesCategory, with
 * category and popular sections, swipe-to-refresh, paging at the bottom, optional native ads and a
 * badge on the My Tones button. List data comes from LiveData in RingtonesViewModel, observed in
 * bind(). Previews play through DTPlayerManager, and their progress returns as broadcasts whose
 * receivers are registered in onResume and unregistered in onPause. The view model stores the
 * playing ringtone's list index (realCurrentIndexPlaying) and its adapter row (currentPosition),
 * and the receivers use both to redraw that row's holder. Taps open detail, category, search or My
 * Tones screens, and the detail screen can be preceded by a full-screen ad.
 */
package com.ow.rt07.ui.main.ringtones

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.MainActivity
import com.ow.rt07.databinding.RingtonesFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.mytone.MytoneActivity
import com.ow.rt07.ui.main.ringtones.category.AllCategoryRingtoneActivity
import com.ow.rt07.ui.main.ringtones.category.DetailCategoryRingtoneActivity
import com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity
import com.ow.rt07.ui.main.ringtones.search.SearchRingtoneActivity
import com.ow.rt07.utils.LinearLayoutManagerWrapper
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.numberNewAudioInMyTone
import com.ow.rt07.utils.singleClick

private const val LOG_TAG = "RingtonesFragment"

class RingtonesFragment : BaseFragment() {
    private lateinit var viewModel: RingtonesViewModel
    lateinit var binding: RingtonesFragmentBinding
    lateinit var adapter: AdapterRingtonesCategory
    /**
     * Blocks overlapping page loads and refreshes during a page load. It is set true when a page
     * load starts and reset on every emission of the popular LiveData.
     */
    private var isLoadMore = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RingtonesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter and its listener are built here, before any view exists, so setUpView can attach
     * the adapter. In the callbacks, realPosition indexes the view model's ringtone list and
     * position is the adapter row.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RingtonesViewModel::class.java)
        RTAlanytics.sendEventScreenTracking("RINGTONES")

        adapter = AdapterRingtonesCategory().apply {
            setListener(object : ItemRingtoneInterFace {
                override fun onClickItemRingtone(realPosition: Int) {
                    clickedItemRingtone(realPosition)
                }

                override fun onClickPlayRingtone(realPosition: Int, position: Int) {
                    clickedPlayRingtone(realPosition, position)
                }


                override fun onClickItemCategoryRingtone(position: Int) {
                    onClickedCategoryItem(position)
                }

            })
        }
    }

    /**
     * Playback is stopped and all three receivers are unregistered here. They must stay paired
     * with the registrations in onResume, because Android throws IllegalArgumentException when a
     * receiver that is not registered is unregistered.
     */
    override fun onPause() {
        super.onPause()
        stopMedia()
        activity?.unregisterReceiver(stateBroadcastReceiver)
        activity?.unregisterReceiver(completedBroadcastReceiver)
        activity?.unregisterReceiver(prepareBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // An empty result clears the badge, and any other result is shown as its text.
        if (numberNewAudioInMyTone("") == "") {
            binding.badge.clear()
        } else {
            binding.badge.setText(numberNewAudioInMyTone(""), true)
        }
        // Redraws every row each time the screen is resumed.
        adapter.notifyDataSetChanged()
        // These action strings must match the ones the player broadcasts. The receivers below read
        // the extras.
        activity?.registerReceiver(stateBroadcastReceiver, IntentFilter("PlayerService_state"))
        activity?.registerReceiver(
            completedBroadcastReceiver,
            IntentFilter("PlayerService_completed")
        )
        activity?.registerReceiver(
            prepareBroadcastReceiver,
            IntentFilter("PlayerService_prepare")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setUpView() {
        super.setUpView()
        // The spinner stays visible until the first non-null popular list hides it in bind().
        binding.loadingView.visibility = View.VISIBLE
        (activity as MainActivity).showBottomNavigation()
        binding.listRingtone.layoutManager =
            LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
        binding.listRingtone.adapter = adapter


        actionMyTones()

        // Refresh is allowed here only when ringtones or categories are already loaded. bind()
        // later sets it to true without any condition.
        binding.swipeRefresh.isEnabled =
            viewModel.ringtones().size != 0 || viewModel.listCategory().size != 0

        binding.btnSearch.singleClick {
            actionSearch()
        }


        setUpRefresh()

        loadNativeAds()

    }


    override fun bind() {
        super.bind()
        //bind category
        viewModel.getCategory()?.observe(viewLifecycleOwner, { list ->
            if (list != null) {
                activity?.runOnUiThread {
                    adapter.setContentCate(list)
                }
            }
        })

        // A non-null list ends every loading state: it hides the spinner and the paging footer,
        // shows the list and stops the refresh animation.
        viewModel.getPopular()?.observe(viewLifecycleOwner, { items ->
            if (items != null) {
                activity?.runOnUiThread {
                    adapter.setContentPopular(items)
                }
                binding.loadingView.visibility = View.INVISIBLE
                binding.loadMoreView.visibility = View.GONE
                binding.listRingtone.visibility = View.VISIBLE
                binding.swipeRefresh.isRefreshing = false
            }
            // This is reset even for a null emission, so a failed page load does not block later
            // paging.
            isLoadMore = false
        })

        // Loads the keywords that actionSearch passes on as "suggestion".
        viewModel.getDataSuggestKeyword()

        binding.swipeRefresh.isEnabled = true
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh", "refresh")
            // A refresh is ignored while a page load runs. Otherwise the playing row is reset
            // first and the list stays hidden until new popular data shows it again.
            if (!isLoadMore) {
                stopMedia()
                binding.listRingtone.visibility = View.INVISIBLE
                viewModel.refresh()
            }
        }
        binding.listRingtone.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when no content is left below. Together
                // with the idle state, a load fires once the user stops at the bottom, not during
                // a fling.
                if (!binding.listRingtone.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) { // bottom
                        Log.e("Ringtone", "load more")
                        // An empty urlLoadMore means there is no next page. For example, after the
                        // last page loads, further scrolls to the bottom do nothing.
                        if (viewModel.urlLoadMore != "" && !isLoadMore) {
                            isLoadMore = true
                            binding.loadMoreView.visibility = View.VISIBLE
                            viewModel.loadMoreRingtone()
                        }
                    }
                }
            }
        })
    }

    /**
     * After a purchase, passing null removes the ad from the adapter.
     */
    override fun reloadIAP() {
        super.reloadIAP()
        if (AppPreferences.isPurchased) {
            activity?.runOnUiThread {
                adapter.setAds(null)
            }
        }
    }

    /**
     * Non-purchasers get a native ad from the host activity's adsManager, handed to the adapter on
     * the UI thread. Purchasers get null, which clears any ad slot.
     */
    private fun loadNativeAds() {
        if (!AppPreferences.isPurchased) {
            if (activity is BaseActivity && activity != null) {
                (activity as BaseActivity).adsManager?.showNative(requireActivity()) { ads ->
                    activity?.runOnUiThread {
                        adapter.setAds(ads)
                    }
                }

            }
        } else {
            activity?.runOnUiThread {
                adapter.setAds(null)
            }
        }
    }


    /**
     * For a different ringtone, stopMedia runs before the indices change, because it resets the
     * row found through the old indices. For the same ringtone, only the row is updated, and what
     * a repeated play call does is up to DTPlayerManager.
     */
    fun clickedPlayRingtone(realPosition: Int, position: Int) {
        if (viewModel.realCurrentIndexPlaying != realPosition) {
            stopMedia()
            viewModel.realCurrentIndexPlaying = realPosition
            viewModel.currentPosition = position
            viewModel.getRingtone(realPosition)?.let {
                DTPlayerManager.play(it.m4r, requireActivity())
            }
        } else {
            viewModel.currentPosition = position
            viewModel.getRingtone(realPosition)?.let {
                DTPlayerManager.play(it.m4r, requireActivity())
            }
        }
    }


    /**
     * Passes the full ringtone list and the tapped index under the keys "ringtones" and
     * "currentPosition".
     */
    fun goToDetail(realPosition: Int) {
        val intent = Intent(requireContext(), DetailRingtoneActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("currentPosition", realPosition)
        bundle.putParcelableArrayList("ringtones", viewModel.ringtones())
        intent.putExtras(bundle)
        requireContext().startActivity(intent)

        Animatoo.animateSlideLeft(context)
    }

    /**
     * Purchasers, and cases where no full-screen ad is loaded, go straight to detail. Otherwise
     * the ad is shown with the remote-config start and loop values, and navigation waits for
     * adsClosed. adsShowed only logs.
     */
    fun clickedItemRingtone(realPosition: Int) {
        if (AppPreferences.isPurchased) {
            goToDetail(realPosition)
        } else if (AdmobObject.adsFull == null) {
            goToDetail(realPosition)
        } else {
            if (activity is BaseActivity && activity != null) {
                (activity as BaseActivity).adsManager?.showFull(
                    requireActivity(),
                    RTRemoteConfig.tools.full_detailringtone_start,
                    RTRemoteConfig.tools.full_detailringtone_loop,
                    "full_detailringtone_start",
                    object : AdsFullInterface {
                        override fun adsClosed() {
                            goToDetail(realPosition)
                        }

                        override fun adsShowed() {
                            super.adsShowed()
                            Log.e("ads close", "go to detail")

                        }
                    })
            } else {
                goToDetail(realPosition)
            }
        }
    }

    /**
     * Row 0 is the "all categories" entry, and row n maps to listCategory()[n - 1]. For example,
     * position 3 opens category index 2. Positions past the list are ignored.
     */
    private fun onClickedCategoryItem(position: Int) {
        Log.e(LOG_TAG, "position = $position")
        if (position == 0) {
            startActivity(Intent(context, AllCategoryRingtoneActivity::class.java))
            Animatoo.animateSlideLeft(context)

        } else {
            val index = position - 1
            if (index >= 0) {
                if (index < viewModel.listCategory().size) {
                    val cateItem = viewModel.listCategory()[index]
                    val intent = Intent(context, DetailCategoryRingtoneActivity::class.java)
                    intent.putExtra("id", cateItem.id)
                    intent.putExtra("name", cateItem.name)
                    startActivity(intent)
                    Animatoo.animateSlideLeft(context)
                }
            }
        }

    }

    /**
     * Stops audio through the host activity, then clears the tracked ringtone's status and
     * progress and redraws its row. realCurrentIndexPlaying is kept, so tapping the same ringtone
     * again takes the same-ringtone branch of clickedPlayRingtone.
     */
    private fun stopMedia() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).stopAudio()
        }

        val ringtone: Ringtone? = viewModel.getRingtone(viewModel.realCurrentIndexPlaying)
        if (ringtone != null) {
            ringtone.statusPlay = null
            ringtone.process = 0
            refreshAudioItem(viewModel.currentPosition, ringtone)
        }
    }

    /**
     * A null intent or missing extras fall back to 0 and false, so the row is shown as paused.
     */
    private val stateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val currentTime = intent?.getIntExtra("currentTime", 0)
            val isPlaying = intent?.getBooleanExtra("isPlaying", false)

            updateStateAudio(currentTime ?: 0, isPlaying ?: false)
        }
    }

    /**
     * Completion resets the row exactly like a manual stop.
     */
    private val completedBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            completedPlayAudio()
        }
    }

    /**
     * A missing "isPrepared" extra shows the row as "preparing".
     */
    private val prepareBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val isPrepared = intent?.getBooleanExtra("isPrepared", false)
            prepareAudioAction(isPrepared ?: false)
        }
    }

    /**
     * The row's progress comes from DTPlayerManager.currentSeconds(). The currentTime extra is
     * only logged.
     */
    private fun updateStateAudio(currentTime: Int, isPlaying: Boolean) {
        Log.e(this.javaClass.simpleName, "current time = $currentTime")
        if (::viewModel.isInitialized) {
            val ringtone: Ringtone? = viewModel.getRingtone(viewModel.realCurrentIndexPlaying)
            if (ringtone != null) {
                if (isPlaying) {
                    ringtone.statusPlay = "processing"
                } else {
                    ringtone.statusPlay = "pause"
                }
                ringtone.process = DTPlayerManager.currentSeconds()
                refreshAudioItem(viewModel.currentPosition, ringtone)
            }
        }

    }

    private fun completedPlayAudio() {
        Log.e(this.javaClass.simpleName, "completedPlayAudio")
        stopMedia()
    }

    /**
     * The status becomes "prepared" or "preparing" without touching progress. The row is found the
     * same way as in updateStateAudio.
     */
    private fun prepareAudioAction(isPrepared: Boolean) {
        val ringtone: Ringtone? =
            viewModel.getRingtone(viewModel.realCurrentIndexPlaying)
        if (ringtone != null) {
            ringtone.statusPlay = if (isPrepared) "prepared" else "preparing"
            refreshAudioItem(viewModel.currentPosition, ringtone)
        }

    }


    /**
     * Sends the analytics event, then opens search with the keywords loaded in bind().
     */
    private fun actionSearch() {
        RTAlanytics.ringtone_Search_Clicked()

        val intent = Intent(context, SearchRingtoneActivity::class.java)
        intent.putExtra("suggestion", viewModel.suggestion)
        startActivity(intent)
        Animatoo.animateSlideLeft(context)
    }


    /**
     * Only attaches the click handler. The log line runs at setup time, not on click.
     */
    private fun actionMyTones() {
        binding.btnMyTones.singleClick {
            RTAlanytics.ringtone_MyTone_Clicked()

            startActivity(Intent(context, MytoneActivity::class.java))
            Animatoo.animateSlideLeft(context)
        }
        Log.d("Maker Fragment", "My Tones")
    }

    /**
     * Only a visible holder of type ItemRingtoneHolder is redrawn, and off-screen rows or other
     * holder types are skipped. The caller has already changed the Ringtone object itself.
     */
    private fun refreshAudioItem(position: Int, ringtone: Ringtone) {
        val viewHolder = binding.listRingtone.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            if (viewHolder is AdapterRingtonesCategory.ItemRingtoneHolder)
                adapter.setStatus(viewHolder, ringtone)
        }
    }

}
