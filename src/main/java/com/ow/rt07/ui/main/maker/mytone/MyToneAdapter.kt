/*
 * Binds the list of user-made tones to recycler rows, showing title, category label, duration, a
 * tinted play area and a play-state ring taken from each Ringtone's statusPlay and process. The
 * hosting screen supplies data through setContent and receives row taps, play taps and popup menu
 * choices through the two listener fields, each call carrying the row position. Every tap logs an
 * analytics event before the listener is called. The more button opens a popup menu whose three
 * items map to the MenuPopupInterface callbacks.
 */
package com.ow.rt07.ui.main.maker.mytone

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.databinding.ItemDetailCategoryRingtonesBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.ringtones.ItemRingtoneInterFace
import com.ow.rt07.utils.colorList
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.singleClick
import java.util.ArrayList

class MyToneAdapter : RecyclerView.Adapter<MyToneAdapter.MyToneItemViewHolder>() {

    /**
     * Backing list. setContent keeps the caller's list itself, not a copy, so later edits to it
     * appear only after another notify call.
     */
    var ringtones: ArrayList<Ringtone> = arrayListOf()
    private val type = "mytone"
    /**
     * Receives row and play taps; when null, taps only log analytics.
     */
    var listener: ItemRingtoneInterFace? = null
    /**
     * Receives popup menu choices; when null, a chosen item is dropped.
     */
    var listenerMenu: MenuPopupInterface? = null

    fun setContent(value: ArrayList<Ringtone>) {
        ringtones = value
        // Redraws every row, since no finer change information is given.
        notifyDataSetChanged()
    }

    /**
     * Keeps the parent ViewGroup so binding code can reach a Context for drawables and the popup
     * menu.
     */
    class MyToneItemViewHolder(
        val binding: ItemDetailCategoryRingtonesBinding,
        val parent: ViewGroup
    ) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyToneItemViewHolder =
        ItemDetailCategoryRingtonesBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            MyToneItemViewHolder(it, parent)
        }

    override fun onBindViewHolder(holder: MyToneItemViewHolder, position: Int) {
        val ringtone = ringtones[position]

        // A tone with no category, or a category without a name, gets the fixed My tone label.
        if (ringtone.category?.name == null) {
            holder.binding.txtCategory.text = "In Mytone"
        } else {
            holder.binding.txtCategory.text = "In ${ringtone.category?.name}"
        }


        // The favorite button is reused as the more button by giving it the more icon.
        holder.binding.btnFavorite.setImageResource(R.drawable.icon_mytone_more)
        // Both branches pick colorList[position % 20], so tints repeat every 20 rows; for example,
        // position 23 uses entry 3.
        if (position < 20) {
            holder.binding.viewPlayRingtone.foreground = holder.parent
                .context.resources.getDrawable(colorList[position])
        } else {
            val id = position % 20
            holder.binding.viewPlayRingtone.foreground =
                holder.parent
                    .context.resources.getDrawable(colorList[id])
        }

        holder.binding.txtNameSongRingtones.text = ringtone.title
        holder.binding.txtDuration.text = ringtone.duration.minute()
        holder.binding.circularProgressBar.progressMax = ringtone.duration.toFloat()
        // Runs after progressMax is set, so a processing value is measured against this tone's
        // duration.
        setStatus(holder, ringtone)
        // The position captured at bind time is what the listener receives.
        holder.binding.root.singleClick {
            RTAlanytics.ringtone_Item_Clicked(ringtone.id, ringtone.title, type)
            listener?.onClickItemRingtone(position)
        }

        holder.binding.actionPlay.singleClick {
            RTAlanytics.ringtone_PlayOrPause_Item_Clicked(ringtone.id, ringtone.title, type)
            listener?.onClickPlayRingtone(position, position)
        }

        holder.binding.btnFavorite.singleClick {
            RTAlanytics.myTone_More_Clicked()
            showPopup(
                holder.binding.btnFavorite,
                holder.parent.context,
                position
            )
        }
    }


    /**
     * Builds the menu from R.menu.menu_popup on each tap and anchors it to the tapped button at
     * its end edge.
     */
    private fun showPopup(view: View, context: Context, position: Int) {
        var menuBuilder = MenuBuilder(context)
        val inflater = MenuInflater(context)
        inflater.inflate(R.menu.menu_popup, menuBuilder)
        var optionsMenu = MenuPopupHelper(context, menuBuilder, view)
        optionsMenu.setForceShowIcon(true)
        optionsMenu.setGravity(Gravity.END)
        menuBuilder.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.action_set_ringtone -> {
                        listenerMenu?.onClickSetRingtone(position)
                    }

                    R.id.action_share -> {
                        listenerMenu?.onClickShare(position)
                    }

                    R.id.action_delete -> {
                        listenerMenu?.onClickDelete(position)
                    }
                }
                // Returning true reports every selection as handled, including ids not matched
                // above.
                return true
            }

            override fun onMenuModeChange(menu: MenuBuilder) {

            }
        })

        optionsMenu.show()
    }

    /**
     * Maps statusPlay to the play icon, spinner visibility and progress ring. Rows are recycled,
     * so each handled state sets the views it depends on.
     */
    private fun setStatus(
        holder: MyToneItemViewHolder,
        ringtone: Ringtone
    ) {

        // No status means idle: the play icon is shown and the ring is cleared.
        if (ringtone.statusPlay == null) {
            holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)
            holder.binding.btnPlay.visibility = View.VISIBLE
            holder.binding.loading.visibility = View.INVISIBLE
            holder.binding.circularProgressBar.progress = 0f
        } else {
            // A status not listed below leaves the controls as an earlier bind left them.
            when (ringtone.statusPlay) {
                "prepared" -> {
                    Log.e("status Prepare", "")
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.circularProgressBar.progress = 0f
                }

                "pause" -> {
                    // Pause keeps the ring's progress where it was and only swaps back to the play
                    // icon.
                    Log.e("Pause", "pause ringtone")
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)
                }

                "preparing" -> {
                    // Preparing hides the button behind the loading spinner and clears the ring.
                    Log.e("preparing", "")
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.INVISIBLE
                    holder.binding.loading.visibility = View.VISIBLE
                    holder.binding.circularProgressBar.progress = 0f
                }

                "processing" -> {
                    Log.e("processing", "${ringtone.process}")
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    // process is read on the same scale as progressMax, which came from duration.
                    holder.binding.circularProgressBar.progress = ringtone.process.toFloat()
                }
            }
        }
    }

    override fun getItemCount(): Int = ringtones.size
}
