/*
 * Builds the My tone list by scanning the MyTones subfolder of a given directory. Each file
 * becomes a Ringtone with title, path and measured duration, sorted newest first. The result is
 * published through a lazily created LiveData. refreshFiles and getFiles run the same scan;
 * observeRingtones hands out the LiveData to observers, and listRingtones and getRingtone read its
 * current value.
 */
package com.ow.rt07.ui.main.maker.mytone

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.utils.FileUtil
import java.io.File
import java.util.ArrayList

class MyToneViewModel : ViewModel() {

    /**
     * Null until getFiles or observeRingtones creates it. Later scans set value on the same
     * instance, so existing observers keep receiving updates.
     */
    var ringtones: MutableLiveData<ArrayList<Ringtone>>? = null
    var currentPosition: Int = 0
    var folderMytone: File? = null

    fun refreshFiles(dir: File?) {
        getFiles(dir)
    }

    fun getFiles(dir: File?) {
        folderMytone = File((dir?.absolutePath ?: "") + "/MyTones")
        if (folderMytone?.exists() == true) {
            // Newest files first
            val files = (folderMytone?.listFiles() ?: arrayOf()).sortedWith(
                Comparator { file1, file2 ->
                    file1?.let { f1 ->
                        file2?.let { f2 ->
                            f2.lastModified().compareTo(f1.lastModified())
                        } ?: 0
                    } ?: 0
                }
            )
            val listRingtones = arrayListOf<Ringtone>()
            files.forEach { file ->
                Log.e("File name", file.name)
                Log.e("File path", file.path)
                val ringtone = Ringtone()
                ringtone.title = file.name
                ringtone.m4r = file.path
                ringtone.duration = FileUtil.audioFileDuration(file.path)
                listRingtones.add(ringtone)
            }
            // The scanned list is published, creating the LiveData if needed. Setting value
            // must happen on the main thread.
            if (ringtones != null) {
                ringtones?.value = listRingtones
            } else {
                ringtones = MutableLiveData(listRingtones)
            }

        } else {
            // A missing folder still publishes an empty list, so observers clear stale rows.
            if (ringtones == null) {
                ringtones = MutableLiveData()
            }
            ringtones?.value = arrayListOf()
        }
    }

    fun observeRingtones(): MutableLiveData<ArrayList<Ringtone>> {
        if (ringtones == null) {
            ringtones = MutableLiveData()
        }
        return ringtones!!
    }

    fun listRingtones(): ArrayList<Ringtone> {
        return ringtones?.value ?: arrayListOf()
    }

    fun getRingtone(index: Int): Ringtone? {
        // An out-of-range index returns null; with three tones, index 3 or -1 yields null.
        return if (index >= 0 && index < listRingtones().size) listRingtones()[index]
        else null
    }
}
