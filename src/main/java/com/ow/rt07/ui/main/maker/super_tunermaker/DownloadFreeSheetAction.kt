/*
 * Shows the free-download bottom sheet for the maker screen and acts on its result. A watched ad
 * opens the save-name dialog, and the name chosen there goes to the fragment's save. An unwatched
 * ad only shows a toast, and a purchase request is passed on to showIap. All of it goes through
 * the activity's support fragment manager, so the fragment must be attached when invoke runs.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.TypeDownload
import com.ow.rt07.ui.main.sheet.WatchAdsInterface

class DownloadFreeSheetAction(
    private val fragment: SuperTuneMakerFragment,
) {
    suspend operator fun invoke() {
        // Show download Sheet
        val bottomSheet = DownloadFreeSheet.newInstance(0, TypeDownload.MAKER)
        bottomSheet.setListener(
            object : WatchAdsInterface {
                override fun onComplete(isWatched: Boolean) {
                    // Only a watched ad leads on to saving; the other branch ends with a toast and
                    // saves nothing.
                    if (isWatched) {
                        Log.d(fragment.LOG_TAG, "isWatched : $isWatched")
                        // Show the save dialog
                        val dialog = DialogSaveRingtoneFragment(object : DialogSaveRingtoneInterface {
                            override fun onSavedWithName(name: String) {
                                Log.d(fragment.LOG_TAG, "Saved With Name : $name")
                                fragment.save(name)
                            }
                        })
                        val bundle = Bundle()
                        // Add the title to Dialog Argument
                        bundle.putString("title",fragment.binding.txtSong.text.toString())
                        dialog.arguments = bundle
                        dialog.show(
                            fragment.requireActivity().supportFragmentManager,
                            "saveRingtoneFragment"
                        )
                    } else {
                        Toast.makeText(fragment.requireContext(), "No Ads to show :(", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                override fun onShowIAP() {
                    Log.d(fragment.LOG_TAG, "Show IAP !")
                    fragment.showIap()
                }

            }
        )
        bottomSheet.show(fragment.requireActivity().supportFragmentManager, "DownloadFreeSheet")
    }
}
