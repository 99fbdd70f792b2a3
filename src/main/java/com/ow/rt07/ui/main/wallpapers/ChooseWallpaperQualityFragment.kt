/*
 * A bottom sheet that lets the user save a wallpaper at one of two resolutions: wallpaper.image or
 * wallpaper.image_4k. A click stores the chosen URL in quality. Purchase state, remote config and,
 * for Full HD only, the vip flag then decide the next step: save directly, go through a
 * DownloadFreeSheet reward ad, or ask the listener to show IAP. Saving first passes
 * checkStoragePermission, which may wait for onRequestPermissionsResult. It then fires a server
 * download call and fetches the bitmap on a background thread. saveImageToStorage writes the
 * bitmap to DCIM, reports to the listener and dismisses the sheet.
 */
package com.ow.rt07.ui.main.wallpapers

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ow.rt07.R
import com.ow.rt07.databinding.ChooseWallpaperQualityFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.wallpaper.BaseData
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.network.RTApi
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.TypeDownload
import com.ow.rt07.ui.main.sheet.WatchAdsInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.singleClick

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val LOG_TAG = "ChooseWallpaperQualityFragment"
/**
 * Shared by checkStoragePermission, which sends the request, and onRequestPermissionsResult, which
 * matches the result.
 */
private const val REQ_CODE_STORAGE_PERMMISION = 2

class ChooseWallpaperQualityFragment : SuperBottomSheetFragment() {

    private lateinit var binding: ChooseWallpaperQualityFragmentBinding
    /**
     * URL of the chosen resolution, copied from wallpaper by the click handlers before any gate.
     * The permission result may arrive later, so onRequestPermissionsResult reads the URL from
     * here.
     */
    private var quality: String = ""
    var wallpaper: WallpaperObject = WallpaperObject()
    /**
     * Receives the save result and IAP requests. It is set only by newInstance, so it stays null
     * on a sheet that was not built through it.
     */
    var listener: DownloadInterface? = null

