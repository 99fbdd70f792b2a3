/*
 * Opens the download sheet for the maker flow and acts on what the user does in it. If an ad was
 * watched, it opens a save dialog whose "title" argument is prefilled with the current song text,
 * and a confirmed name is passed to saveTuneMaker; otherwise a toast says no ad was shown. The
 * onShowIAP callback hands off to the fragment's showIap.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.TypeDownload
import com.ow.rt07.ui.main.sheet.WatchAdsInterface

class TuneMakerDownloadSheetShower(private val fragment: TuneMakerFragment) {

    fun show() {
        val dialog = DownloadFreeSheet.newInstance(0, TypeDownload.MAKER)
        dialog.setListener(object : WatchAdsInterface {
            override fun onComplete(isWatched: Boolean) {
                if (isWatched) {
                    Log.d(fragment.LOG_TAG, "isWatched : $isWatched")

                    val saveDialog = DialogSaveRingtoneFragment(object : DialogSaveRingtoneInterface {
                        override fun onSavedWithName(name: String) {
                            Log.d(fragment.LOG_TAG, "Saved With Name : $name")
                            fragment.saveTuneMaker(name)
                        }
                    })
                    // set arguments: orginal name
                    val bundle = Bundle()
                    // The title is read from the song label when the ad completes, not when the
                    // sheet was opened.
                    val originalName = fragment.binding.txtSong.text.toString()
                    bundle.putString("title", originalName)
                    saveDialog.arguments = bundle
                    saveDialog.show(fragment.requireActivity().supportFragmentManager, "saveRingtoneFragment")
                } else {
                    Toast.makeText(fragment.requireContext(), "No Ads to show :(", Toast.LENGTH_LONG)
                        .show()
                }
            }

            override fun onShowIAP() {
                Log.d(fragment.LOG_TAG, "Show IAP !")
                fragment.showIap()
            }
        })
        dialog.show(fragment.requireActivity().supportFragmentManager, "DownloadFreeSheet")
    }

}
