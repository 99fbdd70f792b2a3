/*
 * Lists the device's MP4 videos that pass a length and audio filter, lets the user highlight one
 * or preview one, and returns the choice to the caller as a "video" extra. onCreate builds the
 * list and ad banner, registers the preview launcher, then starts a background MediaStore query.
 * That query's rows become VideoLocal entries, which are handed to VideoFileAdapter on the UI
 * thread. Selection state lives in videos, currentPosition and selectedVideo, which the adapter
 * callbacks update. A native ad fills the bottom banner unless the user has purchased or remote
 * config leaves it off.
 */
package com.ow.rt07.ui.main.maker.videoSelect

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.BaseColumns
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.config.AppConfig
import com.ow.rt07.databinding.ActivityChooseVideoBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.utils.FileUtil
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.utils.getExtension
import com.ow.rt07.utils.removeWhitespaces
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

private const val LOG_TAG = "ChooseVideoActivity"

class ChooseVideoActivity : BaseActivity() {
    lateinit var binding: ActivityChooseVideoBinding
    /**
     * Created in onCreate and passed to PreviewVideoActivity.start, so a preview's result comes
     * back through the callback registered there.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null
    lateinit var adapter: VideoFileAdapter
    /**
     * Rows kept from the MediaStore query, in query order; indices from the adapter callbacks
     * index into this list.
     */
    var videos = ArrayList<VideoLocal>()
    /**
     * Video that Done returns; it stays null until a row is tapped or previewed, and while null
     * Done shows a toast instead.
     */
    var selectedVideo: VideoLocal? = null
    /**
     * Index of the highlighted row; it starts at 0 even though no row is marked yet, so a first
     * tap on row 0 takes the same-index branch.
     */
    var currentPosition = 0
    var dialog = LoadingDialog.newInstance()
    private var nativeAds: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpView()
        initAds()
        // Registered in onCreate, before the activity starts, as the Activity Result API requires.
        activityResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result != null && result.resultCode == Activity.RESULT_OK) {
                        if (result.resultCode == Activity.RESULT_OK) {
                            // A preview that ends with RESULT_OK hands back its VideoLocal under
                            // "video". It is forwarded unchanged as this activity's own result, so
                            // the caller gets the pick without the user pressing Done.
                            val video = result.data?.getParcelableExtra<VideoLocal>("video")
                            Log.d(LOG_TAG, "Video : ${video?.title}")
                            Intent().apply {
                                this.putExtra("video", video)
                                setResult(Activity.RESULT_OK, this)
                            }
                            finish()
                        }
                    }
                }
        // Runs after setUpView, because the query's UI block calls adapter.setContent and needs
        // the adapter to exist.
        getVideoFile()
    }

    fun setUpView() {
        // With no ad held yet, one is requested; otherwise the held ad is reused and only the
        // banner visibility is refreshed.
        if (nativeAds == null) {
            setAds()
        } else {
            if (AppPreferences.isPurchased()) {
                binding.bannerView.root.visibility = View.GONE
            } else {
                binding.bannerView.root.visibility = View.VISIBLE
            }
            addAds()
        }

        adapter = VideoFileAdapter(object : AdapterVideoViewInterface {
            override fun onSelectItemClicked(index: Int) {
                Log.d(LOG_TAG, "Current Position : $currentPosition")
                Log.d(LOG_TAG, "Index : $index")
                // Moving the highlight clears the old row, marks the new one and redraws both.
                // Example: with current 0, a tap on 3 redraws rows 0 and 3, sets currentPosition
                // to 3 and sets selectedVideo to the row 3 video.
                if (currentPosition != index) {
                    videos[currentPosition].statusSelected = false
                    // Unit is a non-null payload, which RecyclerView passes in the payload list of
                    // onBindViewHolder for that row.
                    adapter.notifyItemChanged(currentPosition, Unit)
                    currentPosition = index
                    videos[currentPosition].statusSelected = true
                    adapter.notifyItemChanged(currentPosition, Unit)
                    selectedVideo = videos[currentPosition]
                } else {
                    // Tapping the highlighted row again keeps it selected, with no toggle off.
                    // This branch also handles the very first tap on row 0.
                    currentPosition = index
                    if (!videos[currentPosition].statusSelected) {
                        videos[currentPosition].statusSelected = true
                        selectedVideo = videos[currentPosition]
                    }
                    adapter.notifyItemChanged(currentPosition, Unit)
                }
            }

            override fun onPlayItemClicked(index: Int) {
                // Preview also sets selectedVideo without moving the highlight. Pressing Done
                // after backing out of a preview therefore returns the previewed video.
                selectedVideo = videos[index]
                selectedVideo?.apply {
                    PreviewVideoActivity.start(this@ChooseVideoActivity, this, activityResultLauncher)
                }
            }
        })
        binding.listVideo.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.listVideo.adapter = adapter

        binding.btnBack.setOnClickListener {
            this@ChooseVideoActivity.finish()
            // The slide-right transition is applied right after finish, so the closing screen
            // animates out to the right.
            Animatoo.animateSlideRight(this@ChooseVideoActivity)
        }
        binding.btnDone.setOnClickListener {
            if (selectedVideo == null) {
                Toast.makeText(this, "You haven't selected a file", Toast.LENGTH_SHORT).show()
            } else {
                selectedVideo?.apply {
                    Intent().apply {
                        // Uses the same "video" key as the preview path, so callers read one key
                        // for both ways of choosing.
                        this.putExtra("video", selectedVideo!!)
                        setResult(Activity.RESULT_OK, this)
                    }
                    finish()
                }
            }
        }
    }

    private fun addAds() {
        // Each asset present on the ad is bound to its view and registered on the NativeAdView,
        // and absent ones are hidden. setNativeAd comes last, after every asset view is
        // registered.
        if (null != nativeAds) {

            if (nativeAds?.body != null) {
                binding.bannerView.nativeView.bodyView = binding.bannerView.body
                binding.bannerView.body.text = nativeAds?.body

            } else {
                binding.bannerView.body.visibility = View.INVISIBLE
            }
            if (nativeAds?.headline != null) {
                binding.bannerView.lbName.text = nativeAds?.headline
                binding.bannerView.nativeView.headlineView = binding.bannerView.headline

            } else {
                binding.bannerView.lbName.visibility = View.INVISIBLE
            }
            if (nativeAds?.icon !== null) {
                binding.bannerView.nativeView.iconView = binding.bannerView.icon
                binding.bannerView.icon.setImageDrawable(nativeAds?.icon!!.drawable)

            } else {
                binding.bannerView.cardIcon.visibility = View.GONE
            }

            if (nativeAds?.callToAction != null) {
                binding.bannerView.nativeView.callToActionView = binding.bannerView.nativeView
                binding.bannerView.nativeView.callToActionView = binding.bannerView.btnInstall
                binding.bannerView.cta.text = nativeAds?.callToAction
            }
            if (nativeAds?.starRating != null) {
                binding.bannerView.nativeView.starRatingView = binding.bannerView.ratingBar
                // starRating is a Double, while RatingBar takes a Float.
                binding.bannerView.ratingBar.rating = nativeAds!!.starRating!!.toFloat()
            } else {
                binding.bannerView.ratingBar.visibility = View.INVISIBLE
            }
            binding.bannerView.nativeView.setNativeAd(nativeAds)
        }
    }

    private fun setAds() {
        // Purchasers never see the banner. Otherwise an ad is requested only when the remote flag
        // is exactly 1.
        if (AppPreferences.isPurchased()) {
            binding.bannerView.root.visibility = View.GONE
        } else {
            if (RTRemoteConfig.tools.nativeads_choosevideo_bottom == 1) {
                getAdsManager()?.showNative(this) { ad ->
                    nativeAds = ad
                    addAds()
                    // The banner is shown only once an ad actually arrives; a null ad leaves its
                    // visibility as the layout set it.
                    if (null != ad) {
                        binding.bannerView.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun getVideoFile() {
        // The loading dialog stays up until the UI-thread block at the end runs.
        dialog.showLoading(supportFragmentManager)

        // The query and the per-file audio check run off the main thread through Anko doAsync.
        doAsync {
            // Keeps only rows whose MIME type equals the one Android maps from the mp4 extension.
            val selection = "${MediaStore.Video.Media.MIME_TYPE}=?"
            val selectionArgs =
                    arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp4"))
            val projection = arrayOf(
                    BaseColumns._ID,
                    MediaStore.Video.Media.ARTIST,
                    MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.MIME_TYPE
            )

            val videoCursor: Cursor? = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, null
            )

            // A null cursor skips the loop, which leaves videos empty and shows the empty message.
            videoCursor?.apply {
                try {
                while (moveToNext()) {
                    Log.e(
                            "MINE_TYPE",
                            this.getString(getColumnIndex(MediaStore.Video.Media.MIME_TYPE))
                    )

                    // Only videos of at least 20 seconds that have an audio track are listed
                    if (getInt(getColumnIndex(MediaStore.Video.VideoColumns.DURATION)) < 20000 || !FileUtil.isVideoHaveAudioTrack(
                                    getString(
                                            getColumnIndex(
                                                    MediaStore.Video.Media.DATA
                                            )
                                    )
                            )) {
                        // The duration test short-circuits, so the file is opened only for long
                        // enough rows. Example: DURATION 15000 is skipped at once, while 25000 is
                        // kept only if its file has audio.
                        continue
                    }

                    val video = VideoLocal()

                    Log.d(
                            "Title",
                            getString(
                                    getColumnIndex(
                                            MediaStore.Video.VideoColumns.TITLE
                                    )
                            )
                    );
                    video.apply {
                        val fleName: String =
                                getString(getColumnIndex(MediaStore.Video.Media.DATA))
                        val fileExtension = fleName.getExtension()
                        val title = getString(
                                getColumnIndex(MediaStore.Video.Media.TITLE)
                        )
                        // Rows whose title, with whitespace removed, equals
                        // AppConfig.AUDIO_TOOL_TMP are dropped.
                        if (title.removeWhitespaces() != AppConfig.AUDIO_TOOL_TMP) {
                            this.title = title
                            extension = fileExtension
                            // MediaStore duration is in milliseconds, and integer division gives
                            // whole seconds; for example, 95400 becomes 95.
                            duration =
                                    getInt(
                                            getColumnIndex(MediaStore.Audio.Media.DURATION)
                                    ) / 1000


                            // A null artist and an empty artist both end up as "unknown artist".
                            artist = getString(getColumnIndex(MediaStore.Video.Media.ARTIST)) ?: ""
                            artist = if (artist == "") "unknown artist" else artist

                            // Content URI built from the row _ID. It is stored as mp4, while the
                            // raw file path from DATA goes to thumbnailVideo.
                            val uri = ContentUris.withAppendedId(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    getLong(getColumnIndex(MediaStore.Video.Media._ID))
                            )
                            Log.d("URI Video : ", uri.toString())
                            Log.d(
                                    "ChooseVideoActivity",
                                    "Path Video : ${getString(
                                            getColumnIndex(
                                                    MediaStore.Video.Media.DATA
                                            )
                                    )}"
                            )
                            thumbnailVideo =
                                    getString(getColumnIndex(MediaStore.Video.Media.DATA))
                            mp4 = uri
                            videos.add(video)
                        }
                    }
                }
                } finally {
                    // Closed in finally, so the cursor is released even if a column read or the
                    // audio check throws.
                    videoCursor.close()
                }
            }
            uiThread {
                // Dismissal waits until the activity is resumed, so a query that finishes while
                // the screen is in the background dismisses the dialog only on return.
                lifecycleScope.launchWhenResumed {
                    dialog.dismiss()
                }
                // Exactly one of the list and the empty text is visible.
                if (videos.isEmpty()) {
                    binding.listVideo.visibility = View.INVISIBLE
                    binding.txtEmpty.visibility = View.VISIBLE
                } else {
                    binding.listVideo.visibility = View.VISIBLE
                    binding.txtEmpty.visibility = View.INVISIBLE
                }
                // The list is handed to the adapter on the UI thread, after every row has been
                // added.
                adapter.setContent(videos)
            }
        }
    }
}
