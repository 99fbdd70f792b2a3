/*
 * Renders one category's live wallpapers as thumbnail tiles and reports taps back through the
 * listener with the tapped position. Each bind loads the thumbnail with Picasso, sets the VIP
 * badge from the purchase state and the item's vip flag, logs the tap to analytics and sizes the
 * tile from the device width and ratio.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.ItemWallpaperBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.singleClick
import com.squareup.picasso.Picasso
import java.util.ArrayList

class AdapterLiveWallpaperItem(
    var wallpapers: ArrayList<LiveWallpaper> = ArrayList(),
    val listener: AdapterRecyclerViewInterface
) : RecyclerView.Adapter<AdapterLiveWallpaperItem.ItemWallpaperHolder>() {
    fun setContent(value: ArrayList<LiveWallpaper>) {
        this.wallpapers = value
        notifyDataSetChanged()
    }

    class ItemWallpaperHolder(
        val binding: ItemWallpaperBinding,
        val parent: ViewGroup
    ) : RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemWallpaperHolder {
        val binding = ItemWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemWallpaperHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: ItemWallpaperHolder, position: Int) {

        Picasso.get().load(wallpapers[position].image_thumb)
            .placeholder(R.drawable.img_item_category_default)
            .into(holder.binding.itemImgWallpaper)

        // After a purchase the badge is GONE. Otherwise vip 0 hides it but keeps its space
        // (INVISIBLE), and any other vip value shows it.
        if (AppPreferences.isPurchased()){
            holder.binding.imgVip.visibility = View.GONE
        }else if (wallpapers[position].vip == 0){
            holder.binding.imgVip.visibility = View.INVISIBLE
        }else {
            holder.binding.imgVip.visibility = View.VISIBLE
        }

        // The listener captures position at bind time and is replaced on every rebind, so after
        // setContent it points at the new list.
        holder.binding.root.singleClick {
            RTAlanytics.wallpaper_Item_Clicked(
                wallpapers[position].id,
                wallpapers[position].name,
                "live_wallpaper"
            )
            listener.onItemClicked(position)
        }
        val context = holder.parent.context
        if (Util.getRatio(context) == "18:9") {
            val layoutParams: ViewGroup.LayoutParams =
                holder.binding.rootView.layoutParams
            val width: Int = Util.getWidthDevice(context) / 3
            // Three tiles fit across the screen, and the division runs before the multiply: a
            // width of 360 gives 360 / 9 * 18 = 720, while 359 gives 39 * 18 = 702.
            val height: Int = width / 9 * 18
            layoutParams.width = width
            layoutParams.height = height
            holder.binding.rootView.layoutParams = layoutParams
        } else {
            val layoutParams: ViewGroup.LayoutParams =
                holder.binding.rootView.layoutParams
            val width: Int = Util.getWidthDevice(context) / 3
            // Any ratio other than 18:9 uses 9:16 tiles, so a width of 360 gives a height of 640.
            val height: Int = width / 9 * 16
            layoutParams.width = width
            layoutParams.height = height
            holder.binding.rootView.layoutParams = layoutParams
        }
    }

    override fun getItemCount(): Int = wallpapers.size
}
