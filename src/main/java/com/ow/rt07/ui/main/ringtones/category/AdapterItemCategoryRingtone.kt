/*
 * Shows ringtone categories as grid cells, each with a thumbnail loaded by Picasso and the
 * category name. setContent swaps in a new list and redraws every cell. A tap on a cell sends an
 * analytics event carrying the category id, the category name and the adapter's type tag, then
 * passes the cell's position to the listener.
 */
package com.ow.rt07.ui.main.ringtones.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.databinding.ItemAllCategoryRingtoneBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.singleClick
import com.squareup.picasso.Picasso

/**
 * type is passed unchanged as the third argument of every click analytics event, so it tells apart
 * the screens that share this adapter.
 */
class AdapterItemCategoryRingtone(val type: String) : RecyclerView.Adapter<AdapterItemCategoryRingtone.ItemCategoryHolder>() {

    var categories = ArrayList<CategoryRingtone>()

    @JvmField var listener: AdapterRecyclerViewInterface? = null

    fun setListener(listener: AdapterRecyclerViewInterface) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCategoryHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAllCategoryRingtoneBinding.inflate(inflater, parent, false)
        return ItemCategoryHolder(binding, parent)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ItemCategoryHolder, position: Int) {
        if (position < categories.size) {
            val category = categories[position]
            // When the thumbnail is blank, the pending Picasso request for this reused ImageView
            // is cancelled, so a load started for an earlier row can't arrive later and replace
            // the placeholder.
            if (category.thumb.isNotBlank()) {
                Picasso.get().load(category.thumb).placeholder(R.drawable.img_thumb_category).into(holder.binding.imgCategory)
            } else {
                Picasso.get().cancelRequest(holder.binding.imgCategory)
                holder.binding.imgCategory.setImageResource(R.drawable.img_thumb_category)
            }

            holder.binding.txtTileCategory.text = category.name

            // The position is fixed when the cell is bound, so the listener receives the index the
            // row had at that bind.
            holder.binding.root.singleClick {
                RTAlanytics.ringtone_Category_Item_Clicked(category.id, category.name, type)
                listener?.onItemClicked(position)
            }
        }
    }

    /**
     * The passed list is kept by reference, and every row is redrawn.
     */
    fun setContent(value: ArrayList<CategoryRingtone>) {
        categories = value
        notifyDataSetChanged()
    }

    class ItemCategoryHolder(val binding : ItemAllCategoryRingtoneBinding, val parent : ViewGroup) : RecyclerView.ViewHolder(binding.root)
}
