/*
 * Lists local videos in a RecyclerView. Each row shows the name with its extension, the formatted
 * duration, a selection checkbox and a thumbnail loaded with Glide. Taps on the thumbnail area and
 * on the row body go to the listener with the adapter position, as play and select requests.
 */
package com.ow.rt07.ui.main.maker.videoSelect

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ow.rt07.R
import com.ow.rt07.databinding.ItemVideoFileBinding
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.utils.minute
import java.io.File

private const val LOG_TAG = "VideoFileAdapter"

class VideoFileAdapter(val listener: AdapterVideoViewInterface) :
    RecyclerView.Adapter<VideoFileAdapter.VideoFileHolder>() {
    private var videos = ArrayList<VideoLocal>()

    /**
     * The given list is kept by reference, not copied, and every row is redrawn afterwards.
     */
    fun setContent(videos: ArrayList<VideoLocal>) {
        this.videos = videos
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoFileHolder {
        val holder = VideoFileHolder(
            ItemVideoFileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            parent
        )
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: VideoFileHolder, position: Int) {
        val video = videos[position]
        holder.binding.txtNameSongRingtones.text = video.title + video.extension
        holder.binding.txtDuration.text = video.duration.minute()
        // The checkbox follows statusSelected on each bind, which replaces any check the click
        // handler set once the row is bound again.
        holder.binding.checkBox.isChecked = video.statusSelected

        val options = RequestOptions()
        options.placeholder(R.drawable.ic_placeholder_video)
        // The thumbnail is loaded at 100 by 100 pixels, and the placeholder drawable shows while
        // it loads.
        Glide.with(holder.parent.context)
            .setDefaultRequestOptions(options)
            .load(File(video.thumbnailVideo))
            .override(100, 100)
            .into(holder.binding.avatarVideo)

        holder.binding.rootAvatarView.setOnClickListener {
            Log.d(LOG_TAG, "Play")
            listener.onPlayItemClicked(position)
        }

        holder.binding.contentView.setOnClickListener {
            Log.d(LOG_TAG, "Select")
            holder.binding.checkBox.isChecked = true
            listener.onSelectItemClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    class VideoFileHolder(val binding: ItemVideoFileBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root)
}
