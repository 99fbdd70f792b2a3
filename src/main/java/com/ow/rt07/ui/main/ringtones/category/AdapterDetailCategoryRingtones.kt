/*
 * Shows a category's ringtones in a RecyclerView and mixes native ad rows in among them.
 * setContent and setAds both store their input and then rebuild the list, so they can be called in
 * either order. The rebuild drops old ad placeholder entries and inserts new ones at a spacing
 * taken from remote config. Ringtone rows are drawn from the list, with play state from setStatus
 * and favorite state from DBManager, while every ad row shows the one shared nativeAds. Click
 * callbacks turn the adapter position into an index in the ad-free list through getPositionNoAds.
 */
package com.ow.rt07.ui.main.ringtones.category

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.R
import com.ow.rt07.databinding.ItemDetailCategoryRingtonesBinding
import com.ow.rt07.databinding.ItemNativeadsRingtoneBinding
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.ringtones.ItemRingtoneInterFace
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.colorList
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.singleClick

class AdapterDetailCategoryRingtones(
    val listener: ItemRingtoneInterFace?,
    val type: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One ad object is bound to every ad row; placeholders are only inserted while this is
     * non-null.
     */
    var nativeAds: NativeAd? = null
    var ringtones: ArrayList<Ringtone> = arrayListOf()
    /**
     * Favorite lookups hit this manager on every bind and again on every favorite click.
     */
    var dbManager: DBManager? = DBManager()
    /**
     * Type 1 marks a ringtone row and 2 an ad placeholder; onCreateViewHolder builds an ad holder
     * for any type other than 1.
     */
    override fun getItemViewType(position: Int) =
        if (!ringtones[position].isAds) 1 else 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return RowItemDetailCateHolder(
                ItemDetailCategoryRingtonesBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), parent
            )
        }


        return NativeAdsHolder(
            ItemNativeadsRingtoneBinding.inflate(

                LayoutInflater.from(parent.context),
                parent,
                false
            ), parent
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RowItemDetailCateHolder) {
            val ringtone = ringtones[position]
            with(holder) {
                binding.txtCategory.text = "In ${ringtone.category?.name}"
                binding.txtNameSongRingtones.text = ringtone.title
                binding.txtDuration.text = ringtone.duration.minute()

                // Row colors repeat every 20 adapter positions, counting ad rows, so this relies
                // on colorList holding at least 20 entries; position 45 uses colorList[5].
                if (position < 20) {
                    binding.viewPlayRingtone.foreground =
                        parent.context.resources.getDrawable(colorList[position])
                } else {
                    val newIndex = position % 20
                    binding.viewPlayRingtone.foreground =
                        parent.context.resources.getDrawable(colorList[newIndex])
                }
                //setup progressbar
                binding.circularProgressBar.progressMax = ringtone.duration.toFloat()
                setStatus(holder, ringtone)
                binding.root.singleClick {
                    RTAlanytics.ringtone_Item_Clicked(ringtone.id, ringtone.title, type)
                    // The listener gets the index in the list without ads; with an ad at position
                    // 5, a tap at position 7 reports 6.
                    listener?.onClickItemRingtone(getPositionNoAds(position))
                }
                binding.actionPlay.singleClick {
                    RTAlanytics.ringtone_PlayOrPause_Item_Clicked(ringtone.id, ringtone.title, type)
                    holder.binding.btnPlay.visibility =
                        View.VISIBLE
                    // Both the ad-free index and the raw adapter position are passed, so the
                    // listener can find the data item and the visible row.
                    listener?.onClickPlayRingtone(getPositionNoAds(position), position)
                }
                dbManager?.let { manager ->
                    if (manager.isRingtoneFavorite(ringtone.id)) {
                        binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                    } else {
                        binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)
                    }
                    binding.btnFavorite.singleClick {
                        // Favorite state is read again from the database at click time, so the
                        // toggle follows stored state rather than the icon shown.
                        if (manager.isRingtoneFavorite(ringtone.id)) {
                            RTAlanytics.ringtone_Detail_UnFavorite_Clicked(ringtone.id, ringtone.title)
                            manager.unFavoriteRingtone(ringtone.id)
                            holder.binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)

                        } else {
                            RTAlanytics.ringtone_Detail_Favorite_Clicked(ringtone.id, ringtone.title)
                            manager.addRingtoneToFavorite(ringtone)
                            holder.binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                        }
                    }
                }

            }
        } else if (holder is NativeAdsHolder) {
            // With no ad loaded, the ad row keeps whatever its inflated or recycled views already
            // show.
            nativeAds?.let {
                addAds(holder, it)
            }

        }
    }


    /**
     * Each optional asset is either registered with the NativeAdView and filled, or its view is
     * hidden. setNativeAd comes last, after all asset views are registered.
     */
    private fun addAds(holder: NativeAdsHolder, ad: NativeAd) {
        (if (ad.body != null) {
            holder.binding.bannerView.bodyView = holder.binding.body
            holder.binding.body.text = ad.body
        } else {
            holder.binding.body.visibility = View.INVISIBLE
        })

        (if (ad.headline != null) {
            holder.binding.lbName.text = ad.headline
            holder.binding.bannerView.headlineView = holder.binding.headline
        } else {
            holder.binding.lbName.visibility = View.INVISIBLE
        })

        (if (ad.icon != null) {
            holder.binding.bannerView.iconView = holder.binding.icon
            holder.binding.icon.setImageDrawable(ad.icon!!.drawable)
        } else {
            holder.binding.cardIcon.visibility = View.GONE
        })

        (if (ad.callToAction != null) {
            holder.binding.bannerView.callToActionView = holder.binding.bannerView
            holder.binding.bannerView.callToActionView = holder.binding.btnInstall
            holder.binding.cta.text = ad.callToAction
        } else {
            holder.binding.btnInstall.visibility = View.INVISIBLE
        })

        (if (ad.starRating != null) {
            holder.binding.bannerView.starRatingView = holder.binding.ratingBar
            holder.binding.ratingBar.rating = ad.starRating!!.toFloat()
        } else {
            holder.binding.ratingBar.visibility = View.INVISIBLE
        })

        holder.binding.bannerView.setNativeAd(ad)

    }

    /**
     * Maps the statusPlay string to the play icon, loading spinner and progress ring. Null means
     * idle, and any string not listed leaves the views as they were.
     */
    fun setStatus(holder: RowItemDetailCateHolder, ringtone: Ringtone) {
        if (ringtone.statusPlay == null) {
            holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)
            holder.binding.btnPlay.visibility = View.VISIBLE
            holder.binding.loading.visibility = View.INVISIBLE
            holder.binding.circularProgressBar.progress = 0F
        } else {
            when (ringtone.statusPlay) {
                "prepared" -> {
                    Log.e("status Prepare", "")
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.circularProgressBar.progress = 0F
                }
                "pause" -> {
                    Log.e("Pause", "pause ringtone")
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)
                }
                "processing" -> {
                    Log.e("processing", "" + ringtone.process)
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    // process is the playback position in the same units as duration, which was
                    // set as progressMax.
                    holder.binding.circularProgressBar.progress = ringtone.process.toFloat()
                }
                "preparing" -> {
                    Log.e("preparing", "")
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.INVISIBLE
                    holder.binding.loading.visibility = View.VISIBLE
                    holder.binding.circularProgressBar.progress = 0F
                }
            }
        }
    }


    override fun getItemCount(): Int {
        return ringtones.size
    }

    /**
     * Replaces the list reference. With an ad loaded, the list is rebuilt with placeholders;
     * otherwise it is only redrawn.
     */
    fun setContent(value: java.util.ArrayList<Ringtone>) {
        ringtones = value
        if (nativeAds != null) {
            addAdsItemObject()
        } else {
            notifyDataSetChanged()
        }
    }




    /**
     * Inserts one placeholder after every adsFrequency ringtones. With frequency 5 and 12
     * ringtones, numAdsItems is 2 and ads go to indexes 5 and 11, giving 14 rows. The +i in the
     * index makes up for the shift caused by ads inserted earlier.
     */
    private fun addAdsItemObject() {

        if (ringtones.isNotEmpty()) {
            // Removing earlier placeholders first keeps repeated calls from stacking ads; the
            // filter also produces a new list rather than changing the caller's.
            ringtones = ArrayList(ringtones.filter {
                !it.isAds
            })
            val adsFrequency = RTRemoteConfig.tools.nativeads_ringtone_item
            val show = RTRemoteConfig.ads.native.allowShow()
            // A list needs more than adsFrequency ringtones to get any ad, so exactly 5 ringtones
            // at frequency 5 get none.
            if (adsFrequency > 0 && ringtones.size > adsFrequency && show && nativeAds != null) {
                var numAdsItems = ringtones.size / adsFrequency
                // Keeps an ad off the end of the list: 10 ringtones at frequency 5 give one ad at
                // index 5, not a second one after the last row.
                if (ringtones.size % adsFrequency == 0) numAdsItems--
                for (i in 0 until numAdsItems) {
                    val index = (i + 1) * adsFrequency + i
                    ringtones.add(index, Ringtone(isAds = true))
                }
            }
        }
        // Runs even for an empty list, so the view is always redrawn.
        notifyDataSetChanged()
    }

    /**
     * Passing null clears the ad, and the rebuild then strips all placeholders.
     */
    fun setAds(ads: NativeAd?) {
        this.nativeAds = ads
        addAdsItemObject()
    }


    /**
     * Subtracts the number of ad rows at or before index. With ads at 5 and 11, index 13 gives 11.
     * An empty list gives 0, and a negative index is returned unchanged.
     */
    fun getPositionNoAds(index: Int): Int {
        if (ringtones.size == 0)
            return 0
        var pos = index
        if (index >= 0) {
            for (i in 0..index) {
                if (i < ringtones.size && ringtones[i].isAds)
                    pos--
                if (i == index) {
                    return pos
                }
            }
        }
        return index
    }

    /**
     * The parent is kept so that binding can reach a Context for loading drawables.
     */
    class RowItemDetailCateHolder(
        val binding: ItemDetailCategoryRingtonesBinding,
        val parent: ViewGroup
    ) :
        RecyclerView.ViewHolder(binding.root) {

    }

    class NativeAdsHolder(val binding: ItemNativeadsRingtoneBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)
}
