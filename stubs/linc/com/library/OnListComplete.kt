// Stand-in for AudioTool (linc.com.library, an ffmpeg wrapper not served here): called with the
// waveform images generateWaveform made (null when none could be made).
package linc.com.library

import android.graphics.Bitmap

fun interface OnListComplete {
    fun onComplete(bitmaps: ArrayList<Bitmap>?)
}
