/*
 * Manages the app's audio files under the app-specific external storage directory. It builds and
 * creates the MyTones folder, reads durations and audio-track flags through
 * MediaMetadataRetriever, and copies, renames and deduplicates files. save ties these steps
 * together: it asks getPath for the target, uses getUniqueFileName to pick a free " (n)" name when
 * that target exists, copies the source with copyTo and then hands back the new file.
 * convertIntentDataToRingtoneFile turns a picked content Uri into a Ringtone, accepting only MP3
 * entries of at least 20 seconds that have a known file path, and otherwise shows a toast or an
 * error dialog. The object keeps no state, and each call rebuilds its paths from the Context.
 */
package com.ow.rt07.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.choosefile.DialogErrorAfterSelectFileFragment
import com.ow.rt07.ui.main.maker.choosefile.DialogErrorDismissInterface
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale
import java.util.regex.Pattern

private const val LOG_TAG = "File Util"

object FileUtil {

    /**
     * Makes sure the MyTones folder exists, then returns the full .mp3 path for name inside it.
     * The file itself is not created. Example: name "bell" gives <external files
     * dir>/MyTones/bell.mp3.
     */
    fun getPath(context: Context, name: String): String {
        val dir = File(
            (context.getExternalFilesDir(null)?.absolutePath ?: "") + File.separator
                    + "MyTones"
        )
        Log.d(LOG_TAG, dir.path)
        // mkdirs is tried only when the folder is missing. A failure is not reported, and the path
        // is returned either way.
        if (dir.exists() || dir.mkdirs()) {
            Log.d(LOG_TAG, "Folder Created !")
        }
        Log.d(LOG_TAG,"Full path : " + context.getExternalFilesDir(null)?.absolutePath + "/MyTones/" + name + ".mp3")
        return context.getExternalFilesDir(null)?.absolutePath + "/MyTones/" + name + ".mp3"
    }

    /**
     * Returns the length of the media at path in whole seconds, dropping the leftover
     * milliseconds: 12,345 ms gives 12. Any exception, or a missing duration entry, gives 0.
     */
    fun audioFileDuration(path: String): Int {
        val uri = Uri.parse(path)
        Log.d(LOG_TAG, "URI : " + uri)
        var seconds: Int? = 0
        try {
            val mmr = MediaMetadataRetriever()
            val durationStr = try {
                mmr.setDataSource(path)
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            } finally {
                // Released in finally so the retriever is freed even when setDataSource throws;
                // that exception then reaches the outer catch and the method returns 0.
                mmr.release()
            }
            seconds = if (durationStr!= null) durationStr.toInt() / 1000 else null

            Log.d(LOG_TAG, "Duration File Cut : " + seconds)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }

        return seconds ?: 0
    }

    /**
     * Returns file unchanged when it does not exist. Otherwise it keeps raising a " (n)" suffix
     * before the extension until it finds a free name. Example, if getExtension returns ".mp3":
     * with "song.mp3" taken, the result is "song (1)" plus the extension. If that is also taken,
     * the pattern matches " (1)." at index 4, the base is cut to "song" and the counter reads 1,
     * so the next try is "song (2).mp3".
     */
    fun getUniqueFileName(file: File): File {
        var uniqueFile = file
        try {
            var newFile = file
            var i = 1
            while (newFile.exists()) {
                val name = newFile.name
                // The name must contain a dot. Without one, lastIndexOf gives -1 and substring
                // throws a StringIndexOutOfBoundsException, which is not an Error and so leaves
                // this method.
                var nameWithoutExtension = name.substring(0, name.lastIndexOf("."))
                val extension = getExtension(name)
                val pattern = Pattern.compile("( \\(\\d+\\))\\.")
                val matcher = pattern.matcher(name)
                if (matcher.find()) {
                    nameWithoutExtension =
                        nameWithoutExtension.substring(0, matcher.start(0))
                    val group = matcher.group(0)
                    i = group.substring(group.indexOf("(") + 1, group.lastIndexOf(")"))
                        .toInt() + 1
                } else {
                    i = 1
                }
                newFile = File(newFile.parent + "/" + nameWithoutExtension + " (" + i + ")" + extension)
            }
            uniqueFile = newFile
        } catch (e: Error) {
        }
        return uniqueFile
    }


