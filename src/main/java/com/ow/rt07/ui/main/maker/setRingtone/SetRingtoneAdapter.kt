/*
 * Shows a fixed list of four ways to apply a ringtone as RecyclerView rows, each filled through a
 * view binding, and passes a tapped row's position and state to the listener given at
 * construction.
 */
package com.ow.rt07.ui.main.maker.setRingtone

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.databinding.SetRingtoneItemBinding
import com.ow.rt07.utils.singleClick

private val LOG_TAG: String = "SetRingtoneAdapter"

class SetRingtoneAdapter(
    var context: Context, private val listener: SetRingtoneAdapterInterface
) : RecyclerView.Adapter<SetRingtoneAdapter.SetRingtoneItemViewHolder>() {

    /**
     * The list order sets each row's position, so the index passed to onItemClicked follows it:
     * for example, the alarm sound row is index 2.
     */
    private val listItems = arrayListOf(
        SetItem(SetRingtoneState.SET_RINGTONE, "Set Ringtone", R.drawable.set_ringtone_as_ringtone),
        SetItem(SetRingtoneState.SET_NOTIFICATION, "Set Notification", R.drawable.set_ringtone_as_notification),
        SetItem(SetRingtoneState.SET_ALARM_SOUND, "Set Alarm sound", R.drawable.ic_set_ringtone_as_alarm),
        SetItem(SetRingtoneState.SET_CONTACT_RINGTONE, "Set Contact ringtone", R.drawable.ic_set_ringtone_as_contact)
    )

    class SetRingtoneItemViewHolder(val binding: SetRingtoneItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SetRingtoneItemViewHolder {
        // Inflates without attaching, because RecyclerView adds the row view to the parent itself.
        val binding = SetRingtoneItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return SetRingtoneItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SetRingtoneItemViewHolder,
        position: Int
    ) {
        val item = listItems[position]
        // No separator below the last entry
        when {
            position == listItems.size-1 -> {
                holder.binding.seperatorBottomsheet.visibility = View.INVISIBLE
            }
            else -> {}
        }
        item?.let {
            holder.binding.apply {
                txtName.text = listItems[position].title
                imgIcon.setImageResource(listItems[position].icon)
            }
        }

        // Each bind sets a new click handler that captures this position and item, so a recycled
        // holder reports the row it now shows.
        holder.binding.contentView.singleClick {
            item?.let { listener.onItemClicked(position, it.state) }

        }
    }

    /**
     * Always four, the size of the fixed list.
     */
    override fun getItemCount(): Int {
        return listItems.size
    }
}
