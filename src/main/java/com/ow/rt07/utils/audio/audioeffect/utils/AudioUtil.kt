/*
 * Builds file paths under the app's external files directory, deletes files there, and formats or
 * clamps playback values. getPath creates the folder before returning a path inside it, and
 * deleteItemsFolder empties the same folder layout.
 */
package com.ow.rt07.utils.audio.audioeffect.utils

import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import com.ow.rt07.utils.round
import java.io.File

object AudioUtil {
    fun getPath(context: Context, fileExtension: String, folderName: String): String {

        val file = File(
            (context.getExternalFilesDir(null)?.absolutePath ?: "") + File.separator + folderName
        )
        // Make it if it doesn't exist
        if (!file.exists()) {
            file.mkdirs()
        }

        return context.getExternalFilesDir(null)?.absolutePath + "/" + folderName + "/" + fileExtension
    }

    fun audioDirectory(context: Context, folderName: String): String {
        val dirs = ContextCompat.getExternalFilesDirs(context, folderName)
        // Index 0 is the primary external storage volume.
        return dirs[0].path
    }

    fun getUniqueFileEffectName(context: Context, file: File, baseName: String): File {
        val extension = getFileEffectExtension(file.name)

        val dirs = ContextCompat.getExternalFilesDirs(context, "Music")
        val dir = dirs[0].path
        // Keeps the given file's extension but places it in primary storage's Music folder, e.g.
        // song.mp3 with baseName echo gives Music/echo.mp3.
        return File("$dir/$baseName$extension")
    }

    private fun getFileEffectExtension(fileName: String): String {
        // Takes everything from the last dot onward, so a.b.wav gives .wav.
        return fileName.substring(fileName.lastIndexOf("."))
    }

    fun deleteItemsFolder(context: Context, folderName: String) {
        val file =
            File(
                (context.getExternalFilesDir(null)?.absolutePath
                    ?: "") + File.separator + folderName
            )
        Log.d("______AUDIO_TAG______", file.path)
        // listFiles yields null for a missing folder, so nothing is deleted then; subfolders are
        // kept.
        file.listFiles()?.forEach {
            if (!it.isDirectory) {
                it.delete()
            }
        }
    }

    fun time(timeInput: Long): String {
        // Milliseconds become seconds, e.g. 125000 gives 125, so 2 minutes and 5 seconds,
        // formatted as 02:05.
        val time = round(timeInput / 1000.0)

        val minute = time / 60
        val seccond = time % 60

        return String.format("%02d:%02d", minute, seccond)
    }

    fun limit(min: Float, max: Float, value: Float): Float {
        var result = min
        // Below min returns min, above max returns max, e.g. limit(0, 1, 1.5) gives 1.
        if (!(value < result)) {
            result = when {
                value > max -> max
                else -> value
            }
        }
        return result
    }
}
