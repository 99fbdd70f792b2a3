/*
 * Shows local audio items in a RecyclerView, where each row has an artist, a title, a duration, a
 * coloured overlay, a checkbox and a circular progress bar. setContent replaces the list and
 * redraws every row. onBindViewHolder fills a row, sends taps to listener.onItemClicked with the
 * row position, and calls setStatus to turn the item's statusPlay string into the button icon, the
 * spinner and the progress. The adapter only reads the playback fields, so a state change appears
 * only after another component updates the item and the row is rebound.
 */
package com.ow.rt07.ui.main.maker.choosefile

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ow.rt07.R
import com.ow.rt07.databinding.ItemAudioFileBinding
import com.ow.rt07.model.RingtoneLocal
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.colorList
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.singleClick

class AudioFileAdapter(
    var ringtones: ArrayList<RingtoneLocal> = arrayListOf(),
    val listener : AdapterRecyclerViewInterface) :
    RecyclerView.Adapter<AudioFileAdapter.AudioFileHolder>() {

    /**
     * Keeps the caller's list reference as it is, and notifyDataSetChanged rebinds every visible
     * row.
     */
    fun setContent(value: ArrayList<RingtoneLocal>) {
        ringtones = value
        notifyDataSetChanged()
    }
    /**
     * parent is kept so bind code can reach a Context for drawables.
     */
    class AudioFileHolder(val binding: ItemAudioFileBinding, val parent: ViewGroup): RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioFileHolder {
        val binding = ItemAudioFileBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return AudioFileHolder(binding, parent)
    }

    override fun onBindViewHolder(holder: AudioFileHolder, position: Int) {
        val ringtone = ringtones[position]
        // Only an empty artist gets the placeholder text.
        if(ringtone.artist == ""){
            holder.binding.txtArtist.text = "unknown artist"
        }else{
            holder.binding.txtArtist.text = ringtone.artist
        }
        // item colours repeat every 20 positions
        if(position<20){
            holder.binding.viewPlayRingtone.foreground = holder.parent.context.resources.getDrawable(colorList[position])
        }else{
            // For example, position 45 uses colorList[45 % 20], which is colorList[5].
            holder.binding.viewPlayRingtone.foreground = holder.parent.context.resources.getDrawable(colorList[position % 20])
        }
        holder.binding.txtNameSongRingtones.text = ringtone.title
        holder.binding.txtDuration.text = minute(ringtone.duration)
        val progressBar = holder.binding.circularProgressBar
        // progressMax takes the duration, so the process value set in setStatus is measured
        // against it. A zero duration hides the bar instead.
        if(ringtone.duration!=0){
            progressBar.progressMax = ringtone.duration.toFloat()
        }
        else{
            progressBar.visibility = View.INVISIBLE
        }
        setStatus(holder,ringtone)
        holder.binding.checkBox.isChecked = ringtone.statusSelected
        // A tap hides the row, ticks the checkbox and reports the position captured at bind time.
        // A main-looper handler shows the row again 500 ms later. The tick is only visual:
        // statusSelected is not changed here, so the next bind restores the checkbox from it.
        holder.binding.rootView.singleClick {
            holder.binding.rootView.visibility =View.INVISIBLE
            holder.binding.checkBox.isChecked = true
            listener.onItemClicked(position)
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                holder.binding.rootView.visibility =View.VISIBLE

            }, 500)
        }

    }

    /**
     * null resets the row to the play icon with zero progress. "preparing" swaps the button for
     * the loading view. "prepared" shows the pause icon at zero. "processing" moves the bar to
     * process. "pause" shows the play icon but leaves the bar where it was. Any other string
     * leaves whatever this recycled holder showed before.
     */
    private fun setStatus(holder: AudioFileHolder, ringtone: RingtoneLocal) {
        if(ringtone.statusPlay==null){
            holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)
            holder.binding.btnPlay.visibility = View.VISIBLE
            holder.binding.loading.visibility = View.INVISIBLE
            holder.binding.circularProgressBar.progress = 0F
        }else{
            when(ringtone.statusPlay){
                "preparing"->{
                    Log.e("preparing","")
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.INVISIBLE
                    holder.binding.loading.visibility = View.VISIBLE
                    holder.binding.circularProgressBar.progress = 0F
                }
                "prepared"->{
                    Log.e("status Prepare","")
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.circularProgressBar.progress = 0F
                }
                "processing"->{
                    Log.e("processing",""+ringtone.process)
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.circularProgressBar.progress = ringtone.process.toFloat()
                }
                "pause"->{
                    Log.e("Pause","pause ringtone")
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)

                }
            }
        }
    }

    /**
     * The count comes from the current list, so it follows a list swapped in by setContent.
     */
    override fun getItemCount(): Int {
        return ringtones.size
    }
}
