/*
 * Writes a ringtone's audio file into the device media store and assigns it either as a contact's
 * custom ringtone or as the system default for a ringtone, notification or alarm type. Both public
 * entry points read the file path from ringtone.m4r and build ContentValues with the title and a
 * MIME type from getMIMEType. They then branch on API level: from Android Q they insert a new
 * media row and stream the file bytes into it, and before Q they reference the file by its path.
 * MIME detection tries the file extension, then sniffs the first bytes, then falls back to a
 * caller-supplied default. The object keeps no state between calls.
 */
package com.ow.rt07.utils.base

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.ow.rt07.R
import com.ow.rt07.model.ringtone.Ringtone
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * Used only by the MIME type debug line in setRingtone.
 */
private const val LOG_TAG = "SetRingtone Util"

object SetRingtoneUtil {

    /**
     * The uri argument is the contact row to update. The same ContentValues used for the media
     * insert are reused for the contact update, so that update carries the title and MIME columns
     * as well as CUSTOM_RINGTONE.
     */
    fun setRingtoneContact(context: Context, uri: Uri, ringtone: Ringtone) {
        val tempFile = File(ringtone.m4r)
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, ringtone.title)
        values.put(MediaStore.MediaColumns.TITLE, ringtone.title)
        values.put(MediaStore.MediaColumns.MIME_TYPE, getMIMEType(tempFile.absolutePath, "audio/mp3"))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                val newUri = context.contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values
                )
                newUri?.let {
                    // The whole file is read into one array sized from its length, so a
                    // 200,000-byte file allocates 200,000 bytes before being written to the new
                    // media entry.
                    context.contentResolver.openOutputStream(it).use { os ->
                        val  size = tempFile.length().toInt()
                        val bytes = ByteArray(size)
                        try {
                            BufferedInputStream(FileInputStream(tempFile)).use { buf ->
                                buf.read(bytes, 0, bytes.size)
                            }
                            os?.write(bytes)
                            os?.close()
                            os?.flush()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // Returning here leaves the media row inserted but skips the contact
                            // update below.
                            return
                        }
                    }
                }
                Log.e("New URI", newUri.toString())
                // CUSTOM_RINGTONE is added only after the insert, so the media row itself never
                // receives the contact column.
                values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString())
                context.contentResolver.update(uri, values, null, null)
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        } else {
             val urii = Uri.fromFile(tempFile).toString()
             values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, urii)
             context.contentResolver.update(uri, values, null, null)
        }

    }

    fun setRingtone(context: Context, type: Int, ringtone: Ringtone) {
        val tempFile = File(ringtone.m4r)
        Log.e("File name", tempFile.name)
        Log.e("File path", tempFile.path)
        Log.e("File m4r", ringtone.m4r)
        Log.e("File duration", tempFile.length().toString())
        Log.d(LOG_TAG, "Mime Type : " + getMIMEType(tempFile.absolutePath, "audio/mp3"))
        var newUri: Uri?

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, ringtone.title)
        values.put(MediaStore.MediaColumns.TITLE, ringtone.title)
        values.put(MediaStore.MediaColumns.MIME_TYPE,getMIMEType(tempFile.absolutePath, "audio/mp3"))

        // Only these three types set a flag. Any other type value inserts the row with no IS_ flag
        // and is still passed to setActualDefaultRingtoneUri.
        if (type == RingtoneManager.TYPE_RINGTONE) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true)
        } else if (type == RingtoneManager.TYPE_NOTIFICATION) {
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        } else if (type == RingtoneManager.TYPE_ALARM) {
            values.put(MediaStore.Audio.Media.IS_ALARM, true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            newUri = context.contentResolver.insert(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                values
            )

            // When insert returns null no bytes are copied, and execution continues to the
            // default-setting step with that null URI.
            if(newUri!=null) {
                try {
                    context.contentResolver.openOutputStream(newUri).use { os ->
                        val  size = tempFile.length().toInt()
                        val bytes = ByteArray(size)
                        try {
                            BufferedInputStream(FileInputStream(tempFile)).use { buf ->
                                buf.read(bytes, 0, bytes.size)
                            }
                            os?.write(bytes)
                            os?.close()
                            os?.flush()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            return
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
            Log.e("New URI", newUri.toString())
            // Changing the system default needs the write-settings permission. Without it only a
            // toast is shown, and the media row inserted above stays in place.
            if (Settings.System.canWrite(context)) {
                RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri)
            }else{
                Toast.makeText(context, context.getString(R.string.permission_error), Toast.LENGTH_SHORT).show()
            }
        }else {
            // Before Q the row points at the existing file through its DATA path instead of
            // receiving a copy of the bytes.
            values.put(MediaStore.MediaColumns.DATA, tempFile.absolutePath)
            // getContentUriForPath chooses the audio table for this path; nothing happens when it
            // returns null.
            val resourceUri = MediaStore.Audio.Media.getContentUriForPath(tempFile.absolutePath)
            if (resourceUri != null) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Deleting rows with the same DATA path first keeps repeated calls for one
                    // file from leaving several rows behind.
                    context.contentResolver.delete(
                        resourceUri,
                        MediaStore.MediaColumns.DATA + "=?",
                        arrayOf(tempFile.absolutePath)
                    )

                    newUri = context.contentResolver.insert(resourceUri, values)
                    RingtoneManager.setActualDefaultRingtoneUri(context, type, newUri)

                    val resourceUriFile =
                        MediaStore.Audio.Media.getContentUriForPath(tempFile.absolutePath)
                    // A second insert is attempted only when the first returned null, and its
                    // result is not used for the default.
                    if (resourceUriFile != null && newUri == null) context.contentResolver.insert(
                        resourceUriFile,
                        values
                    )
                } else {
                    Toast.makeText(context, context.getString(R.string.permission_error), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun getMIMEType(filePath: String, downloadedMimeType: String?): String? {
        // The checks run in order: extension, then content sniffing, then the supplied type. For
        // /sdcard/a.ogg the extension lookup answers and the file is never opened.
        var type: String? = guessMimeTypeFromExtension(filePath)
        if (type != null) return type
        try {
            // Open and read failures are caught here, so detection falls through to the supplied
            // type.
            type = BufferedInputStream(FileInputStream(filePath)).use { `is` ->
                guessMimeTypeFromStream(
                    `is`
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (type != null) return type
        return if (downloadedMimeType != null) {
            // audio/wav is rewritten to audio/x-wav, matching the value the stream check returns.
            // The callers here pass audio/mp3, so that value is the result whenever both earlier
            // checks fail.
            if (downloadedMimeType == "audio/wav") "audio/x-wav" else downloadedMimeType
        } else {
            "audio/mpeg"
        }
    }

    private fun guessMimeTypeFromExtension(path: String): String? {
        return try {
            val index = path.lastIndexOf('.')
            // index > 0 excludes a dot at position 0, so ".hidden" yields no extension; for
            // "tone.mp3" index is 4 and the extension is "mp3".
            val extension = if (index > 0) path.substring(index + 1) else ""
            if (extension != "") {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            } else null
        } catch (ex: java.lang.Exception) {
            // Any lookup error counts as unknown, letting getMIMEType move on to sniffing the
            // content.
            null
        }
    }

    // Identifies the audio format from the leading magic bytes of the stream.
    @Throws(IOException::class)
    private fun guessMimeTypeFromStream(`is`: InputStream): String? {
        // Without mark support the stream could not be rewound, so detection gives up and returns
        // null.
        if (!`is`.markSupported()) return null
        // The limit of 16 covers the 11 bytes read below, so reset returns the stream to its
        // start.
        `is`.mark(16)
        val c1: Int = `is`.read()
        val c2: Int = `is`.read()
        val c3: Int = `is`.read()
        val c4: Int = `is`.read()
        val c5: Int = `is`.read()
        val c6: Int = `is`.read()
        val c7: Int = `is`.read()
        val c8: Int = `is`.read()
        val c9: Int = `is`.read()
        val c10: Int = `is`.read()
        val c11: Int = `is`.read()
        `is`.reset()
        // Checks run in order and the first match wins. Past the end of the stream read returns
        // -1, which equals no constant here, so only patterns that fit within the file's length
        // can match.
        return if (c1 == '.'.toInt() && c2 == 's'.toInt() && c3 == 'n'.toInt() && c4 == 'd'.toInt()) {
            "audio/basic"
        }
        else if (c1 == 'd'.toInt() && c2 == 'n'.toInt() && c3 == 's'.toInt() && c4 == '.'.toInt()) {
            "audio/basic"
        }
        else if (c1 == 'R'.toInt() && c2 == 'I'.toInt() && c3 == 'F'.toInt() && c4 == 'F'.toInt()) {
            "audio/x-wav"
        }
        else if (c1 == '#'.toInt() && c2 == '!'.toInt() && c3 == 'A'.toInt() && c4 == 'M'.toInt() && c5 == 'R'.toInt()) {
            "audio/amr"
        }
        else if (c5 == 'f'.toInt() && c6 == 't'.toInt() && c7 == 'y'.toInt() && c8 == 'p'.toInt() && c9 == 'i'.toInt() && c10 == 's'.toInt() && c11 == 'o'.toInt()) {
            "audio/mp4"
        }
        else if (c1 == 0 && c2 == 0 && c3 == 0 && c4 == 32 && c5 == 'f'.toInt() && c6 == 't'.toInt() && c7 == 'y'.toInt() && c8 == 'p'.toInt() && c9 == 'M'.toInt() && c10 == '4'.toInt() && c11 == 'A'.toInt()) {
            "audio/mp4"
        }
        else if (c1 == 'M'.toInt() && c2 == 'T'.toInt() && c3 == 'h'.toInt() && c4 == 'd'.toInt()) {
            "audio/midi"
        }
        else if (c1 == 26 && c2 == 'E'.toInt() && c3 == 223 && c4 == 163) {
            "audio/x-matroska"
        }
        else if (c1 == 48 && c2 == 38 && c3 == 178 && c4 == 117 && c5 == 142 && c6 == 102 && c7 == 207 && c8 == 17) {
            "audio/x-ms-wma"
        }
        else if (c1 == 'O'.toInt() && c2 == 'g'.toInt() && c3 == 'g'.toInt() && c4 == 'S'.toInt()) {
            "audio/ogg"
        }
        else if (c1 == 'I'.toInt() && c2 == 'D'.toInt() && c3 == '3'.toInt()) {
            "audio/mpeg"
        }
        else if (c1 == 0xFF && (c2 == 0xFB || c2 == 0xF3 || c2 == 0xF2)) {
            "audio/mpeg"
        }
        else { null }
    }
}
