/*
 * Shows live wallpapers as a vertical list of category rows, each with its own horizontal
 * AdapterLiveWallpaperItem list and a see-all button. Each row's view type equals its position, so
 * onCreateViewHolder builds a row once for its category and onBindViewHolder only refreshes the
 * title and the item list. Tapping an item first enqueues postView and then opens
 * LiveWallpaperDetailActivity with that category's items. See-all opens
 * CategoryLiveWallpaperActivity with the category's see_all URL, and both screens start with a
 * slide-left transition.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.databinding.RowWallpaperBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.livewallpaper.CategoryLiveWallpaper
import com.ow.rt07.model.wallpaper.BaseData
import com.ow.rt07.network.RTApi
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall.CategoryLiveWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdapterLiveWallpaper(var categories: ArrayList<CategoryLiveWallpaper> = ArrayList()) :
    RecyclerView.Adapter<AdapterLiveWallpaper.WallpaperHolder>() {

    // The view type doubles as the category index read in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        return if (categories.size <= 0) position + 1 else position
    }

    /**
     * Keeps the caller's list by reference rather than a copy, then has every row rebound.
     */
    fun setContent(value: ArrayList<CategoryLiveWallpaper>) {
        this.categories = value
        notifyDataSetChanged()
    }


    class WallpaperHolder(val binding: RowWallpaperBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root) {}

    /**
     * Every onCreateViewHolder call overwrites this, so it holds only the most recently created
     * row's adapter; onBindViewHolder reads each row's adapter from its holder instead.
     */
    lateinit var adapterItemWallpaper: AdapterLiveWallpaperItem
    /**
     * Row setup happens here, and onBindViewHolder refreshes the title and items from the current
     * list. This works because the view type is the category index.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterLiveWallpaper.WallpaperHolder {
        // The see-all analytics uses this snapshot taken at creation, while the click handlers
        // index categories again at tap time and so see the list that setContent last set.
        val category = categories[viewType]
        val binding =
            RowWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.btnSeeAll.setOnClickListener {
            RTAlanytics.wallpaper_More_Clicked(
                category.id,
                category.name,
                "live_wallpaper"
            )
            gotoCategoryDetail(
                categories[viewType].name,
                categories[viewType].see_all,
                parent
            )
        }
        binding.txtTitleCateWallpaper.text = categories[viewType].name
        adapterItemWallpaper = AdapterLiveWallpaperItem(categories[viewType].items,
            object : AdapterRecyclerViewInterface {
                override fun onItemClicked(index: Int) {
                    // postView returns at once, so the detail screen opens without waiting for the
                    // request.
                    postView(categories[viewType].items[index].id)
                    gotoDetail(parent, viewType, index)
                }
            })
        binding.recyclerViewItemWallpaper.layoutManager =
            LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewItemWallpaper.adapter = adapterItemWallpaper

        return WallpaperHolder(binding, parent)
    }

    /**
     * Sends the category's whole item list plus the tapped index, so section 2 and index 5 open on
     * the sixth item of the third category, with its load_more_item URL for further pages.
     */
    fun gotoDetail(parent: ViewGroup, section: Int, index: Int) {
        val intent = Intent(parent.context, LiveWallpaperDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("currentIndex", index)
        bundle.putParcelableArrayList("wallpapers", categories[section].items)
        bundle.putString("urlLoadMore", categories[section].load_more_item)
        bundle.putBoolean("isShowTagView", true)
        intent.putExtras(bundle)
        parent.context.startActivity(intent)
        Animatoo.animateSlideLeft(parent.context)
    }

    fun postView(id: Int) {
        // The outcome is only logged: a response without a body logs nothing, and a failure logs
        // the throwable.
        RTApi.invoke().postView(id).enqueue(object : Callback<BaseData> {
            override fun onResponse(call: Call<BaseData>, response: Response<BaseData>) {
                val body = response.body()
                body?.let {
                    Log.e("success", it.message)
                }
            }

            override fun onFailure(call: Call<BaseData>, t: Throwable) {
                Log.e("error", "" + t)

            }

        })
    }

    /**
     * Refreshes the title and items so a reused row reflects the current list.
     */
    override fun onBindViewHolder(holder: WallpaperHolder, position: Int) {
        holder.binding.txtTitleCateWallpaper.text = categories[position].name
        // The row's own item adapter is kept (its tap handler reads categories at tap time), and
        // only a changed list is handed over, so a rebind after load-more keeps the row's scroll.
        val items = holder.binding.recyclerViewItemWallpaper.adapter as AdapterLiveWallpaperItem
        if (items.wallpapers !== categories[position].items) items.setContent(categories[position].items)
    }

    override fun getItemCount(): Int = categories.size
    private fun gotoCategoryDetail(name: String, url: String, parent: ViewGroup) {
        val intent = Intent(parent.context, CategoryLiveWallpaperActivity::class.java)
        intent.putExtra("titleCategory", name)
        intent.putExtra("urlLoadMore", url)
        parent.context.startActivity(intent)
        Animatoo.animateSlideLeft(parent.context)
    }
}
