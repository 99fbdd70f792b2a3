/*
 * Builds the settings screen as three fixed sections, each a titled row holding its own nested
 * vertical list of AdapterItemSetting rows. For every section, onBindViewHolder creates the
 * description and icon lists, sets a fresh layout manager and adapter on the nested RecyclerView,
 * and maps each nested row position to a SettingItems value passed to AdapterSettingInterface. The
 * caller therefore only ever sees SettingItems values, never raw nested positions.
 */
package com.ow.rt07.ui.main.settings

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.databinding.RowSettingBinding

private const val LOG_TAG = "Adapter Setting"

class AdapterSetting(
    private val listenerSettingClick:AdapterSettingInterface
):RecyclerView.Adapter<AdapterSetting.RowSettingHolder>() {

    class RowSettingHolder(val binding:RowSettingBinding, val parent:ViewGroup):RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowSettingHolder {
        val binding = RowSettingBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return RowSettingHolder(binding,parent)
    }

    /**
     * The outer position chooses the section, and positions outside 0 to 2 match no branch, which
     * getItemCount keeps from happening. Rebinding a holder replaces its nested adapter, so
     * nothing carries over from a section it showed earlier.
     */
    override fun onBindViewHolder(holder: RowSettingHolder, position: Int) {
        when(position){
            0->{
                holder.binding.txtTitleSetting.text = "Customer Service"
                val descriptions = ArrayList<String>()
                descriptions.add("Send Feedback")
                descriptions.add("Rate and Review App")
                descriptions.add("Tell Friends")

                // Icons are added in the same order as the descriptions, because
                // AdapterItemSetting pairs them by index.
                val images = ArrayList<Int>()
                images.add(R.drawable.ic_send_feedback)
                images.add(R.drawable.ic_rate_app)
                images.add(R.drawable.ic_tell_friend)
                holder.binding.recyclerView.layoutManager = LinearLayoutManager(holder.parent.context, RecyclerView.VERTICAL,false)
                holder.binding.recyclerView.adapter = AdapterItemSetting(descriptions,images,object :ItemSettingInterface{
                    override fun onClick(position: Int) {
                        Log.d(LOG_TAG, position.toString())
                        // Nested positions map by order: 0 is SEND_FEEDBACK, 1 is RATE_AND_REVIEW,
                        // 2 is SHARE, so reordering the description list needs the same change
                        // here.
                        when(position){
                            0->{
                                listenerSettingClick.onClick(SettingItems.SEND_FEEDBACK)
                            }
                            1->{
                                listenerSettingClick.onClick(SettingItems.RATE_AND_REVIEW)
                            }
                            2->{
                                listenerSettingClick.onClick(SettingItems.SHARE)

                            }
                            else->{

                            }
                        }
                    }

                })
            }
            1->{

                holder.binding.txtTitleSetting.text = "policy"
                val descriptions = ArrayList<String>()
                descriptions.add("Terms of Use")
                descriptions.add("Privacy Policy")

                val images = ArrayList<Int>()
                images.add(R.drawable.ic_term_of_use)
                images.add(R.drawable.ic_privacy_policy)
                holder.binding.recyclerView.layoutManager = LinearLayoutManager(holder.parent.context, RecyclerView.VERTICAL,false)
                holder.binding.recyclerView.adapter = AdapterItemSetting(descriptions,images,object : ItemSettingInterface{
                    override fun onClick(position: Int) {
                        Log.d(LOG_TAG, position.toString())
                        // Here 0 maps to TERMS_OF_USE and 1 to PRIVACY_POLICY, matching the order
                        // of the two descriptions above.
                        when(position){
                            0->{
                                listenerSettingClick.onClick(SettingItems.TERMS_OF_USE)
                            }
                            1->{
                                listenerSettingClick.onClick(SettingItems.PRIVACY_POLICY)
                            }
                            else->{

                            }
                        }
                    }
                })


            }
            2->{
                holder.binding.txtTitleSetting.text = "Cache"
                val descriptions = ArrayList<String>()
                descriptions.add("Clear Cache")

                val images = ArrayList<Int>()
                images.add(R.drawable.ic_clear_cache)
                holder.binding.recyclerView.layoutManager =
                    LinearLayoutManager(holder.parent.context, RecyclerView.VERTICAL, false)
                holder.binding.recyclerView.adapter = AdapterItemSetting(descriptions, images,object :ItemSettingInterface{
                    override fun onClick(position: Int) {
                        Log.d(LOG_TAG, position.toString())
                        // The cache section has a single row, so only position 0 triggers
                        // CLEAR_CACHE.
                        if (position == 0) {
                            listenerSettingClick.onClick(SettingItems.CLEAR_CACHE)
                        }
                    }
                })

            }
        }

    }

    /**
     * Fixed at 3 to match the three branches in onBindViewHolder; adding a section means changing
     * both places.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