    companion object {
        /**
         * The values are plain fields, not a Bundle, so they survive only as long as this
         * instance; onCreate relies on that to spot a rebuilt sheet.
         */
        fun newInstance(wallpaper: WallpaperObject, listener: DownloadInterface) =
            ChooseWallpaperQualityFragment().apply {
                this.wallpaper = wallpaper
                this.listener = listener
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ChooseWallpaperQualityFragmentBinding.inflate(inflater, container, false)

        // The premium badge on the buttons shows only to users who have not purchased.
        val isPremium = AppPreferences.isPurchased()
        if(isPremium){
            binding.icPremium.visibility = View.GONE
        } else {
            binding.icPremium.visibility = View.VISIBLE
        }

        // Listeners are attached after each inflate because binding is replaced every time the
        // view is created.
        saveImg4K()
        saveImgFullHD()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("WALLPAPER_QUALITY")
        // Rebuilt by the system, it has lost its wallpaper and listener: it closes.
        if (listener == null) dismissAllowingStateLoss()
    }

    /**
     * The sheet sizes to its content and opens fully expanded, with 20-pixel corners.
     */
    override fun getExpandedHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getCornerRadius(): Float = 20f

    override fun isSheetAlwaysExpanded(): Boolean = true

/*
     ###############################
     ##                           ##
     ##                           ##
     ##    OnClickListener        ##
     ##                           ##
     ##                           ##
     ###############################
  */

    private fun saveImgFullHD() {
        binding.btnFullhd.singleClick {
            // Decision for Full HD: a purchaser saves at once. A non-purchaser with vip != 1 saves
            // for free. With vip == 1, the reward sheet opens if reward_downloadwallpaper is 1;
            // otherwise the listener is asked for IAP.
            quality = wallpaper.image
            if (AppPreferences.isPurchased()) {
                RTAlanytics.Wallpaper_Detail_Download_Clicked(wallpaper.id, false, true)
                checkStoragePermission()
            } else {
                RTAlanytics.Wallpaper_Detail_Download_Clicked(wallpaper.id, false, false)
                if (wallpaper.vip == 1) {
                    if (RTRemoteConfig.tools.reward_downloadwallpaper == 1) {
                        // The reward sheet reports back through onComplete. true continues to the
                        // permission check; false only shows a toast, so nothing is saved.
                        val bottomSheetDialog = DownloadFreeSheet.newInstance(wallpaper.id, TypeDownload.WALLPAPER)
                        bottomSheetDialog.setListener(object : WatchAdsInterface {
                            override fun onComplete(isWatched: Boolean) {
                                if (isWatched) {
                                    checkStoragePermission()
                                } else {
                                    Toast.makeText(context, "No Ads to show :(", Toast.LENGTH_LONG).show()
                                }
                            }

                            override fun onShowIAP() {
                                listener?.onShowIAP()
                            }
                        })
                        // The reward sheet goes on the activity's fragment manager, not this
                        // sheet's child manager.
                        bottomSheetDialog.show(requireActivity().supportFragmentManager, "DownloadFreeSheet")
                    } else {
                        listener?.onShowIAP()
                    }
                } else {
                    checkStoragePermission()
                }
            }
        }
    }

    private fun saveImg4K() {
        binding.btn4k.singleClick {
            // For 4K, wallpaper.vip is not consulted. A non-purchaser reaches the reward sheet
            // only when reward_downloadwallpaper is 1; otherwise the listener is asked to show
            // IAP.
            quality = wallpaper.image_4k
            if (AppPreferences.isPurchased()) {
                RTAlanytics.Wallpaper_Detail_Download_Clicked(wallpaper.id, true, true)
                checkStoragePermission()
            } else {
                if (RTRemoteConfig.tools.reward_downloadwallpaper == 1) {
                    RTAlanytics.Wallpaper_Detail_Download_Clicked(wallpaper.id, true, false)
                    // The reward sheet is created and shown only once this fragment is resumed, so
                    // show() is not called while it is stopped.
                    lifecycleScope.launchWhenResumed {
                        val bottomSheetDialog = DownloadFreeSheet.newInstance(wallpaper.id, TypeDownload.WALLPAPER)
                        bottomSheetDialog.setListener(object : WatchAdsInterface {
                            override fun onComplete(isWatched: Boolean) {
                                if (isWatched) {
                                    checkStoragePermission()
                                } else {
                                    Toast.makeText(
                                        requireContext(),
                                        "No Ads to show :(",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }

                            override fun onShowIAP() {
                                Log.d("ChooseWallpaperQualityFragment", "Show IAP !")
                                listener?.onShowIAP()
                            }
                        })
                        bottomSheetDialog.show(requireActivity().supportFragmentManager, "DownloadFreeSheet")
                    }
                } else {
                    if (RTRemoteConfig.tools.reward_downloadwallpaper == 1) {
                        RTAlanytics.Wallpaper_Detail_Download_Clicked(wallpaper.id, true, false)
                        lifecycleScope.launchWhenResumed {
                            val bottomSheetDialog = DownloadFreeSheet.newInstance(wallpaper.id, TypeDownload.WALLPAPER)
                            bottomSheetDialog.setListener(object : WatchAdsInterface {
                                override fun onComplete(isWatched: Boolean) {
                                    if (isWatched) {
                                        checkStoragePermission()
                                    } else {
                                        Toast.makeText(
                                            context,
                                            "No Ads to show :(",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }

                                override fun onShowIAP() {
                                    Log.d("ChooseWallpaperQualityFragment", "Show IAP !")
                                    listener?.onShowIAP()
                                }
                            })
                            bottomSheetDialog.show(requireActivity().supportFragmentManager, "DownloadFreeSheet")
                        }
                    } else {
                        Log.d("ChooseWallpaperQualityFragment", "Show IAP !")
                        listener?.onShowIAP()
                    }
                }
            }
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG in DCIM. The file name is the current epoch
     * milliseconds plus ".jpg". With WRITE_EXTERNAL_STORAGE granted, the sheet dismisses after
     * either storage branch, whether or not a file was written. Without it, a toast appears and
     * the sheet stays open.
     */
    internal fun saveImageToStorage(bitmap: Bitmap) {
        // Returns silently when detached, since requireContext below would throw.
        if (context == null) return
        if (isStoragePermissionGranted()) {
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            // From Android Q the image goes in through MediaStore with a DCIM relative path, so no
            // direct file path is used.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity?.contentResolver?.let { it ->
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    }

                    // If insert or openOutputStream returns null, the use block is skipped:
                    // nothing is written and the listener is not called.
                    val imageUri = it.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    imageUri?.let { uri ->
                        it.openOutputStream(uri)
                    }?.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        it.flush()
                        it.close()
                        listener?.onClickDownload(true, bitmap)
                    }
                }
            } else {
                //old behaviour of saving bitmap
                val imagesDir = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DCIM
                )
                // Before Q the code writes straight into the public DCIM folder, creating it if it
                // is missing.
                val fileDirectory = File(imagesDir.toString())

                if (!fileDirectory.exists()) {
                    fileDirectory.mkdirs()
                }

                //check if file exist or not
                val fileImage = File(imagesDir, fileName)
                fileImage.setLastModified(System.currentTimeMillis())

                // The name carries a millisecond stamp, so this branch runs unless a file with
                // that same name already exists. In that case a toast appears and the listener
                // gets false.
                if (!fileImage.exists()) {
                    //file dont exist
                    val fileOutputStream = FileOutputStream(fileImage)
                    fileOutputStream.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.flush()
                        fileOutputStream.close()
                        Log.e("fileImage", fileImage.path)
                        // The scan makes the new file visible to gallery apps on these older
                        // versions.
                        MediaScannerConnection.scanFile(
                            this.context, arrayOf(fileImage.path), null, null
                        )
                        listener?.onClickDownload(true, bitmap)
                    }
                } else {
                    //File exist
                    Toast.makeText(requireContext(), "File not found", Toast.LENGTH_SHORT).show()
                    listener?.onClickDownload(false, bitmap)
                }
            }
            dismissAllowingStateLoss()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.permission_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    //api download
    private fun postDownload(id: Int) {
        // Tells the server that wallpaper id was downloaded and times the call with a Firebase
        // Performance trace. The response body's message is only logged. A failure is logged and
        // does not stop the save.
        val api = RTApi.invoke()
        val trace = Firebase.performance.newTrace("api/wallpaper/download")
        trace.apply { start() }

        api.postDownload(id).enqueue(object : Callback<BaseData> {
            override fun onResponse(call: Call<BaseData>, response: Response<BaseData>) {
                trace.stop()
                val baseData = response.body()
                baseData?.let {
                    Log.e("success", it.message)
                }
            }

            override fun onFailure(call: Call<BaseData>, t: Throwable) {
                Log.e("error", "" + t)
            }
        })
    }

    /**
     * Shows a loading dialog, then downloads and decodes imageQuality on a background thread. The
     * decoded bitmap goes to saveImageToStorage on the UI thread.
     */
    private fun saveImage(imageQuality: String) {
        val dialog = LoadingDialog.newInstance()
        // The activity is captured now so the later dismissal does not depend on this fragment
        // still being attached.
        val host = requireActivity()
        dialog.showLoading(host.supportFragmentManager)

        var myBitmap: Bitmap? = null
        Log.e("imageQuality", imageQuality)
        doAsync {
            try {
                val url = URL(imageQuality)
                val connection: HttpURLConnection =
                    FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    val input: InputStream = connection.inputStream
                    // decodeStream yields null for data it cannot decode. myBitmap then stays null
                    // and nothing is saved or reported.
                    myBitmap = input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
                Log.e("Bitmap", "returned")
            } catch (e: IOException) {
                e.printStackTrace()
                Log.e("Exception", "" + e.message)
            }
            uiThread {
                // With no bitmap, the user gets no message; only the loading dialog closes.
                myBitmap?.let { bitmap ->
                    saveImageToStorage(bitmap)
                }
                // Dismissal waits until the host activity is resumed, so it does not run while the
                // activity is paused.
                host.lifecycleScope.launchWhenResumed {
                    dialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    //permission
    private fun isStoragePermissionGranted(): Boolean {
        // Checks only WRITE_EXTERNAL_STORAGE and returns false when the fragment is detached.
        if (context == null) return false
        val permissionWrite = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return permissionWrite == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Both read and write storage must not be denied. Then the download is counted and the save
     * starts from quality. Otherwise both permissions are requested through the fragment, so the
     * answer arrives in onRequestPermissionsResult.
     */
    internal fun checkStoragePermission() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val permissionWrite = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val permissionRead = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
        )

        // checkSelfPermission returns only GRANTED or DENIED, so "not DENIED" here means granted.
        if (permissionWrite != PackageManager.PERMISSION_DENIED && permissionRead != PackageManager.PERMISSION_DENIED) {
            postDownload(wallpaper.id)
            saveImage(quality)
        } else {
            // REQ_CODE_STORAGE_PERMMISION must match the case handled in onRequestPermissionsResult.
            requestPermissions(permissions.toTypedArray(), REQ_CODE_STORAGE_PERMMISION)
        }
    }

    /**
     * Finishes a save that was waiting on permission. Any denied entry shows the permission toast;
     * otherwise the same two steps as checkStoragePermission run. If the request is cancelled and
     * the arrays come back empty, the loop never runs and the save goes ahead. saveImageToStorage
     * then finds write not granted and shows the toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQ_CODE_STORAGE_PERMMISION -> {
                var permissionDenied = false
                // grantResults is indexed by the positions of permissions, so both arrays are
                // expected to have the same length.
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        permissionDenied = true
                        break
                    }
                }
                if (permissionDenied) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.permission_error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    postDownload(wallpaper.id)
                    saveImage(quality)
                }
                // Returns so only request codes other than this one reach super.
                return
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
