/*
 * A bottom sheet that applies one bitmap as a wallpaper or as a contact photo. The tutorial list
 * adapter reports taps through onItemClicked. Indexes 0 to 2 show a loading dialog, apply the
 * bitmap through SetWallpaperHelper on a background thread, then close the sheet and may queue a
 * review sheet. Index 3 runs a chain of steps in order: check permission, or request it and wait
 * for onRequestPermissionsResult, then open the system contact picker, then handle the pick in
 * onActivityResult, find the contact's raw contact and write the bitmap as its display photo. Both
 * flows share the one loading dialog.
 */
package com.ow.rt07.ui.main.sheet

import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.ow.rt07.config.SetWallpaperHelper
import com.ow.rt07.databinding.TutorialSetWallpaperFragmentBinding
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.LoadingDialog

import java.io.ByteArrayOutputStream
import java.io.IOException

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * bitmap is the image both flows apply, id_wallpaper goes with every analytics event, and url is
 * only copied and logged.
 */
class SetWallpaperSheet(
        val bitmap: Bitmap,
        val url: String, val id_wallpaper: Int
) : SuperBottomSheetFragment(), AdapterRecyclerViewInterface {
    private lateinit var binding: TutorialSetWallpaperFragmentBinding
    var wallpaperManager: WallpaperManager? = null
    /**
     * These request codes let the permission callback and the picker result be told apart.
     */
    private val CONTACT_PERMISSION_CODE = 1
    private val CONTACT_PICK_CODE = 2
    var urlString: String = ""
    /**
     * The same dialog is used through showLoading and dismiss in the wallpaper flow, and through
     * showOnlySuccess in the contact flow.
     */
    private val dialog = LoadingDialog.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("SET_WALLPAPER_SHEET")
        wallpaperManager = WallpaperManager.getInstance(context)
        if (wallpaperManager != null) {
            wallpaperManager!!.setWallpaperOffsetSteps(1f, 1f)
        }
        urlString = url
        Log.e("URL", "" + url)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = TutorialSetWallpaperFragmentBinding.inflate(inflater, container, false)
        binding.recyclerViewTutorialSetWallpaper.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewTutorialSetWallpaper.adapter = AdapterTutorialSetWallpaper(this)
        return binding.root
    }

    /**
     * Index 3 skips the loading dialog. Indexes 0, 1 and 2 pass the same number as the type to
     * SetWallpaperHelper, and their analytics events name both screens, home only and lock only.
     */
    override fun onItemClicked(index: Int) {
        Log.e("index", "" + index)
        if (index == 3) {
            RTAlanytics.setWallpaperSheet_SetContacts(id_wallpaper)
            setAsContact()
        } else {

            dialog.showLoading(requireActivity().supportFragmentManager)
            when (index) {
                0 -> {
                    RTAlanytics.setWallpaperSheet_SetWallpaperLockscreen(id_wallpaper)
                    setWallpaper(0)
                }
                1 -> {
                    RTAlanytics.setWallpaperSheet_SetOnlyWallpaper(id_wallpaper)
                    setWallpaper(1)
                }
                2 -> {
                    RTAlanytics.setWallpaperSheet_SetOnlyLockscreen(id_wallpaper)
                    setWallpaper(2)
                }
            }
        }
    }

    private fun setWallpaper(type: Int) {
        // The helper runs on an Anko background thread. uiThread then hides the dialog and closes
        // the sheet. When enable_rating is 1, ReviewSheet is shown, but only after this sheet's
        // lifecycle reaches resumed.
        doAsync {
            SetWallpaperHelper(context).setWallpaper(bitmap, type)
            uiThread {
                dialog.dismiss()
                dismissAllowingStateLoss()
                if (RTRemoteConfig.tools.enable_rating == 1) {
                    lifecycleScope.launchWhenResumed {
                        ReviewSheet().show(requireActivity().supportFragmentManager, "")
                    }
                }
            }
        }
    }

    /**
     * The bitmap is compressed to PNG, where the quality of 100 has no effect, and written through
     * a read-write descriptor on the raw contact's DisplayPhoto directory. The result is true
     * after the write, and false only when an IOException is caught.
     */
    fun setDisplayPhotoByRawContactId(rawContactId: Long, bmp: Bitmap): Boolean {
        val photoByte: ByteArray
        val bao = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, bao)
        photoByte = bao.toByteArray()

        val rawContactPhotoUri = Uri.withAppendedPath(
                ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId),
                ContactsContract.RawContacts.DisplayPhoto.CONTENT_DIRECTORY
        )
        return try {
            val fd =
                    requireContext().contentResolver.openAssetFileDescriptor(rawContactPhotoUri, "rw")
            fd!!.createOutputStream().apply {
                write(photoByte)
                close()
            }
            fd.close()
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * This is the entry for index 3. Only READ_CONTACTS is checked here, but both read and write
     * permission are requested.
     */
    fun setAsContact() {
        if (checkContactPermission()) {
            Log.e("allow ", "permisson contact")
            //already allowed
            pick()
        } else {
            Log.e("not allow request ", "permisson contact")
            //not allowed, request
            requestContactPermission()
        }
    }

    private fun checkContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestContactPermission() {
        Log.e("request permission", "")
        val permission = arrayOf(
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS
        )
        // The fragment's own requestPermissions is used so the result arrives in this fragment's
        // onRequestPermissionsResult.
        requestPermissions(
                permission,
                CONTACT_PERMISSION_CODE
        )
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("on result", "request permissiom")
        if (requestCode == CONTACT_PERMISSION_CODE) {
            // The first result decides the outcome; in the requested array it is READ_CONTACTS.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Can pick contacts", Toast.LENGTH_SHORT).show()
                //pick contact
                pick()
            } else {
                //not granted, cant pick
                Toast.makeText(context, "Permission denied...", Toast.LENGTH_SHORT).show()
            }

        }
    }


    private fun pick() {
        Log.e("action", "pickcontact")
        val intent = Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
        )
        // Starting the picker from the fragment sends the result, with CONTACT_PICK_CODE, to this
        // fragment's onActivityResult.
        startActivityForResult(intent, CONTACT_PICK_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("result", "--------------------")
        // Cancelled picks and other request codes are ignored.
        if (requestCode == CONTACT_PICK_CODE && resultCode == Activity.RESULT_OK) {
            val value = data?.data
            val cursor = if (value != null) {
                requireContext().contentResolver.query(value, null, null, null, null)
            } else {
                null
            }
            Log.e("URI ", "" + value)
            // Only the first row of the picked contact's URI is read, and only for its contact
            // _ID.
            cursor!!.use { if (cursor.moveToFirst()) {
                val contactId =
                        cursor.getLong(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                Log.e("contactId", contactId.toString())
                Log.e("uri", value.toString())
                // The photo belongs to the picked contact's raw contact, whose id is not the contact's.
                val rawContactId = requireContext().contentResolver.query(
                        ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts._ID),
                        ContactsContract.RawContacts.CONTACT_ID + "=?", arrayOf(contactId.toString()), null
                )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
                // If the contact has no raw contact, the elvis return above exits with no message.
                // A failed write shows a toast and leaves the sheet open.
                if (!setDisplayPhotoByRawContactId(rawContactId, bitmap)) {
                    Toast.makeText(context, "Could not set contact photo", Toast.LENGTH_SHORT).show()
                    return
                }
                // After a successful write, the success dialog's callback closes this sheet once
                // it is resumed.
                dialog.showOnlySuccess(requireActivity().supportFragmentManager) {
                    lifecycleScope.launchWhenResumed {
                        dismissAllowingStateLoss()
                    }
                }
            } }
        }
    }

    /**
     * The sheet wraps its content height, uses a corner radius of 20 and never collapses.
     */
    override fun getExpandedHeight() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getCornerRadius() = 20f
    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    companion object {
        /**
         * This passes the values straight to the constructor; no arguments bundle is used.
         */
        fun newInstance(bitmap: Bitmap, url: String, id_wallpaper: Int): SetWallpaperSheet {
            return SetWallpaperSheet(bitmap, url, id_wallpaper)
        }
    }

}
