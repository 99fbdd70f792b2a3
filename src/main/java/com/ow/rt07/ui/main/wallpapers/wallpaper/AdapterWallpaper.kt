/*
 * Shows wallpaper categories as rows, each with a title, a "see all" button and a horizontal list
 * of that category's items. setContent replaces the whole category list and redraws every row.
 * Each WallpaperHolder builds its own AdapterItemWallpaper in bind from the category it currently
 * holds. Tapping an item first reports a view to the server, then opens DetailWallpaperActivity
 * with that category's items. "See all" logs an analytics event and opens
 * CategoryWallpaperActivity, and both screens open with a slide-left transition.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ow.rt07.databinding.RowWallpaperBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.wallpaper.DetailCategoryWallpaper
import com.ow.rt07.network.RTApi
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.seeall.CategoryWallpaperActivity
import com.ow.rt07.utils.singleClick
import com.ow.rt07.model.wallpaper.BaseData

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import android.util.Log

class AdapterWallpaper : RecyclerView.Adapter<AdapterWallpaper.WallpaperHolder>() {
    /**
     * setContent stores the caller's list itself rather than a copy, so positions used by the
     * holders index into that same list.
     */
    private var categories: ArrayList<DetailCategoryWallpaper> = ArrayList<DetailCategoryWallpaper>()

    @SuppressLint("NotifyDataSetChanged")
    public fun setContent(value: ArrayList<DetailCategoryWallpaper>) {
        categories = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperHolder {
        // getItemViewType returns the position, so viewType is the row index. The holder is first
        // bound to that category here, and is only reused for the same position.
        val category = categories[viewType]
        return WallpaperHolder(
            RowWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent, category).also { it.bind() }
    }

    /**
     * The category content is rebound when the category at this position has changed; this also
     * rewires "see all" and redraws the inner list.
     */
    override fun onBindViewHolder(holder: WallpaperHolder, position: Int) {
        val category = categories[position]
        // The check is by identity: a new category object rebinds the row even if its contents are
        // equal, while the same object keeps the existing inner adapter.
        if (holder.category !== category) {
            holder.category = category
            holder.bind()
        }
        // The listener is set again on every bind, so it always captures the category now at this
        // position.
        holder.binding.btnSeeAll.singleClick {
            gotoCategoryDetail(category, holder.parent)
        }

        // Runs even when the row was not rebound, so changes to the same category object's items
        // still show in the inner list.
        holder.adapter.notifyDataSetChanged()
    }

    private fun gotoCategoryDetail(category: DetailCategoryWallpaper, parent: ViewGroup) {
        // The analytics event is sent before navigation, so it is recorded even if the new screen
        // fails to open.
        RTAlanytics.wallpaper_More_Clicked(category.id, category.name, "wallpaper")
        val intent = Intent(parent.context, CategoryWallpaperActivity::class.java)
        intent.putExtra("id", category.id)
        intent.putExtra("name", category.name)
        intent.putExtra("urlSeeAll", category.see_all)
        parent.context.startActivity(intent)
        Animatoo.animateSlideLeft(parent.context);
    }

    // Each row has its own view type, so a holder is only reused for the same row; onBindViewHolder
    // rebinds it when the category at that row has been replaced
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class WallpaperHolder(val binding: RowWallpaperBinding,
        val parent: ViewGroup,
        var category: DetailCategoryWallpaper) : RecyclerView.ViewHolder(binding.root){
        /**
         * Set by bind, which onCreateViewHolder always calls, so onBindViewHolder can use it
         * without checking.
         */
        lateinit var adapter: AdapterItemWallpaper

        fun bind() {
            binding.txtTitleCateWallpaper.text = category.name
            // The click handler reads the holder's current category when it runs, so after a
            // rebind clicks resolve against the new category's items.
            adapter = AdapterItemWallpaper(category.items, object : AdapterRecyclerViewInterface {
                override fun onItemClicked(index: Int) {
                    postView(category.items[index].id)
                    gotoDetailWallpaper(category, index, parent)
                }
            }, "wallpaper")

            // A new horizontal layout manager and adapter replace the old ones on each bind.
            binding.recyclerViewItemWallpaper.layoutManager = LinearLayoutManager(parent.context,
                LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerViewItemWallpaper.adapter = adapter
        }

        /**
         * The request is asynchronous and its result is only logged; navigation does not wait for
         * it.
         */
        fun postView(id: Int) {
            val api = RTApi.invoke()
            val myTrace = Firebase.performance.newTrace("api/wallpaper/view")
            myTrace.start()
            api.postView(id).enqueue(object : Callback<BaseData> {
                override fun onResponse(call: Call<BaseData>, response: Response<BaseData>) {
                    // The trace is stopped in both callbacks, so it ends whether the request
                    // succeeds or fails.
                    myTrace.stop()
                    // A response without a body, such as an error status, logs nothing here.
                    response.body()?.let { Log.e("success", it.message) }
                }
                override fun onFailure(call: Call<BaseData>, t: Throwable) {
                    myTrace.stop()
                    Log.e("error", "" + t)
                }
            })
        }

        /**
         * The whole item list plus the tapped index and the category's load-more URL go to the
         * detail screen, so it can start at that item.
         */
        private fun gotoDetailWallpaper(category: DetailCategoryWallpaper, index: Int, parent: ViewGroup) {
            val intent = Intent(parent.context, DetailWallpaperActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("is_show", true)
            bundle.putInt("current_position", index)
            bundle.putParcelableArrayList("wallpapers", category.items)
            bundle.putString("load_more_url", category.load_more_item)

            intent.putExtras(bundle)
            parent.context.startActivity(intent)
            Animatoo.animateSlideLeft(parent.context);
        }
    }
}
