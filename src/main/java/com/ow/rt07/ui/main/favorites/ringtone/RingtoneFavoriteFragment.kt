/*
 * Shows the user's favorite ringtones from DBManager.getFavoriteRingtone() in a vertical list, or
 * an empty view with a find button when there are none. Tapping a row opens DetailRingtoneActivity
 * with the whole favorites list and the tapped index; a full-screen ad may be shown first. While
 * the fragment is resumed, three broadcast receivers take player-service state, completion and
 * prepare events, write status and progress into the ringtone at currentPosition, and redraw that
 * row. binding and adapter are lateinit, so onCreateView and setUpView must have run before
 * onResume, any receiver or the refresh listener touches them.
 */
package com.ow.rt07.ui.main.favorites.ringtone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.MainActivity
import com.ow.rt07.databinding.RingtoneFavoriteFragmentBinding
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.ringtones.ItemRingtoneInterFace
import com.ow.rt07.ui.main.ringtones.category.AdapterDetailCategoryRingtones
import com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.singleClick
import java.util.ArrayList

class RingtoneFavoriteFragment : BaseFragment() {
    var dbManager: DBManager? = null
    lateinit var binding: RingtoneFavoriteFragmentBinding
    /**
     * Index into adapter.ringtones of the row that playback events and stopMedia update;
     * getRingtone turns an index past the end into null, so those updates then do nothing to a
     * ringtone.
     */
    var currentPosition = 0
    lateinit var adapter: AdapterDetailCategoryRingtones

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance; every list load and goToDetail reads favorites
        // through it and is skipped while it is null.
        dbManager = DBManager()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()

        if (adapter != null) {
            // The list is rebuilt from the database on each resume: cleared, refilled, then the
            // empty view replaces the list when no favorites are returned.
            adapter.ringtones.clear()

            dbManager?.let {
                adapter.setContent(it.getFavoriteRingtone())
                if (adapter.ringtones.isEmpty()) {
                    binding.viewEmpty.visibility = View.VISIBLE
                    binding.swipeRefresh.visibility = View.INVISIBLE
                } else {
                    binding.swipeRefresh.visibility = View.VISIBLE
                    binding.viewEmpty.visibility = View.INVISIBLE
                }
            }

        }

