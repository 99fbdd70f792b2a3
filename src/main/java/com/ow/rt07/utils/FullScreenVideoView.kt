/*
 * A VideoView that takes the full size it is given and plays one file in a loop, while a
 * placeholder view covers it until the first frame is drawn. playVideo sets up the MediaPlayer
 * callbacks that fade out the placeholder and report start or failure to the listener. pauseVideo
 * and resumeVideo share pausePosition so that playback continues where it stopped.
 */
package com.ow.rt07.utils

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.VideoView
import androidx.core.net.toUri
import java.io.File

open class FullScreenVideoView : VideoView {

    private var pausePosition: Int = 0
    @JvmField var listener: ScaleVideoViewInterface? = null

    fun setListener(listener: ScaleVideoViewInterface) {
        this.listener = listener
    }
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Use the given specs as-is so the video fills the whole view
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }


    /**
     * start is called before preparation finishes; VideoView keeps it as the target state and
     * begins once prepared, which is also when the listeners below are attached.
     */
    fun playVideo(file: File, placeHolder: View) {
        visibility = View.VISIBLE
        placeHolder.animate().alpha(1f)
        
        setVideoURI(file.toUri())
        setOnPreparedListener { mediaPlayer ->
            mediaPlayer.setOnInfoListener { mediaPlayer1, what, extra ->
                return@setOnInfoListener if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    placeHolder.animate().alpha(0f)
                    listener?.preparedVideo()
                    true
                } else {
                    false
                }
            }
            mediaPlayer.setOnErrorListener { mp, what, extra ->
                Log.d("Error", "Lỗi ! ${what}")
                listener?.playError()
                return@setOnErrorListener false
            }
            mediaPlayer.isLooping = true

        }
        start()
    }

    fun pauseVideo() {
        // Saved because resumeVideo seeks back to this position before restarting.
        pausePosition = currentPosition
        pause()
    }

    fun resumeVideo() {
        seekTo(pausePosition)
        start()
    }

    fun stopVideo() {
        stopPlayback()
    }

}
