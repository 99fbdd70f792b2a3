// Stand-in for AudioTool (linc.com.library, an ffmpeg wrapper not served here): called with the
// file an operation wrote.
package linc.com.library

import java.io.File

fun interface OnFileComplete {
    fun onComplete(output: File)
}
