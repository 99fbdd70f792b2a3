/*
 * Bottom sheet that applies one ringtone as the device ringtone, notification sound, alarm sound
 * or a contact's ringtone. newInstance stores the Ringtone, and onCreateView builds a list whose
 * clicks are routed by SetRingtoneState. The three system sound choices need permission to write
 * system settings; without it, the system settings page for this app is opened instead. The
 * contact choice runs through a READ_CONTACTS check, a permission request if needed, the contact
 * picker, and then onActivityResult, which turns the picked phone row into a contact lookup URI.
 * Successful paths show a success message from the shared LoadingDialog and then dismiss the
 * sheet.
 */
package com.ow.rt07.ui.main.maker.setRingtone

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.ow.rt07.databinding.SetRingtoneBottomSheetBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.sheet.ReviewSheet
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.base.SetRingtoneUtil

private const val LOG_TAG = "Set Ringtone BottomSheet"

class SetRingtoneBottomSheet : SuperBottomSheetFragment() {

    companion object {
        /**
         * The ringtone is kept only in a field, not in the fragment arguments, so setUpView and
         * onActivityResult check isInitialized before they use it.
         */
        fun newInstance(ringtone: Ringtone): SetRingtoneBottomSheet {
            val sheet = SetRingtoneBottomSheet()
            sheet.ringtone = ringtone
            return sheet
        }
    }

    /**
     * These request codes let onRequestPermissionsResult and onActivityResult recognise the calls
     * made by requestContactPermission and pick.
     */
    private val CONTACT_PERMISSION_CODE = 1
    private val CONTACT_PICK_CODE = 2
    lateinit var ringtone : Ringtone
    private lateinit var binding: SetRingtoneBottomSheetBinding
    private lateinit var adapter: SetRingtoneAdapter
    /**
     * This dialog is created once in onCreate and reused for every success message, on both the
     * system-sound path and the contact path.
     */
    lateinit var dialog : LoadingDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = LoadingDialog.newInstance()
        RTAlanytics.sendEventScreenTracking("SET_RINGTONE_SHEET")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SetRingtoneBottomSheetBinding.inflate(inflater, container, false)

        binding.apply {
            listItem.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setUpView()
        }

