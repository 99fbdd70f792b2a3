/*
 * Shows one list of setting rows, each pairing an icon resource with the description at the same
 * index and reporting taps back through ItemSettingInterface with the row's position. The row
 * count comes from descriptions alone, so image must hold at least as many entries or binding
 * fails with an index error.
 */
package com.ow.rt07.ui.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.databinding.RowItemSettingBinding
import com.ow.rt07.utils.singleClick

private const val LOG_TAG = "Adapter Item Setting"

class AdapterItemSetting(
    private val descriptions: ArrayList<String>,
    val image: ArrayList<Int>,
    private val listenerClick:ItemSettingInterface
):RecyclerView.Adapter<AdapterItemSetting.ItemSettingHolder>() {

class ItemSettingHolder(val binding: RowItemSettingBinding, val parent:ViewGroup):RecyclerView.ViewHolder(binding.root) {

}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSettingHolder {
    val binding = RowItemSettingBinding.inflate(LayoutInflater.from(parent.context),parent,false)
    return ItemSettingHolder(binding,parent)
}

override fun onBindViewHolder(holder: ItemSettingHolder, position: Int) {

    holder.binding.imgSetting.setImageResource(image[position])
    holder.binding.txtDescriptionSetting.text = descriptions[position];
    // Only the row at descriptions.lastIndex hides its separator, so a three-row list hides it on
    // position 2 alone.
    if(position == descriptions.lastIndex){
        holder.binding.seperatorView.visibility = View.INVISIBLE
    }

    // The position captured at bind time is what the listener receives, counted from zero.
    holder.binding.rootView.singleClick {
        listenerClick.onClick(position)
    }
}


    override fun getItemCount(): Int {
    return descriptions.size
}

}
