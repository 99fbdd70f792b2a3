/*
 * Adapter that shows an "all categories" tile first, then one tile per CategoryRingtone. Adapter
 * positions run one ahead of list indices, so each category sits at position index + 1. Each tile
 * click logs an analytics event, then passes the adapter position to the listener.
 */
package com.ow.rt07.ui.main.ringtones

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.ow.rt07.R
import com.ow.rt07.databinding.ItemCategoryRingtonesBinding
import com.ow.rt07.databinding.ItemViewAllCategoryBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.singleClick
import com.squareup.picasso.Picasso

/**
 * type is only forwarded as the third argument of the category-click analytics event.
 */
class AdapterItemAllCategoryRingtones (
    val category: List<CategoryRingtone>,
    val listener: AdapterRecyclerViewInterface,
    val type: String
): RecyclerView.Adapter<ViewHolder>() {
    class AllCateHolder(val binding: ItemViewAllCategoryBinding, val parent: ViewGroup) : RecyclerView.ViewHolder(binding.root)
    class ItemCateHolder(val binding: ItemCategoryRingtonesBinding, val parent: ViewGroup) : RecyclerView.ViewHolder(binding.root)

    // Position 0 is the "all categories" item; every other position gets its own view type.
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Because the view type equals the position, only position 0 gets the all-category layout,
        // and holders are never recycled between positions.
        return if (viewType == 0 ) {
            val bindingCate = ItemViewAllCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            AllCateHolder(bindingCate, parent)
        } else {
            val binding = ItemCategoryRingtonesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemCateHolder(binding, parent)
        }
    }

    override fun getItemCount(): Int {
        // The extra slot is the leading tile; for example, 4 categories give 5 items at positions
        // 0 to 4.
        return category.count() + 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is AllCateHolder) {
            holder.binding.root.singleClick {
                RTAlanytics.allCategory_Clicked()
                // The leading tile reports position 0.
                listener.onItemClicked(position)
            }
        } else if (holder is ItemCateHolder && position > 0) {
            // Position 3 maps to category[2]; an index past the end returns without binding the
            // holder.
            val i = position - 1
            if (i >= category.count()) {return}
            val ringtoneItem = category[position - 1]
            // Picasso throws on a blank path; the layout's placeholder stays instead.
            if (ringtoneItem.thumb.isNotBlank())
                Picasso.get().load(ringtoneItem.thumb).placeholder(R.drawable.img_thumb_category).into(holder.binding.imgCategory)
            holder.binding.txtTileCategory.text = ringtoneItem.name
            holder.binding.root.singleClick {
                RTAlanytics.ringtone_Category_Item_Clicked(ringtoneItem.id, ringtoneItem.name, type)
                // This passes the adapter position, not the list index, so receivers subtract one
                // to reach the category.
                listener.onItemClicked(position)
            }
        }
    }
}
