/*
 * Shows a search suggestion list with two rows: row 0 is a tag cloud of keyword strings, and row 1
 * is a two-column grid of categories handled by a nested AdapterItemCategoryRingtone. Callers push
 * data with setSuggestion and setCategory; each replaces the list and redraws the whole adapter.
 * Taps leave through the single listener. Tag taps are logged to RTAlanytics and passed on as
 * text. Category taps come from the nested adapter as an index and are mapped back into the
 * categories list.
 */
package com.ow.rt07.ui.main.ringtones.search

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.lujun.androidtagview.TagView

import com.ow.rt07.R
import com.ow.rt07.databinding.RowCategorySearchBinding
import com.ow.rt07.databinding.RowSearchBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.ui.main.ringtones.category.AdapterItemCategoryRingtone
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface

class AdapterSuggestKeyWord : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The setters replace these by reference, so the adapter holds the caller's list objects
     * rather than copies.
     */
    private var keywords = ArrayList<String>()
    private var categories = ArrayList<CategoryRingtone>()
    /**
     * Assigned only when a category holder is created, so the category row must be created before
     * it is bound or this throws UninitializedPropertyAccessException.
     */
    private lateinit var adapterCategory: AdapterItemCategoryRingtone
    @JvmField var listener: SuggestKeywordClickInterface? = null

    fun setListener(listener: SuggestKeywordClickInterface) {
        this.listener = listener
    }

    /**
     * notifyDataSetChanged rebinds both rows, not just the tag row.
     */
    fun setSuggestion(value: ArrayList<String>) {
        keywords = value
        notifyDataSetChanged()
    }

    fun setCategory(value: ArrayList<CategoryRingtone>) {
        categories = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                val binding = RowSearchBinding.inflate(inflater, parent, false)
                SuggestKeyHolder(binding, parent)
            }
            else -> {
                val binding = RowCategorySearchBinding.inflate(inflater, parent, false)
                // Each new category holder gets a fresh nested adapter that replaces the one in
                // this field, and the row that binds afterwards uses it.
                adapterCategory = AdapterItemCategoryRingtone("search")
                adapterCategory.setListener(object : AdapterRecyclerViewInterface {
                    override fun onItemClicked(index: Int) {
                        // Guards against an index past the current list, for example when the
                        // nested adapter still shows more items than categories now holds.
                        if (index < categories.size) {
                            listener?.onCategoryClicked(categories[index])
                        }
                    }
                })
                CategoryHolder(binding, parent)
            }
        }
    }

    /**
     * Position 0 maps to type 1 (tags) and any other position to type 2. onCreateViewHolder treats
     * every type except 1 as the category row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            else -> 2
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SuggestKeyHolder) {
            holder.binding.txtKeySuggestWallpaper.text = "suggestion"
            holder.binding.tagView.tagTextColor = Color.parseColor("#99EBEBF5")
            holder.binding.tagView.tagBackgroundColor = Color.parseColor("#2E2540")
            holder.binding.tagView.tagBorderColor = Color.parseColor("#2E2540")
            holder.binding.tagView.setBackgroundColor(Color.TRANSPARENT)
            holder.binding.tagView.borderColor = Color.TRANSPARENT
            holder.binding.tagView.borderWidth = 0f
            val typeface = ResourcesCompat.getFont(holder.parent.context, R.font.roboto_regular)
            holder.binding.tagView.tagTypeface = typeface
            // Clears old tags before setting the new ones, so a rebind shows only the current
            // keywords.
            holder.binding.tagView.removeAllTags()
            holder.binding.tagView.tags = keywords
            // A new click listener is installed on every bind. Only onTagClick acts; the drag,
            // cross and long-click callbacks do nothing.
            holder.binding.tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
                override fun onSelectedTagDrag(position: Int, text: String?) {

                }

                override fun onTagCrossClick(position: Int) {

                }

                override fun onTagClick(position: Int, text: String) {
                    RTAlanytics.search_Tag_Item_Clicked(text, "ringtone")
                    listener?.tagClick(text)
                }

                override fun onTagLongClick(position: Int, text: String?) {

                }
            })
        } else if (holder is CategoryHolder) {
            // With no categories, the header is made INVISIBLE, which keeps its space. The grid is
            // also left without a layout manager or adapter.
            if (categories.size > 0) {
                holder.binding.txtCategory.visibility = View.VISIBLE
                holder.binding.listView.layoutManager =
                    GridLayoutManager(holder.parent.context, 2)
                holder.binding.listView.adapter = adapterCategory
                // Hands the nested adapter the same list object this adapter holds.
                adapterCategory.setContent(categories)
            } else {
                holder.binding.txtCategory.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * There are always two rows whatever the data, so an empty keyword list still binds an empty
     * tag view.
     */
    override fun getItemCount(): Int {
        return 2
    }

    class SuggestKeyHolder(val binding: RowSearchBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)

    class CategoryHolder(val binding: RowCategorySearchBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)

    interface SuggestKeywordClickInterface {
        fun tagClick(keyword: String)
        fun onCategoryClicked(category: CategoryRingtone)
    }

}
