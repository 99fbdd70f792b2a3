/*
 * Shows a grid of wallpaper thumbnails with native ad rows mixed in, built on RecyclerView. The
 * wallpapers list holds both kinds of row: ad rows are placeholder objects flagged isAds, inserted
 * by addAdsItemObject and removed again each time it runs. setContent and setAds both lead into
 * that rebuild whenever an ad is present, and getPositionNoAds maps a clicked row back to its
 * index in the list without ads. Every ad row is filled from the single nativeAds object.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper.seeall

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
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.singleClick
import com.squareup.picasso.Picasso

/**
 * Clicks are reported to listener as ad-free positions, and type is only passed to analytics with
 * each item click.
 */
class AdapterCategoryWallpaper(
    var wallpapers: ArrayList<WallpaperObject> = ArrayList(),
    val listener: AdapterRecyclerViewInterface,
    val isShowFavorite: Boolean,
    val type: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One loaded ad shared by all ad rows; while it is null, setContent shows no ad rows.
     */
    var nativeAds: NativeAd? = null
    var dbManager: DBManager? = DBManager()
    /**
     * Every row is inflated with attachToParent false, because RecyclerView attaches the views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType marks ad rows (1) apart from wallpaper rows (0), see getItemViewType.
        if (viewType == 1) {
            val binding = ItemWallpaperNativeAdsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            return NativeAdsViewHolder(binding, parent)
        } else {
            val binding =
                    ItemCategoryWallpaperBinding.inflate(LayoutInflater.from(parent.context),
                            parent, false)
            return CateWallpaperHolder(binding, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wallpaper = wallpapers[position]
        if (holder is CateWallpaperHolder) {
            if (!wallpaper.isAds) {
                Picasso.get().load(wallpapers[position].image_thumb)
                        .placeholder(R.drawable.img_item_category_default)
                        .into(holder.binding.imgCategoryWallpaper)
                // set is vip
                if (AppPreferences.isPurchased) {
                    holder.binding.icPro.visibility = View.GONE
                } else {
                    if (wallpapers[position].vip == 0) {
                        holder.binding.icPro.visibility = View.INVISIBLE
                    } else {
                        holder.binding.icPro.visibility = View.VISIBLE
                    }
                }
                // click item wallpaper
                holder.binding.root.singleClick {
                    RTAlanytics.wallpaper_Item_Clicked(wallpapers[position].id, wallpapers[position].name, type)
                    listener.onItemClicked(getPositionNoAds(position))
                }
                if (isShowFavorite) {
                    holder.binding.btnFavorite.visibility = View.VISIBLE
                } else {
                    holder.binding.btnFavorite.visibility = View.INVISIBLE
                }
                dbManager?.let {
                    if (it.isWallpaperFavorite(wallpapers[position].id)) {
                        holder.binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                    } else {
                        holder.binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)
                    }
                    // click btn favorite
                    holder.binding.btnFavorite.singleClick {
                        // The favorite state is read from the database again on each click, not
                        // from the icon, so the toggle follows whatever is stored at that moment.
                        if (it.isWallpaperFavorite(wallpapers[position].id)) {
                            it.unFavoriteWallpaper(wallpapers[position].id)
                            holder.binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)
                        } else {
                            it.addWallpaperToFavorite(wallpapers[position])
                            holder.binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                        }
                    }
                }
                // On 18:9 screens the cell uses a tall 9:18 ratio, otherwise 9:16, so the
                // thumbnails keep the screen's shape; ad rows below get the same treatment.
                if (Util.getRatio(holder.parent.context) == "18:9") {
                    val params =
                            holder.binding.imgCategoryWallpaper.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:18"
                    holder.binding.imgCategoryWallpaper.layoutParams = params
                } else {
                    val params =
                            holder.binding.imgCategoryWallpaper.layoutParams as ConstraintLayout.LayoutParams
                    params.dimensionRatio = "9:16"
                    holder.binding.imgCategoryWallpaper.layoutParams = params
                }
            }
        } else if (holder is NativeAdsViewHolder) {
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

    /**
     * Only the ad fields that are non-null are bound, and setNativeAd comes last, after the child
     * views are registered on the ad view.
     */
    private fun addAds(binding: ItemWallpaperNativeAdsBinding) {
        nativeAds?.let {
            if (it.body != null) {
                binding.nativeView.bodyView = binding.body
                binding.body.text = it.body
            }else{
                binding.body.visibility = View.INVISIBLE
            }
            if (it.headline != null) {
                binding.lbName.text = it.headline
                binding.nativeView.headlineView = binding.headline
            }else{
                binding.lbName.visibility = View.INVISIBLE
            }
            if (it.icon != null) {
                binding.nativeView.iconView = binding.icon
                binding.icon.setImageDrawable(it.icon!!.drawable)
            }

            if (it.callToAction != null) {
                binding.nativeView.callToActionView = binding.nativeView
                binding.nativeView.callToActionView = binding.btnInstall
                binding.cta.text = it.callToAction
            }
            if (it.starRating != null) {
                binding.ratingBar.visibility = View.VISIBLE
                binding.nativeView.starRatingView = binding.ratingBar
                binding.ratingBar.rating = it.starRating!!.toFloat()
            } else binding.ratingBar.visibility = View.GONE
            binding.nativeView.setNativeAd(it)
        }
    }

    /**
     * Returns the index minus the number of ad rows at or before it, and 0 for an empty list.
     * Example with number 3: ad rows sit at 3 and 7, so a click on row 5 counts one ad and returns
     * 4, the fifth wallpaper.
     */
    private fun getPositionNoAds(index: Int): Int {
        if (wallpapers.size == 0) return 0
        if (index in 0..index) {
            var count = index
            var i = 0
            while (i <= index) {
                if (wallpapers[i].isAds) count--
                i++
            }
            return count
        }
        return index
    }

    override fun getItemCount() = wallpapers.size

    /**
     * Ad rows (1) and wallpaper rows (0) have their own view types, so a holder is only reused for
     * a row of its own kind, even when ad rows are inserted or removed.
     */
    override fun getItemViewType(position: Int): Int {
        return if (wallpapers[position].isAds) 1 else 0
    }

    class CateWallpaperHolder(
        val binding: ItemCategoryWallpaperBinding, val parent: ViewGroup
    ) : RecyclerView.ViewHolder(binding.root)

    class NativeAdsViewHolder(
        val binding: ItemWallpaperNativeAdsBinding, val parent: ViewGroup
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * If an ad is already loaded, the new list gets ad rows right away; otherwise it is shown as
     * given.
     */
    fun setContent(value: ArrayList<WallpaperObject>, number: Int) {
        wallpapers = value
        if (nativeAds != null) {
            addAdsItemObject(number)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * A null ad still triggers a rebuild, which strips the old ad rows and adds none.
     */
    fun setAds(ad: NativeAd?, number: Int) {
        this.nativeAds = ad
        addAdsItemObject(number)
    }

    /**
     * First drops all existing ad rows, so calling this again never stacks ads. Then it puts one
     * ad after each full group of number wallpapers, but never as the last row.
     */
    private fun addAdsItemObject(number: Int) {
        if (wallpapers.size > 0) {
            val newListNotAds = wallpapers.filter { !it.isAds }
            // The filtered copy becomes the adapter's own list, so the insertions below do not
            // touch the list passed to setContent.
            wallpapers = ArrayList(newListNotAds)
            if (RTRemoteConfig.ads.native.allowShow() && number > 0 && wallpapers.size > number && nativeAds != null) {
                // For 10 wallpapers and number 3, count is 3, giving ads after the 3rd, 6th and
                // 9th wallpapers. For 9 wallpapers the count drops to 2, so no ad is left dangling
                // at the end.
                var count = wallpapers.size / number
                if (wallpapers.size % number == 0) count--
                for (i in 0 until count) {
                    // Each index counts the i ads already inserted. For number 3 that gives 3, 7
                    // and 11, and each one is still within the list's size when it is inserted.
                    val index = ((i + 1) * number) + i
                    wallpapers.add(index, WallpaperObject(isAds = true))
                }
            }
        }
        // A full refresh is needed because the insertions shift every position after them.
        notifyDataSetChanged()
    }
}