    /**
     * Renames from inside its own folder and returns the new path. The result of renameTo is not
     * checked, so the path comes back even if the rename did not happen. A missing source gives an
     * empty string.
     */
    fun rename(from: File, newName: String): String {
        return if (from.exists()) {
            val newFile = File(from.parentFile, newName)
            from.renameTo(newFile)
            newFile.path
        } else {
            ""
        }
    }

    /**
     * True only when the retriever reports the has-audio key as "yes"; a null value counts as no
     * audio. If setDataSource fails, the exception reaches the caller after the retriever is
     * released.
     */
    fun isVideoHaveAudioTrack(path: String): Boolean {
        val retriever = MediaMetadataRetriever()
        val hasAudio = try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
        } finally {
            retriever.release()
        }
        return hasAudio == "yes"
    }

    fun save(context: Context, nameInput: String, oldPath: String, callback: (File) -> Unit) {
        val dir = File(
            (context.getExternalFilesDir(null)?.absolutePath ?: "") + File.separator
                    + "MyTones"
        )

        var newName = nameInput
        // getPath also creates the MyTones folder, so dir exists before the copy below.
        File(getPath(context, nameInput)).let {
            // When the name is taken, the unique file's name becomes the new base, for example
            // "tone" becomes "tone (1)" when tone.mp3 exists.
            if (it.exists()) {
                // Keeps the text before the last dot, dropping the extension.
                newName = getUniqueFileName(it).name.let { fName ->
                    fName.substring(
                        0,
                        fName.lastIndexOf(".")
                    )
                }
            }
        }
        val fileName = "$newName.mp3"
        val uri = "${dir.path}/$fileName"
        Log.d(LOG_TAG, "New Name : " + fileName)
        Log.d(LOG_TAG, "New File : " + uri)

        val dst = File("${dir.path}/$fileName")
        val src = File(oldPath)
        Log.d(LOG_TAG, "New File with path : " + dst.path)
        // copyTo throws when a read or write fails, which skips the callback. The callback runs
        // only when the destination file exists afterwards.
        copyTo(src, dst)
        if (dst.exists())
            callback.invoke(dst)
    }

    /**
     * Copies the whole source into the destination with one FileChannel.transferTo call,
     * overwriting any existing destination. use closes both streams even if the transfer throws.
     */
    fun copyTo(src: File?, dst: File?) {
        FileInputStream(src).use { inStream ->
            FileOutputStream(dst).use { outStream ->
                val inChannel = inStream.channel
                val outChannel = outStream.channel
                inChannel.transferTo(0, inChannel.size(), outChannel)
            }
        }
    }

    fun convertIntentDataToRingtoneFile(
        context: Context,
        activity: FragmentActivity,
        uriSelected: Uri,
        callback: (Ringtone) -> Unit
    ) {
        context.let {
            // Only content Uris are handled. Any other scheme returns without a callback, toast or
            // dialog.
            if (uriSelected.scheme.toString().compareTo("content") == 0) {
                val cursor =
                    context.contentResolver.query(uriSelected, null, null, null, null)
                try {
                // Only the first row of the query is read. A null or empty cursor also ends
                // without any callback or message.
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                    // lacks any of these columns.
                    val columnIndexTitle =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)
                    val columnIndexArtist =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ARTIST)
                    val columnIndexDuration =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION)
                    val columnIndexMp3 = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    val columnIndexName =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    val ringtoneFile = Ringtone()
                    val title: String
                    val artist: String
                    val duration: Int
                    var filePath: String
                    val displayName: String
                    // Each missing column value falls back to a default: "<unknown>" for title and
                    // artist, 0 for duration and an empty string for the path.
                    if (cursor.getString(columnIndexTitle) != null) {
                        title = cursor.getString(columnIndexTitle)
                        ringtoneFile.title = title
                    } else {
                        ringtoneFile.title = "<unknown>"
                    }
                    if (cursor.getString(columnIndexArtist) != null) {
                        artist = cursor.getString(columnIndexArtist)
                        ringtoneFile.artist = artist
                    } else {
                        ringtoneFile.artist = "<unknown>"
                    }

                    if (cursor.getString(columnIndexDuration) != null) {
                        // The duration string is parsed as an integer, so a non-numeric value
                        // throws NumberFormatException.
                        duration = cursor.getString(columnIndexDuration).toInt()
                        ringtoneFile.duration = duration
                    } else {
                        ringtoneFile.duration = 0
                    }
                    if (cursor.getString(columnIndexMp3) != null) {
                        filePath = cursor.getString(columnIndexMp3)
                        ringtoneFile.m4r = filePath
                    } else {
                        ringtoneFile.m4r = ""
                    }

                    Log.d(LOG_TAG, "TITLE : ${ringtoneFile.title}")
                    Log.d(LOG_TAG, "ARTIST : ${ringtoneFile.artist}")
                    Log.d(LOG_TAG, "DURATION : ${ringtoneFile.duration}")
                    Log.d(LOG_TAG, "PATH : ${ringtoneFile.m4r}")
                    // Duration is in milliseconds: 20000 gives 20.0 and passes, while 19999 gives
                    // 19.999 and opens the error dialog instead.
                    if (ringtoneFile.duration / 1000f >= 20) {
                        if (cursor.getString(columnIndexName) != null) {
                            displayName = cursor.getString(columnIndexName)
                            //truyền file cần kiểm tra vào hàm getExtension và lấy đuôi file
                            val extension =
                                getExtension(displayName).lowercase(Locale.ROOT)
                            //lúc này extension sẽ có giá trị ví dụ như .mp3 hoặc .mp4
                            Log.d(
                                LOG_TAG,
                                "Display Name : ${cursor.getString(columnIndexName)}"
                            )
                            Log.d(LOG_TAG, "Extension : $extension")
                            // The comparison uses the lowercased extension, so a name ending in
                            // ".MP3" passes as well.
                            if (extension == ".mp3") {
                                // Only an MP3 with a non-empty path reaches the callback. Every
                                // other outcome ends in a toast or the dialog.
                                if (ringtoneFile.m4r != "") {
                                    Log.d(LOG_TAG, "Path Choose : ${ringtoneFile.m4r}")
                                    callback(ringtoneFile)
                                } else {
                                    Toast.makeText(
                                        context,
                                        "Not found file path !",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    "The extension of file is not suitable, try to choose a MP3 file !",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "Cannot determine type of file !",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Log.d(
                            LOG_TAG,
                            "The length of ringtone should be greater than 20s"
                        )
                        // The dialog's dismiss handler does nothing, so after a pick that is too
                        // short the caller gets no callback.
                        DialogErrorAfterSelectFileFragment(object : DialogErrorDismissInterface {
                            override fun onDismiss() {
                            }
                        }).show(activity.supportFragmentManager, "errorAfterSelectFileFragment")
                    }
                }
                } finally {
                    // Closed in finally so the cursor is released on every path, including thrown
                    // exceptions.
                    cursor?.close()
                }
            }
        }
    }

    ///Xóa các file trong folder Music
    fun deleteFolderCache(context: Context) {
        val dir = File(
            (context.getExternalFilesDir(null)?.absolutePath ?: "") + File.separator
                    + "Music"
        )
        Log.d(LOG_TAG, dir.path)
        // listFiles returns null when the folder is missing, which skips the loop. Subfolders and
        // their contents are left in place.
        dir.listFiles()?.forEach { if (!it.isDirectory) it.delete() }
    }

    ///Lấy path đến folder MyTones
    fun getPathMytone(context: Context): String {
        val dir = File(
            (context.getExternalFilesDir(null)?.absolutePath ?: "") + File.separator
                    + "MyTones"
        )
        Log.d(LOG_TAG, dir.path)
        if (dir.exists() || dir.mkdirs()) {
            Log.d(LOG_TAG, "Folder Created !")
        }
        // The returned path ends with a slash so callers can append a file name directly.
        return context.getExternalFilesDir(null)?.absolutePath + "/MyTones/"
    }


}