        // Registered here and unregistered in onPause, so player events reach this fragment only
        // while it is resumed, and each registration is paired with exactly one unregistration.
        activity?.registerReceiver(
            stateBroadcastReceiver,
            IntentFilter("PlayerService_state")
        )
        activity?.registerReceiver(
            completedBroadcastReceiver,
            IntentFilter("PlayerService_completed")
        )
        activity?.registerReceiver(
            prepareBroadcastReceiver,
            IntentFilter("PlayerService_prepare")
        )
    }

    override fun onPause() {
        super.onPause()
        // Runs before the receivers are removed, so audio stops and the current row's status
        // resets whenever the fragment leaves the foreground.
        stopMedia()
        activity?.unregisterReceiver(stateBroadcastReceiver)
        activity?.unregisterReceiver(completedBroadcastReceiver)
        activity?.unregisterReceiver(prepareBroadcastReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RingtoneFavoriteFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun setUpView() {
        super.setUpView()
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.viewEmpty.visibility = View.INVISIBLE
        // Both callbacks go through clickedItemRingtone, so tapping the play control opens the
        // detail screen just like tapping the row; the adapter-side position argument is not used.
        adapter = AdapterDetailCategoryRingtones(
            object : ItemRingtoneInterFace {
                override fun onClickItemRingtone(realPosition: Int) {
                    clickedItemRingtone(realPosition)
                }

                override fun onClickPlayRingtone(realPosition: Int, position: Int) {
                    clickedItemRingtone(realPosition)
                }
            },
            "favorite"
        )

        binding.listRingtone.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.listRingtone.adapter = adapter

        // Switches to the ringtone tab only when the host is MainActivity; under any other host
        // the click just records the analytics event.
        binding.btnFindRingtone.singleClick{
            RTAlanytics.favorite_FindRingtone_Clicked()
            if (activity is MainActivity){
                (activity as MainActivity).gotoTabRingtone()
            }
        }
        setUpRefresh()
    }

    fun goToDetail(realPosition: Int) {
        // Re-reads favorites from the database instead of passing adapter.ringtones, so
        // realPosition indexes this fresh list; with a null dbManager nothing opens.
        dbManager?.let {
            val intent = Intent(requireContext(), DetailRingtoneActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("currentPosition",realPosition)
            bundle.putParcelableArrayList("ringtones", it.getFavoriteRingtone())
            intent.putExtras(bundle)
            requireContext().startActivity(intent)
            Animatoo.animateSlideLeft(context)
        }
    }

    fun clickedItemRingtone(realPosition: Int){
        // Order of checks: purchased users, then sessions where AdmobObject.adsFull is null, go
        // straight to detail; otherwise a BaseActivity host shows the ad and navigation waits for
        // adsClosed; any other host navigates at once.
        if (AppPreferences.isPurchased){
            goToDetail(realPosition)
        }else if (AdmobObject.adsFull==null){
            goToDetail(realPosition)
        }else{
            if (activity is BaseActivity&&activity!=null){
                (activity as BaseActivity).adsManager?.showFull(requireActivity(), RTRemoteConfig.tools.full_detailringtone_start, RTRemoteConfig.tools.full_detailringtone_loop, "full_detailringtone_start", object : AdsFullInterface{
                    override fun adsClosed() {
                        goToDetail(realPosition)
                    }

                    override fun adsShowed() {
                        super.adsShowed()
                        Log.e("ads close","go to detail")
                    }
                })
            }else{
                goToDetail(realPosition)
            }
        }
    }

    private val stateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            // Missing extras default to 0 and false, so an intent without them marks the current
            // row as paused.
            val currentTime: Int = intent?.getIntExtra("currentTime", 0) ?: 0
            val isPlaying: Boolean =
                intent?.getBooleanExtra("isPlaying", false) ?: false
            updateStateAudio(currentTime, isPlaying)
        }
    }
    private val completedBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            completedPlayAudio()
        }
    }
    private val prepareBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(contxt: Context?, intent: Intent?) {
            val isPrepared: Boolean =
                intent?.getBooleanExtra("isPrepared", false) ?: false
            prepareAudioAction(isPrepared)
        }
    }

    private fun updateStateAudio(currentPosition: Int, isPlaying: Boolean) {
        Log.e(javaClass.simpleName, "current time = $currentPosition")
        // The time argument is only logged; progress is read from
        // DTPlayerManager.currentSeconds(). The parameter shadows the field, hence
        // this.currentPosition for the row index.
        getRingtone(this.currentPosition)?.let {
            if (isPlaying) {
                it.statusPlay = "processing"
            } else {
                it.statusPlay = "pause"
            }
            it.process = DTPlayerManager.currentSeconds()
            // A non-null payload asks RecyclerView for a partial rebind of just this row instead
            // of a full rebind.
            adapter.notifyItemChanged(this.currentPosition, Unit)
        }
    }

    private fun completedPlayAudio() {
        Log.e(javaClass.simpleName, "completedPlayAudio")
        // Playback finishing resets the row in the same way as an explicit stop.
        stopMedia()
    }

    private fun prepareAudioAction(isPrepared: Boolean) {
        val tmp: Ringtone? = getRingtone(currentPosition)
        if (tmp != null) {
            // The row shows "preparing" until a prepare event arrives with isPrepared true, then
            // "prepared".
            tmp.statusPlay = if (isPrepared) "prepared" else "preparing"
            adapter.notifyItemChanged(currentPosition, Unit)
        }
    }

    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            Log.e("on refresh","refresh")
            // Playback is stopped before the list is replaced, so no row keeps a playing status;
            // the list is emptied, reloaded, and the spinner cleared inside the dbManager block.
            stopMedia()
            adapter.setContent(ArrayList())
            dbManager?.let {
                adapter.setContent(it.getFavoriteRingtone())
                binding.swipeRefresh.isRefreshing = false
                if (adapter.ringtones.isEmpty()) {
                    binding.viewEmpty.visibility = View.VISIBLE
                    binding.swipeRefresh.visibility = View.INVISIBLE
                } else {
                    binding.swipeRefresh.visibility = View.VISIBLE
                    binding.viewEmpty.visibility = View.INVISIBLE
                }

            }
        }
    }

    fun getRingtone(currentPosition: Int): Ringtone? {
        // Checks only the upper bound: with three ringtones, index 2 returns the third item and
        // index 3 returns null.
        return if (adapter.ringtones.size > 0 && currentPosition < adapter.ringtones.size) adapter.ringtones[currentPosition] else null
    }

    fun stopMedia() {
        if (activity is BaseActivity) {
            val tmpActivity = activity as BaseActivity
            tmpActivity.stopAudio()
        }

        // The ringtone's statusPlay is cleared and its progress reset to 0 so the row draws as
        // idle; notifyItemChanged below runs whether or not a ringtone was found.
        val tmp = getRingtone(currentPosition)
        if (tmp != null) {
            tmp.statusPlay = null
            tmp.process = 0
        }
        adapter.notifyItemChanged(currentPosition, Unit)


    }
}
