/*
 * Shows live wallpapers in a RecyclerView and mixes in native ad rows at a fixed spacing.
 * setContent and setAds both lead to addAdsItemObject, which removes any old ad placeholders from
 * the list and inserts new ones, so the content and the ad can arrive in either order. The two
 * share the wallpapers list and the nativeAds object. Binding picks the row type from each item's
 * isAds flag and fills every ad row from the single nativeAds object. Wallpaper clicks reach the
 * listener with positions counted as if the ad rows were absent.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.R
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.ItemCategoryWallpaperBinding
import com.ow.rt07.databinding.ItemWallpaperNativeAdsBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.singleClick
import com.squareup.picasso.Picasso

class CategoryLiveWallpaperAdapter(val listener: AdapterRecyclerViewInterface) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Holds wallpaper items and ad placeholder items in one list; adapter positions index straight
     * into it.
     */
    var wallpapers: ArrayList<LiveWallpaper> = arrayListOf()
    /**
     * One ad object is shown in every ad row; while it is null, setContent inserts no ad rows.
     */
    var nativeAds: NativeAd? = null

    class NativeAdsViewHolder(
        val binding: ItemWallpaperNativeAdsBinding,
        val parent: ViewGroup
    ) :
        ViewHolder(binding.root)

    class CateWallpaperHolder(
        val binding: ItemCategoryWallpaperBinding,
        val parent: ViewGroup
    ) :
        ViewHolder(binding.root)

    // The view type marks ad rows (1) apart from wallpaper rows (0), so onCreateViewHolder can pick the layout.
    override fun getItemViewType(position: Int): Int {
        return if (wallpapers[position].isAds) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is chosen by whether the view type marks an ad row.
        return if (viewType == 1) {
            val binding =
                ItemWallpaperNativeAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NativeAdsViewHolder(binding, parent)
        } else {
            val binding =
                ItemCategoryWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CateWallpaperHolder(binding, parent)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips a bind that arrives for a position past the current list.
        if (position >= wallpapers.size) return
        when(holder) {
            is CateWallpaperHolder -> {
                val wallpaper = wallpapers[position]
                if (wallpaper.image_thumb.isNotEmpty()) {
                    Picasso.get().load(wallpaper.image_thumb)
                        .placeholder(R.drawable.img_item_category_default)
                        .into(holder.binding.imgCategoryWallpaper)
                }
                // Purchased users see no pro badge at all; for others, non-VIP items use INVISIBLE
                // so the badge keeps its space and the row layout matches VIP rows.
                if (AppPreferences.isPurchased()) {
                    holder.binding.icPro.visibility = View.GONE
                } else {
                    if (wallpapers[position].vip == 0) {
                        holder.binding.icPro.visibility = View.INVISIBLE
                    }else {
                        holder.binding.icPro.visibility = View.VISIBLE
                    }
                }

                holder.binding.btnFavorite.visibility = View.GONE
                // On 18:9 screens the thumbnail is constrained to 9:18, otherwise to 9:16, so the
                // portrait thumbnail follows the screen shape.
                if (Util.getRatio(holder.parent.context) == "18:9") {
                    val params = holder.binding.imgCategoryWallpaper.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:18"
                    holder.binding.imgCategoryWallpaper.layoutParams = params
                } else {
                    val params = holder.binding.imgCategoryWallpaper.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:16"
                    holder.binding.imgCategoryWallpaper.layoutParams = params
                }
                holder.binding.root.singleClick {
                    // The listener gets the index in the list without ads, e.g. position 5 with
                    // one ad row before it becomes 4.
                    listener.onItemClicked(getPositionNoAds(position))
                }
            }
            is NativeAdsViewHolder -> {
                // Fills the ad row from nativeAds when one is set; fields the ad lacks are hidden,
                // and the sub-views are registered before setNativeAd hands the ad to the view.
                addAds(holder.binding)

                if (Util.getRatio(holder.parent.context) == "18:9") {
                    val params = holder.binding.nativeView.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:18"
                    holder.binding.nativeView.layoutParams = params
                } else {
                    val params = holder.binding.nativeView.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:16"
                    holder.binding.nativeView.layoutParams = params
                }
            }
        }
    }

    private fun addAds(binding: ItemWallpaperNativeAdsBinding) {
        nativeAds?.let { ads ->
            if (ads.body != null) {
                binding.nativeView.bodyView = binding.body
                binding.body.text = ads.body
            } else {
                binding.body.visibility = View.INVISIBLE
            }

            if (ads.headline != null) {
                binding.lbName.text = ads.headline
                binding.nativeView.headlineView = binding.headline
            } else {
                binding.lbName.visibility = View.INVISIBLE
            }

            if (ads.icon != null) {
                binding.nativeView.iconView = binding.icon
                binding.icon.setImageDrawable(ads.icon!!.drawable)
            }

            if (ads.callToAction != null) {
                binding.nativeView.callToActionView = binding.nativeView
                binding.nativeView.callToActionView = binding.btnInstall
                binding.cta.text = ads.callToAction
            }

            // A missing rating is GONE rather than INVISIBLE, so it frees its space in the ad
            // layout.
            if (ads.starRating != null) {
                binding.ratingBar.visibility = View.VISIBLE
                binding.nativeView.starRatingView = binding.ratingBar
                binding.ratingBar.rating = ads.starRating!!.toFloat()
            }else binding.ratingBar.visibility = View.GONE

            binding.nativeView.setNativeAd(ads)
        }
    }

    // Maps an adapter position to the position in the list without ad items.
    private fun getPositionNoAds(position: Int): Int {
        var count = position
        // An empty list maps every position to 0.
        if (wallpapers.size == 0) return 0

        // Walks indices 0 through position inclusive and subtracts one for each ad item, e.g. with
        // an ad at index 4, position 7 yields 6.
        var index = 0
        if (count >= 0) {
            do {
                if(wallpapers[index].isAds) {
                    count --
                }
                index++
            } while (index != position + 1)
        }
        return count
    }

    override fun getItemCount(): Int {
        return wallpapers.size
    }

    /**
     * Keeps the caller's list object itself; it is swapped for a filtered copy only when
     * addAdsItemObject runs, which here happens only if an ad is already set.
     */
    fun setContent(value: ArrayList<LiveWallpaper>, number: Int) {
        wallpapers = value

        if (nativeAds != null) {
            addAdsItemObject(number)
        }else {
            notifyDataSetChanged()
        }
    }

    /**
     * Can be called before or after setContent. With an empty list it only notifies, and a later
     * setContent inserts the ad rows.
     */
    fun setAds(ad: NativeAd?, number: Int) {
        nativeAds = ad
        addAdsItemObject(number)
    }

    private fun addAdsItemObject(adsNumber: Int) {
        if (wallpapers.size > 0){
            // Removing the old placeholders first means repeated calls do not stack extra ad rows.
            wallpapers = ArrayList(wallpapers.filter { !it.isAds })

            val allowShow = RTRemoteConfig.ads.native.allowShow()
            // Ads need a positive spacing, more wallpapers than the spacing, permission from
            // remote config and a loaded ad.
            if (adsNumber > 0 && wallpapers.size > adsNumber && allowShow && nativeAds != null) {
                // One ad per full group, minus one when the last group is full so that no ad ends
                // the list: 10 wallpapers at spacing 4 give 2 ads, 8 give 1.
                var numAdsItems = wallpapers.size / adsNumber
                if (wallpapers.size % adsNumber == 0) numAdsItems -= 1
                for (i in 0 until numAdsItems) {
                    // The index i + (i + 1) * adsNumber makes room for the i ads already inserted:
                    // at spacing 4, ads go to 4 and 9, with four wallpapers between them.
                    wallpapers.add(i + (i + 1) * adsNumber, LiveWallpaper(isAds = true))
                }
            }
        }
        notifyDataSetChanged()
    }
}
