/*
 * Backs a RecyclerView of wallpaper thumbnails and can mix native ad rows in at a fixed spacing.
 * setContent and setAds both pass through addAdsItemObject, which strips earlier ad placeholders
 * from the shared wallpapers list and inserts fresh ones, so that list and nativeAds together
 * decide what is shown. onBindViewHolder branches on holder type: wallpaper rows load a thumbnail,
 * set the pro badge and toggle favorites through DBManager, while ad rows fill a native ad view
 * from the one held NativeAd. Clicks report positions with ad rows subtracted, so the listener
 * gets indexes into the ad-free list.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper.tag

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.R
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.ItemCategoryWallpaperBinding
import com.ow.rt07.databinding.ItemWallpaperNativeAdsBinding
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.RTRemoteConfig
import com.squareup.picasso.Picasso

class AdapterSearchWallpaper() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * After addAdsItemObject this list can hold placeholder items with isAds set, so RecyclerView
     * positions index into the mixed list and not into the caller's data.
     */
    var wallpapers = arrayListOf<WallpaperObject>()
    @JvmField var listener: AdapterRecyclerViewInterface? = null

    fun setListener(listener: AdapterRecyclerViewInterface) {
        this.listener = listener
    }
    var dbManager: DBManager? = null

    init {
        // A single DBManager is created per adapter and used for favorite lookups on every bind.
        dbManager = DBManager()
    }

    /**
     * The caller's list is stored as given, and addAdsItemObject then swaps it for a filtered copy
     * when it is not empty.
     */
    fun setContent(value: ArrayList<WallpaperObject>) {
        this.wallpapers = value
        if (nativeAds != null) {
            addAdsItemObject()
        } else notifyDataSetChanged()
    }

    var nativeAds: NativeAd? = null
    /**
     * Passing null still runs addAdsItemObject, which strips any existing ad rows and inserts
     * none, because nativeAds is then null.
     */
    fun setAds(ad: NativeAd?) {
        this.nativeAds = ad
        addAdsItemObject()
    }

    private fun addAdsItemObject() {
        // With an empty list nothing is filtered or inserted, and the adapter is only refreshed.
        if (wallpapers.size > 0) {
            var withoutAds = wallpapers.filter {
                !it.isAds
            }
            // Removing old ad rows first means repeated calls from setContent or setAds don't pile
            // up ads.
            wallpapers = ArrayList(withoutAds)

            var distance = RTRemoteConfig.tools.nativeads_search_wallpaper
            val enableADs = RTRemoteConfig.ads.native.allowShow()
            // The list must hold more wallpapers than the spacing, so at least one full block of
            // wallpapers comes before the first ad.
            if (distance > 0 && wallpapers.size > distance && enableADs) {
                if (nativeAds != null) {
                    // For example, with a spacing of 4, 10 wallpapers give 2 ads, while 8 give 8 /
                    // 4 = 2 minus 1 = 1, so no ad trails the last wallpaper.
                    var count = wallpapers.size / distance
                    if (wallpapers.size % distance == 0)
                        count -= 1

                    for (i in 0 until count) {
                        // The index counts ads already inserted: with a spacing of 4, i = 0 puts
                        // an ad at 4, after wallpapers 0 to 3, and i = 1 puts one at 1 + 8 = 9,
                        // after wallpapers 4 to 7.
                        wallpapers.add(i + (i + 1) * distance, WallpaperObject(isAds = true))
                    }
                }
            }
        }

        // Each path ends in a full refresh, because rows may have been added or removed anywhere.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return wallpapers.count()
    }

    class CateWallpaperHolder(val binding: ItemCategoryWallpaperBinding, val parent:ViewGroup) :
        RecyclerView.ViewHolder(binding.root) {

    }

    class NativeAdsViewHolder(val binding: ItemWallpaperNativeAdsBinding, val parent:ViewGroup): RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType marks ad rows (1) apart from wallpaper rows (0), see getItemViewType.
        if (viewType == 1) {
            val binding = ItemWallpaperNativeAdsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NativeAdsViewHolder(binding, parent)
        }

        val binding = ItemCategoryWallpaperBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CateWallpaperHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CateWallpaperHolder) {
            // Picasso is called only for a non-empty thumbnail URL, and the placeholder shows
            // while the image loads.
            if (wallpapers[position].image_thumb.count() > 0) {
                Picasso.get()
                    .load(wallpapers[position].image_thumb)
                    .placeholder(R.drawable.img_item_category_default)
                    .into(holder.binding.imgCategoryWallpaper)
            }

            // Buyers never see the badge, and for other users a vip of 0 hides it with INVISIBLE,
            // which keeps its space, while any other value shows it.
            if (AppPreferences.isPurchased()) {
                holder.binding.icPro.visibility = View.GONE
            } else {
                if (wallpapers[position].vip == 0)
                    holder.binding.icPro.visibility = View.INVISIBLE
                else holder.binding.icPro.visibility = View.VISIBLE
            }
            // The lambda captures the bound position, and getPositionNoAds converts it so the
            // listener's index matches the list without ad rows.
            holder.binding.root.singleClick {
                RTAlanytics.wallpaper_Item_Clicked(
                    wallpapers[position].id,
                    wallpapers[position].name,
                    type = "wallpaper"
                )
                listener?.onItemClicked(getPositionNoAds(position))
            }

            holder.binding.btnFavorite.visibility = View.INVISIBLE
            // The icon is chosen from the stored favorite state on each bind, and the click reads
            // that state again instead of trusting the icon, so it toggles correctly even after
            // changes made elsewhere.
            dbManager?.let { dbManager ->
                if (dbManager.isWallpaperFavorite(wallpapers[position].id))
                    holder.binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                else holder.binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)

                holder.binding.btnFavorite.singleClick {
                    if (dbManager.isWallpaperFavorite(wallpapers[position].id)) {
                        dbManager.unFavoriteWallpaper(wallpapers[position].id)
                        holder.binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)
                    } else {
                        dbManager.addWallpaperToFavorite(wallpapers[position])
                        holder.binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                    }
                }
            }
            // The image is 9:18 when Util.getRatio returns "18:9" and 9:16 otherwise, and it is
            // set on every bind because holders are reused across rows.
            if (Util.getRatio(holder.parent.context) =="18:9") {

                val params = holder.binding.imgCategoryWallpaper.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "9:18"
                holder.binding.imgCategoryWallpaper.layoutParams = params
            }else{
                val params = holder.binding.imgCategoryWallpaper.layoutParams as ConstraintLayout.LayoutParams
                params.dimensionRatio = "9:16"
                holder.binding.imgCategoryWallpaper.layoutParams = params
            }
        } else {
            if (holder is NativeAdsViewHolder) {
                // Every ad row binds the same held NativeAd, so all inserted ad rows show one ad.
                addAds(binding = holder.binding)
                if (Util.getRatio(holder.parent.context) =="18:9") {
                    val params = holder.binding.nativeView.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:18"
                    holder.binding.nativeView.layoutParams = params
                }else{
                    val params = holder.binding.nativeView.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:16"
                    holder.binding.nativeView.layoutParams = params
                }
            }
        }


    }



    /**
     * Each asset view is filled only when the ad supplies that asset, and body, name and rating
     * are set INVISIBLE when theirs is missing, which keeps the layout stable.
     */
    private fun addAds(binding: ItemWallpaperNativeAdsBinding){
        val nativeAd: NativeAd? =this.nativeAds
        if (nativeAd != null) {
            if (nativeAd.body != null) {
                binding.nativeView.bodyView = binding.body
                binding.body.text = nativeAd.body
            } else {
                binding.body.visibility = View.INVISIBLE
            }

            if (nativeAd.headline != null) {
                binding.lbName.text = nativeAd.headline
                binding.nativeView.headlineView = binding.headline
            } else {
                binding.lbName.visibility = View.INVISIBLE
            }

            if (nativeAd.icon != null) {
                Log.e("ADs", "icon != null")
                binding.nativeView.iconView = binding.icon
                binding.icon.setImageDrawable(nativeAd.icon!!.drawable)
            } else {
                Log.e("ADs", "icon == null")
            }

            if (nativeAd.callToAction != null) {
                binding.nativeView.callToActionView = binding.nativeView
                binding.nativeView.callToActionView = binding.btnInstall
                binding.cta.text = nativeAd.callToAction
            }

            if (nativeAd.starRating != null) {
                binding.nativeView.starRatingView = binding.ratingBar
                binding.ratingBar.rating = nativeAd.starRating!!.toFloat()
            } else {
                binding.ratingBar.visibility = View.INVISIBLE
            }

            // setNativeAd comes after the asset views are assigned, so the ad view already knows
            // them when it takes the ad.
            binding.nativeView.setNativeAd(nativeAd)
        }
    }

    /**
     * For example, in [w, w, w, w, ad, w], position 5 counts one ad up to itself and gives 4,
     * while a negative position is returned unchanged.
     */
    private fun getPositionNoAds(position:Int):Int{
        // Subtract the ad items up to this position
        var positionNoAds = position
        if(position>=0) {
            var countAds = 0
            for (i in 0..position) {
                val wallpaper = wallpapers[i]
                if (wallpaper.isAds) {
                    countAds++
                }
                if (i == position) {
                    positionNoAds = position - countAds
                }
            }
        }
        return positionNoAds
    }

    /**
     * Ad rows (1) and wallpaper rows (0) have their own view types, so a holder is only reused for
     * a row of its own kind, even when ad rows are inserted or removed.
     */
    override fun getItemViewType(position: Int): Int {
        return if (wallpapers[position].isAds) 1 else 0
    }
}
