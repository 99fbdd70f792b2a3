/*
 * Shows one live wallpaper page with its thumbnail, view count, favourite toggle, tags, a
 * set-wallpaper button, a looping video preview and an optional native ad. On each resume it
 * attaches a Fetch listener, then loadFile either plays the video already stored under the
 * external files dir or downloads it into the cache dir. When that download completes, the
 * listener copies the cache file to the external path and starts playback. The fields file,
 * fileCache and requestFile are shared by these steps; requestFile ties Fetch callbacks to this
 * page's own request. Tapping the set button runs downloadAction, which can show a reward sheet,
 * then starts the wallpaper service and opens the system live wallpaper chooser.
 */
package com.ow.rt07.ui.main.wallpapers.livewallpaper.detail

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import co.lujun.androidtagview.TagView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.ow.rt07.R
import com.ow.rt07.databinding.FragmentLiveWallpaperItemBinding
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.manager.VideoLiveWallpaperService
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.TypeDownload
import com.ow.rt07.ui.main.sheet.WatchAdsInterface
import com.ow.rt07.ui.main.wallpapers.livewallpaper.tag.SearchLiveWallpaperTagActivity
import com.ow.rt07.utils.ScaleVideoViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.isFullHD
import com.ow.rt07.utils.lastComponent
import com.ow.rt07.utils.singleClick
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import java.io.File

/**
 * Tag used by the set-wallpaper result logs and their error paths.
 */
private const val LOG_TAG = "LiveWallpaperItemFragment"

class LiveWallpaperItemFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(wallpaper: LiveWallpaper, isShowTagView: Boolean = true, position:Int) =
            LiveWallpaperItemFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("wallpaper", wallpaper)
                    putBoolean("isShowTagView", isShowTagView)
                    putInt("position" , position)
                }
            }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later access goes through safe
     * calls and silently does nothing once the view is gone.
     */
    var binding: FragmentLiveWallpaperItemBinding? = null
    private var wallpaper: LiveWallpaper? = null
    private var isShowTagView = true
    /**
     * Chosen once in onCreate; it picks which video URL is used, so it also fixes the file names
     * and the URL that downloadFile requests.
     */
    private var isFullHD = false
    private var db: DBManager? = null

    private var fetch: Fetch? = null
    /**
     * The request this page enqueued; it is set in the enqueue callback and cleared on completion
     * or error, and callbacks act only when a download's id matches it.
     */
    private var requestFile: Request? = null
    private var downloadListener: FetchListener? = null

    /**
     * Final location under the external files dir; playback and setting the wallpaper always read
     * this file, never the cache.
     */
    private var file: File? = null
    /**
     * Download target in the cache dir, with the same last path component as file, so moveCache
     * copies it across unchanged in name.
     */
    private var fileCache: File? = null
    private var traceDownload: Trace? = null

    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The quality flag must be known before the paths below are built from the video URL.
        activity?.let { isFullHD = it.isFullHD() }
        arguments?.let {
            wallpaper = it.getParcelable("wallpaper")
            isShowTagView = it.getBoolean("isShowTagView", true)
            position = it.getInt("position")

            // Paths are built only when a wallpaper and a context exist; otherwise loadFile and
            // playVideo return without doing anything.
            wallpaper?.let { item ->
                if (context != null) {
                    this.file = File(
                        context?.getExternalFilesDir(null),
                        "LiveWallpaper/" + item.videoUrlString(isFullHD)
                            .lastComponent()
                    )
                    this.fileCache = File(
                        context?.cacheDir,
                        item.videoUrlString(isFullHD).lastComponent()
                    )
                }

            }
            // The database is created only when arguments are present; without it setUpView skips
            // the favourite button wiring.
            db = DBManager()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLiveWallpaperItemBinding.inflate(layoutInflater, container, false)

        return binding!!.root
    }

    override fun onPause() {
        super.onPause()
        // The thumbnail is restored at full opacity while the video stops; playVideo receives
        // imvPhoto, so the video view controls it during playback.
        binding?.imvPhoto?.alpha = 1f
        binding?.videoView?.stopVideo()

        // A paused page stops hearing download events; because requestFile stays set, the
        // downloadFile call made on the next resume does not delete the partly written cache file.
        removeDownloadListener()
    }

    override fun onResume() {
        super.onResume()
        binding?.imvPhoto?.alpha = 1f
        wallpaper?.let {
            // Purchasers never see the pro badge; other users see it only when vip is 1.
            if (AppPreferences.isPurchased()) {
                binding?.icProWallpaper?.visibility = View.GONE
            } else {
                binding?.icProWallpaper?.visibility = if (it.vip == 1) View.VISIBLE else View.GONE
            }
        }


        // The listener is attached before loadFile so a download started there is observed from
        // its first callback.
        addListenerDownload()
        loadFile()
        showAds()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // onPause has already removed the listener by now, so closing Fetch here only releases the
        // instance.
        fetch?.close()
        fetch = null
    }

    override fun setUpView() {
        super.setUpView()
        // Binds the wallpaper's data to the views and wires every button, the tag view and the
        // video error handler.
        wallpaper?.let { wallpaper ->
            binding?.let { Glide.with(this).load(wallpaper.image_thumb).into(it.imvPhoto) }
            binding?.txtViews?.text = "${wallpaper.view} views"

            db?.let { db ->
                if (db.isLiveWallpaperFavourite(wallpaper.id)) {
                    binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_fill)
                } else {
                    binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_wallpaper)
                }

                // Toggle the favourite state of this wallpaper
                binding?.btnFavorite?.singleClick {
                    // The database is re-read on each click, so the icon follows the stored state
                    // rather than a local flag.
                    if (db.isLiveWallpaperFavourite(wallpaper.id)) {
                        db.unFavoriteLiveWallpaper(wallpaper.id)
                        binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_wallpaper)
                    } else {
                        db.addLiveWallpaperToFavorite(wallpaper)
                        binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_fill)
                    }
                }
            }

            val font: Typeface? =
                ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)

            binding?.tagView?.run {

                // Existing tags are cleared before the typeface and the new list are applied.
                removeAllTags()
                setTagTypeface(font)
                setTags(wallpaper.tags())

                // Only a plain tag click acts; long click, drag and cross click are no-ops.
                setOnTagClickListener(object : TagView.OnTagClickListener {
                    override fun onTagClick(position: Int, text: String?) {
                        text?.let {
                            tagClicked(it)
                        }
                    }

                    override fun onTagLongClick(position: Int, text: String?) {}

                    override fun onSelectedTagDrag(position: Int, text: String?) {}

                    override fun onTagCrossClick(position: Int) {}
                })
            }

            binding?.btnDownloadWallpaper?.singleClick {
                // The button works only once the video sits at its final path; during a download
                // the user gets a toast, and with no path nothing happens.
                file?.let { file ->
                    if (file.exists()) {
                        downloadAction()
                    } else {
                        Toast.makeText(
                            context,
                            "Video is loading! Please wait a minute!",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }


            binding?.videoView?.setListener(object : ScaleVideoViewInterface {

                override fun preparedVideo() {
                    Log.e("VideoView", "prepared video -> playing")
                }

                override fun playError() {
                    Log.e("VideoView", "play error =>delete file & reload file")
                    // Deleting the final file makes loadFile find it missing and download it
                    // again, so each playback error triggers a fresh download.
                    file?.delete()
                    loadFile()
                }
            })

            binding?.btnCloseAds?.singleClick {
                binding?.viewAds?.visibility = View.GONE

                // The native ad is reloaded only when this page is hosted by the detail activity.
                if (activity is LiveWallpaperDetailActivity){
                    (activity as LiveWallpaperDetailActivity).reloadNativeAds()
                }
            }
        }
    }

    /**
     * Plays the stored video when it exists, otherwise requests it; it returns silently when the
     * wallpaper or its path is missing.
     */
    private fun loadFile() {
        val wallpaper = wallpaper ?: return
        val file = file ?: return

        if (file.exists()) {
            Log.e("LiveWallpaper", "file exist -> play now")
            binding?.loadingView?.visibility = View.GONE
            playVideo()
        } else {
            Log.e("LiveWallpaper", "file not exist -> download file")
            downloadFile(wallpaper.videoUrlString(isFullHD))
        }
    }

    private fun playVideo() {
        // Existence is checked again because this also runs after moveCache, whose copy may have
        // failed.
        this.file?.let { file ->

            if (file.exists()) {


                binding?.let { b ->
                    b.videoView.playVideo(file, b.imvPhoto)
                }
            } else {
                Log.e("LiveWallpaper", "playVideo file not exist")
            }
        }
    }

    private fun tagClicked(tag: String) {
        RTAlanytics.search_Tag_Item_Clicked(tag, "live_wallpaper")

        // Every '#' is removed, so "#nature" reaches the search screen as "nature".
        val tagText = tag.replace("#", "")

        val intent = Intent(context, SearchLiveWallpaperTagActivity::class.java)
        intent.putExtra("tag", tagText)
        startActivity(intent)
        Animatoo.animateSlideLeft(context)
    }

    private fun showSetWallpaperSheet() {
        // No sheet is shown; an existing file goes straight to the wallpaper service, and a
        // missing one gets a toast.
        this.file?.let { file ->
            if (file.exists()) {
                gotoSetLiveWallpaperService(file.path)
            } else {
                Toast.makeText(context, "Video is not exist!", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is created,
     * before it starts, as the Activity Result API requires. RESULT_OK logs analytics and
     * broadcasts an intent with the action "startedInPreviewLiveWallpaperMode".
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {
            Log.e(LOG_TAG, "user click set live wallpaper")
            RTAlanytics.set_live_wallpaper()
            val intent = Intent("startedInPreviewLiveWallpaperMode")
            activity?.sendBroadcast(intent)
        } else {
            Log.e(LOG_TAG, "user cancelled set live wallpaper")
        }
    }

    private fun gotoSetLiveWallpaperService(path: String) {
        try {
            val intentService = Intent(
                context,
                VideoLiveWallpaperService::class.java
            )
            // The video path is handed to the service through startService before the chooser
            // opens.
            intentService.putExtra("path", path)
            activity?.startService(intentService)

            // This action, with the component extra, opens the system preview for this app's
            // wallpaper service instead of the generic list.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(
                    requireContext(),
                    VideoLiveWallpaperService::class.java
                )
            )
            // The chooser is launched only when some activity can handle it; any exception in
            // these steps is only logged.
            if (intent.resolveActivity(activity!!.packageManager) != null) {
                resultLauncher.launch(intent)
            } else {
                Log.e("Intent", "No Intent available to handle action")
                Toast.makeText(
                    context,
                    "Your device is not available for this action!",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (ex: Exception) {
            Log.e("SetLiveWallpaper", "error = " + ex.localizedMessage)
        }
    }

    private fun downloadAction() {
        // Analytics are logged first. A purchaser goes straight to setting the wallpaper, and so
        // does anyone for a non-vip item. For a vip item, the sheet's onComplete(true) sets it,
        // onComplete(false) shows a toast, and onShowIAP calls showIap.
        wallpaper?.let { wallpaper ->
            RTAlanytics.live_Wallpaper_Detail_Download_Clicked(
                wallpaper.id,
                isFullHD,
                AppPreferences.isPurchased()
            )

            if (AppPreferences.isPurchased()) {
                showSetWallpaperSheet()
            } else {
                if (wallpaper.vip == 1) {
                    //vip
                    val sheet = DownloadFreeSheet.newInstance(wallpaper.id, TypeDownload.LIVE_WALLPAPER)
                    sheet.setListener(object : WatchAdsInterface {
                        override fun onComplete(isWatched: Boolean) {
                            if (isWatched) {
                                showSetWallpaperSheet()
                            } else {
                                Toast.makeText(requireContext(), "No Ads to show :(", Toast.LENGTH_LONG).show()
                            }
                        }

                        override fun onShowIAP() {
                            Log.d("LOG_TAG", "Show IAP !")
                            showIap()
                        }

                    })
                    sheet.show(requireActivity().supportFragmentManager, "DownloadFreeSheet")

                }else{
                    showSetWallpaperSheet() //normal
                }

            }
        }
    }


    /** ====== Download ==========**/

    private fun downloadFile(url: String) {
        // The Fetch instance and the listener are created here as well when downloadFile runs
        // before onResume attached them.
        if (fetch == null) {
            addListenerDownload()
        }

        val file: String = this.fileCache?.path ?: ""

        // Removes any leftover cache file from an earlier attempt before the new request writes to
        // the same path, unless this page's earlier request has not yet completed or failed.
        if (requestFile == null) this.removeCache()
        val request = Request(url, file)
        // The success callback runs once the request is enqueued. It stores the request for id
        // matching, shows the loading view and starts the trace. The bar stays indeterminate until
        // onStarted.
        fetch?.enqueue(request, Func {
            this.requestFile = it
            binding?.progressBar?.progress = 0
            binding?.progressBar?.isIndeterminate = true

            binding?.loadingView?.visibility = View.VISIBLE

            this.addTrace()

            Log.e("FETCH", "request id = " + it.id)
        }, Func { error ->
            Log.e("FETCH", "error = " + error)
        })
    }


    private fun addListenerDownload() {
        // An existing instance is reused, but each call creates a new listener object, and
        // removeDownloadListener detaches only the most recent one.
        this.fetch = this.fetch ?: Fetch.Impl.getInstance(
            FetchConfiguration.Builder(requireContext()).build()
        )
        this.downloadListener = object : FetchListener {
            override fun onAdded(download: Download) {
                Log.e("Fetch", "onAdded")
            }

            override fun onCancelled(download: Download) {
                Log.e("Fetch", "onCancelled id = " + download.id)
            }

            override fun onCompleted(download: Download) {
                Log.e("Fetch", "onCompleted")
                // On completion the trace stops and the cache file is copied to the final path.
                // requestFile is cleared before playback, so a later downloadFile call will clear
                // the cache first.
                if (requestFile?.id == download.id) {
                    this@LiveWallpaperItemFragment.stopTrace()

                    binding?.loadingView?.visibility = View.GONE
                    this@LiveWallpaperItemFragment.moveCache()
                    requestFile = null
                    playVideo()
                }
            }

            override fun onDeleted(download: Download) {
                Log.e("Fetch", "onDeleted")
            }

            override fun onDownloadBlockUpdated(
                download: Download,
                downloadBlock: DownloadBlock,
                totalBlocks: Int
            ) {
                Log.e("Fetch", "onDownloadBlockUpdated")
            }

            override fun onError(
                download: Download,
                error: Error,
                throwable: Throwable?
            ) {
                Log.e("Fetch", "onError")
                // No retry happens here; clearing requestFile lets the next loadFile on resume
                // start a clean download.
                if (requestFile?.id == download.id) {

                    binding?.loadingView?.visibility = View.GONE
                    this@LiveWallpaperItemFragment.stopTrace()
                    requestFile = null
                }
            }

            override fun onPaused(download: Download) {
                Log.e("Fetch", "onPaused")
            }

            override fun onProgress(
                download: Download,
                etaInMilliSeconds: Long,
                downloadedBytesPerSecond: Long
            ) {
                Log.e("Fetch", "onProgress ------ download = " + download.progress)
                // Fetch reports progress as a percentage, which is passed straight to the bar with
                // animation.
                if (requestFile?.id == download.id) {
                    binding?.loadingView?.visibility = View.VISIBLE
                    binding?.progressBar?.setProgress(download.progress, true)
                }
            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                Log.e("Fetch", "onQueued")
            }

            override fun onRemoved(download: Download) {
                Log.e("Fetch", "onRemoved")
            }

            override fun onResumed(download: Download) {
                Log.e("Fetch", "onResumed")
            }

            override fun onStarted(
                download: Download,
                downloadBlocks: List<DownloadBlock>,
                totalBlocks: Int
            ) {
                Log.e("Fetch", "onStart")
                // Once blocks start arriving, the bar switches from indeterminate to determinate.
                if (requestFile?.id == download.id) {
                    binding?.progressBar?.isIndeterminate = false
                }
            }

            override fun onWaitingNetwork(download: Download) {
                Log.e("Fetch", "onWaitingNetwork")
            }


        }

        this.fetch?.addListener(downloadListener!!)
    }

    private fun removeDownloadListener() {
        this.downloadListener?.let {
            this.fetch?.removeListener(it)
        }
    }

    private fun addTrace() {
        // A new trace is started for each enqueued request; stopTrace ends it on completion or
        // error.
        traceDownload = Firebase.performance.newTrace("live_wallpaper_download")
        traceDownload?.start()
    }

    private fun stopTrace() {
        traceDownload?.stop()
    }

    private fun removeCache() {
        fileCache?.let {
            // Deletes the cache copy only if it exists, so a first download with no leftover is a
            // no-op here.
            if (it.exists()) it.delete()
        }
    }

    private fun moveCache() {
        try {
            fileCache?.let { fileCache ->
                file?.let { file ->
                    fileCache.copyTo(file, true)
                }
            }
        } catch (e: Exception) {
            // A failed copy is reported to the user; playVideo then finds no file and only logs.
            Toast.makeText(requireContext(), e.localizedMessage, Toast.LENGTH_LONG).show()
        }
    }

    /** ================= NATIVE ===========**/

    private fun showAds() {

        // A zero value returns before the modulo below, so it never divides by zero, and the ad
        // view's visibility is left unchanged.
        val value = RTRemoteConfig.tools.nativeads_live_wallpaper_detail
        if (value == 0) return

        // Pages whose position plus one is a multiple of the value qualify; with value 3 that
        // means positions 2, 5 and 8.
        val isAllowShow = RTRemoteConfig.ads.native.allowShow() &&
                ((position + 1) % value == 0)

        // Position 0 never shows an ad, even when a value of 1 would make it qualify.
        if (!isAllowShow || position < 1) {
            binding?.viewAds?.visibility = View.GONE
            return
        }

        addAds()

    }


    private fun addAds() {
        // The ad object comes from the host detail activity; without one, the ad container is
        // hidden.
        if (activity is LiveWallpaperDetailActivity){
            val nativeAds = (activity as LiveWallpaperDetailActivity).nativeAds

            binding?.let { binding ->
                nativeAds?.let { ad ->
                    binding.viewAds.visibility = View.VISIBLE

                    // Each asset view is registered with the native ad view only when that asset
                    // exists; missing text assets become INVISIBLE, which keeps their layout
                    // space.
                    if (ad.body != null) {
                        binding.nativeAds.nativeView.bodyView = binding.nativeAds.body
                        binding.nativeAds.body.text = ad.body
                    } else {
                        binding.nativeAds.body.visibility = View.INVISIBLE
                    }

                    if (ad.headline != null) {
                        binding.nativeAds.lbName.text = ad.headline
                        binding.nativeAds.nativeView.headlineView = binding.nativeAds.headline
                    } else {
                        binding.nativeAds.lbName.visibility = View.INVISIBLE
                    }


                    if (ad.mediaContent != null) {
                        binding.nativeAds.nativeView.mediaView = binding.nativeAds.mediaView
                        binding.nativeAds.mediaView.mediaContent = ad.mediaContent!!
                        binding.nativeAds.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)

                        // Stretch the ad image added into the media view
                        binding.nativeAds.mediaView.setOnHierarchyChangeListener(object :
                            ViewGroup.OnHierarchyChangeListener {
                            override fun onChildViewAdded(parent: View?, child: View?) {
                                if (child is ImageView) {
                                    child.adjustViewBounds = true
                                    child.scaleType = ImageView.ScaleType.FIT_XY
                                }
                            }

                            override fun onChildViewRemoved(parent: View?, child: View?) {}
                        })
                    }

                    // A missing icon hides its whole card with GONE, so the card takes no space.
                    if (ad.icon != null) {
                        binding.nativeAds.nativeView.iconView = binding.nativeAds.icon
                        binding.nativeAds.icon.setImageDrawable(ad.icon!!.drawable)
                    } else {
                        binding.nativeAds.cardIcon.visibility = View.GONE
                    }

                    if (ad.callToAction != null) {
                        binding.nativeAds.nativeView.callToActionView = binding.nativeAds.nativeView
                        binding.nativeAds.nativeView.callToActionView =
                            binding.nativeAds.btnInstall

                        binding.nativeAds.cta.text = ad.callToAction
                    }

                    // starRating is converted to a float because RatingBar takes a float.
                    if (ad.starRating != null) {
                        binding.nativeAds.nativeView.starRatingView = binding.nativeAds.ratingBar
                        binding.nativeAds.ratingBar.rating = ad.starRating!!.toFloat()
                    } else {
                        binding.nativeAds.ratingBar.visibility = View.INVISIBLE
                    }

                    // setNativeAd is called last, after every asset view has been assigned.
                    binding.nativeAds.nativeView.setNativeAd(ad)
                } ?: run{
                    binding.viewAds.visibility = View.GONE
                }
            }
        }

    }

}