        return binding.root
    }

    override fun isSheetAlwaysExpanded(): Boolean = true

    /**
     * The sheet's height follows its content, and isSheetAlwaysExpanded keeps it fully open.
     */
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getCornerRadius(): Float = 20F

    private fun setUpView(){
        // If no ringtone was set, no adapter is created and the list stays empty.
        if (!this::ringtone.isInitialized) {
            return
        }
        // The trailing !! throws if the fragment has no context at this point.
        adapter = context?.let {
            SetRingtoneAdapter(
                it,
                object : SetRingtoneAdapterInterface {
                    override fun onItemClicked(index: Int, state: SetRingtoneState) {
                        // The contact choice is handled before the canWrite check because it
                        // depends on contacts permission, not on permission to write system
                        // settings.
                        if (state == SetRingtoneState.SET_CONTACT_RINGTONE) {
                            RTAlanytics.setRingtoneSheet_SetContact(ringtone.id, ringtone.title)
                            setAsContact()
                        }
                        else if (Settings.System.canWrite(getContext())) {
                            when (state) {
                                SetRingtoneState.SET_RINGTONE -> {
                                    Log.d(
                                        LOG_TAG,
                                        "SET_RINGTONE"
                                    )
                                    RTAlanytics.setRingtoneSheet_SetRingtone(ringtone.id, ringtone.title)
                                    SetRingtoneUtil.setRingtone(requireContext(), RingtoneManager.TYPE_RINGTONE, ringtone)
                                }

                                SetRingtoneState.SET_NOTIFICATION -> {
                                    RTAlanytics.setRingtoneSheet_SetNotification(ringtone.id, ringtone.title)
                                    Log.d(
                                        LOG_TAG,
                                        "SET_NOTIFICATION"
                                    )
                                    SetRingtoneUtil.setRingtone(requireContext(), RingtoneManager.TYPE_NOTIFICATION, ringtone)
                                }

                                SetRingtoneState.SET_ALARM_SOUND -> {
                                    RTAlanytics.setRingtoneSheet_SetAlarm(ringtone.id, ringtone.title)
                                    Log.d(
                                        LOG_TAG,
                                        "SET_ALARM_SOUND"
                                    )
                                    SetRingtoneUtil.setRingtone(requireContext(), RingtoneManager.TYPE_ALARM, ringtone)
                                }

                                else -> {}
                            }
                            // The success dialog is shown for any click that passes canWrite,
                            // including NOTHING, which sets no sound. launchWhenResumed holds back
                            // the dismissal and the review sheet until the fragment is resumed.
                            dialog.showOnlySuccess(requireActivity().supportFragmentManager) {
                                lifecycleScope.launchWhenResumed {
                                    dismissAllowingStateLoss()
                                }

                                // The review prompt appears only when the remote config value
                                // enable_rating equals 1.
                                if(RTRemoteConfig.tools.enable_rating == 1){
                                    lifecycleScope.launchWhenResumed {
                                        ReviewSheet().show(requireActivity().supportFragmentManager, "")
                                    }
                                }
                            }

                        } else {
                            // Ask the user to allow this app to modify system settings
                            val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            // The package: URI opens this app's own entry on the write-settings
                            // screen. Nothing retries the click, so the user must come back and
                            // tap again.
                            intent.data = Uri.parse("package:" + getContext()!!.packageName)
                            requireActivity().startActivity(intent)
                            Log.d(LOG_TAG, "Denied")
                        }
                    }
                })
        }!!

        binding.listItem.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        binding.listItem.adapter = adapter
    }

    fun setAsContact() {
        // Only READ_CONTACTS is checked here, even though the request asks for both contact
        // permissions.
        if (checkContactPermission()) {
            Log.e("permission", "exist")
            pick()
        } else {
            Log.e("permission", "not exist")
            requestContactPermission()
        }
    }

    private fun checkContactPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED)
    }

    private fun requestContactPermission() {
        // Both contact permissions are requested together, but onRequestPermissionsResult checks
        // only grantResults[0], which is READ_CONTACTS.
        requestPermissions(arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS), CONTACT_PERMISSION_CODE)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CONTACT_PERMISSION_CODE) {
            // An empty grantResults array, as happens when the request is cancelled, takes the
            // denied branch and shows the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("pick contact", "")
                pick()
            } else {
                Toast.makeText(getContext(), "Permission denied...", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun pick(){
        val intent = Intent(Intent.ACTION_PICK)
        // With the phone CONTENT_TYPE the picker returns a phone-number data row rather than a
        // contact, which is why onActivityResult reads Phone columns.
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE

        try{
            startActivityForResult(intent, CONTACT_PICK_CODE)
        } catch (e: ActivityNotFoundException){
            Toast.makeText(requireContext(), "Cannot pickup contact.", Toast.LENGTH_SHORT).show()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or any other request code, is ignored.
        if(requestCode == CONTACT_PICK_CODE && resultCode == Activity.RESULT_OK){
            val uri = data?.data
            Log.e("uri pick up", uri.toString())


            val projection: Array<String> = arrayOf(
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
            )

            // Both the returned uri and the cursor are forced with !!, so a result with no data,
            // or a null query, throws.
            val cursor = requireContext().contentResolver.query(uri!!, projection, null, null, null)
            cursor!!.use {
                if(it.moveToFirst()){
                    // A lookup URI is built from the row's _ID and LOOKUP_KEY values and passed to
                    // SetRingtoneUtil.setRingtoneContact.
                    val contactUri = ContactsContract.Contacts.getLookupUri(
                        it.getLong(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)),
                        it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY)))

                    // If no ringtone was set, nothing is assigned, but the success dialog is still
                    // shown.
                    if (::ringtone.isInitialized) {
                        SetRingtoneUtil.setRingtoneContact(requireContext(), contactUri, ringtone)
                    }
                    // Unlike the system-sound path, the sheet is dismissed straight from the
                    // callback, and no review sheet is offered.
                    dialog.showOnlySuccess(requireActivity().supportFragmentManager) {
                        dismissAllowingStateLoss()
                    }
                }
            }

        }
    }
}
