/*
 * Binds WallpaperObject items into RecyclerView grid cells: each cell loads its thumbnail with
 * Picasso, shows a VIP badge depending on purchase state and sizes itself to a third of the device
 * width. Clicks are logged to RTAlanytics with the adapter's type and then passed to the
 * AdapterRecyclerViewInterface listener by position. setContent swaps the whole list and rebinds
 * every cell.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.config.Util
import com.ow.rt07.databinding.ItemWallpaperBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.utils.singleClick
import com.squareup.picasso.Picasso

class AdapterItemWallpaper(
    var itemWallpaper: List<WallpaperObject> = listOf(),
    val listener: AdapterRecyclerViewInterface,
    val type: String

) :
    RecyclerView.Adapter<AdapterItemWallpaper.ItemWallpaperHolder>() {

    fun setContent(value: List<WallpaperObject>) {
        itemWallpaper = value
        notifyDataSetChanged()
    }
    class ItemWallpaperHolder(val binding: ItemWallpaperBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemWallpaperHolder {
        val binding =
            ItemWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemWallpaperHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: ItemWallpaperHolder, position: Int) {
        Picasso.get().load(itemWallpaper[position].image_thumb).placeholder(R.drawable.img_item_category_default)
            .into(holder.binding.itemImgWallpaper)
        // GONE for purchasers frees the badge's space; INVISIBLE for free items keeps the cell
        // layout the same as for VIP ones.
        if (AppPreferences.isPurchased){
            holder.binding.imgVip.visibility = View.GONE
        }else{
            if (itemWallpaper[position].vip == 0) {
                holder.binding.imgVip.visibility = View.INVISIBLE
            } else {
                holder.binding.imgVip.visibility = View.VISIBLE
            }
        }
        holder.binding.root.singleClick {
            RTAlanytics.wallpaper_Item_Clicked(
                itemWallpaper[position].id,
                itemWallpaper[position].name,
                type
            )
            // The index passed on is the position this holder had when it was bound.
            listener.onItemClicked(position)
        }
        // Width is a third of the screen, and height follows the ratio with integer division: a
        // 1000-pixel screen gives width 333, then 333 / 9 = 37, so 666 tall for 18:9 or 592
        // otherwise.
        if (Util.getRatio(holder.parent.context) == "18:9") {
            val myLayoutParams = holder.binding.rootView.layoutParams
            val newWidth = Util.getWidthDevice(holder.parent.context) / 3
            val newHeight = (newWidth / 9) * 18
            myLayoutParams.width = newWidth
            myLayoutParams.height = newHeight
            holder.binding.rootView.layoutParams = myLayoutParams
        } else {
            val myLayoutParams = holder.binding.rootView.layoutParams
            val newWidth = Util.getWidthDevice(holder.parent.context) / 3
            val newHeight = (newWidth / 9) * 16
            myLayoutParams.width = newWidth
            myLayoutParams.height = newHeight
            holder.binding.rootView.layoutParams = myLayoutParams
        }
    }

    override fun getItemCount(): Int {
        return itemWallpaper.size
    }
}
