/*
 * Shows four wallpaper-setting options as RecyclerView rows, each pairing the icon and the title
 * at the same index in two parallel lists. Taps go through singleClick and pass the row position
 * to the listener, which decides what each option does.
 */
package com.ow.rt07.ui.main.sheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ow.rt07.R
import com.ow.rt07.databinding.RowTutorialSetWallpaperBinding
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.singleClick

class AdapterTutorialSetWallpaper(val listener: AdapterRecyclerViewInterface): RecyclerView.Adapter<AdapterTutorialSetWallpaper.TutorialSetWallpaperHolder>() {

    /**
     * getItemCount reads this list, so it sets the row count. list_title_tutorial must have at
     * least as many entries in the same order, or binding a row will throw.
     */
    val list_icon_tutorial = arrayListOf(
        R.drawable.ic_set_as_wallpaper_and_lockscreen ,
        R.drawable.ic_set_as_wallpaper ,
        R.drawable.ic_set_as_lockscreen ,
        R.drawable.ic_set_as_contact
    )
    val list_title_tutorial = arrayListOf(
        "Set as Wallpaper & Lock screen",
        "Set as only Wallpaper",
        "Set as only Lock screen",
        "Set as contacts photo",
    )

    class TutorialSetWallpaperHolder(val binding: RowTutorialSetWallpaperBinding,val  parent  : ViewGroup)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TutorialSetWallpaperHolder {

        return TutorialSetWallpaperHolder(
            RowTutorialSetWallpaperBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            parent
        )
    }

    override fun onBindViewHolder(holder: TutorialSetWallpaperHolder, position: Int) {

        // The position handed to the listener is the one given at bind time, from 0 for "Wallpaper
        // & Lock screen" to 3 for "contacts photo".
        holder.binding.root.singleClick {
            listener.onItemClicked(position)
        }
        // The last row has no separator below it
        if (position == list_icon_tutorial.size-1){
            holder.binding.seperatorBottomsheet.visibility = View.INVISIBLE
        }

        holder.binding.txtSetWallpaper.text =list_title_tutorial[position]
        holder.binding.imgSetWallapaper.setImageResource(list_icon_tutorial[position])

    }

    /**
     * This returns 4, the size of the icon list.
     */
    override fun getItemCount(): Int {
        return list_icon_tutorial.size
    }


}
