package com.ow.rt07.ui.main.maker.mix_maker.mixMaker

import android.util.Log
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet
import com.ow.rt07.ui.main.maker.super_tunermaker.DialogSaveRingtoneFragment
import com.ow.rt07.ui.main.maker.super_tunermaker.DialogSaveRingtoneInterface
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.TypeDownload
import com.ow.rt07.ui.main.sheet.WatchAdsInterface
import dagger.android.support.DaggerFragment

class SuperMixMakerFragment : DaggerFragment(),
    SimpleTunerAdapter2.SimpleTunerInterface2 {

    private fun showDownloadFreeSheet(){
        val bottomSheet        = DownloadFreeSheet.newInstance(0, TypeDownload.MAKER)
        bottomSheet.setListener(object: WatchAdsInterface{
            override fun onComplete(isWatched: Boolean) {
                if (isWatched){
                    Log.d(LOG_TAG,"isWatched : $isWatched")
                    // The ad result may arrive while this fragment is paused, so the dialog waits
                    // until the fragment is resumed again.
                    lifecycleScope.launchWhenResumed {
                        // In this file, saving happens only through this dialog, after a watched
                        // ad.
                        val saveDialog = DialogSaveRingtoneFragment(object : DialogSaveRingtoneInterface{
                            override fun onSavedWithName(name: String) {
                                Log.d(LOG_TAG,"Saved With Name : $name")
                                save(name)
                            }
                        })
                        saveDialog.arguments = bundleOf("title" to "MixRingtone")
                        showSaveDialog(saveDialog)
                    }

                }else{
                    // A false result is treated as no ad being available, so saving is not
                    // offered.
                    Toast.makeText(requireContext(), "No Ads to show :(",Toast.LENGTH_LONG).show()
                }
            }

            override fun onShowIAP() {
                Log.d(LOG_TAG,"Show IAP !")
                showIap()
            }

        })
        bottomSheet.show(requireActivity().supportFragmentManager,"DownloadFreeSheet")
    }
    /**
     * Sheets and dialogs use the activity's fragment manager, not this fragment's child manager.
     */
    private fun showSaveDialog(dialog: DialogSaveRingtoneFragment){
        dialog.show(requireActivity().supportFragmentManager,"saveRingtoneFragment")
    }
    private fun showSetRingtone(ringtone: Ringtone){
        val ringtoneBottomSheet = SetRingtoneBottomSheet.newInstance(ringtone)
        ringtoneBottomSheet.show(requireActivity().supportFragmentManager,"SetRingtoneFragment")
    }
    private fun showSetRingtoneWithoutTag(ring: Ringtone){
        val ringtoneBottomSheet = SetRingtoneBottomSheet.newInstance(ring)
        ringtoneBottomSheet.show(requireActivity().supportFragmentManager,"")
    }
}
