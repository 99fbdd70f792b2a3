/*
 * Shows a full-screen preview of one local video and returns it to the caller if the user
 * confirms. The video arrives as the "video" extra. Playback starts in onResume and stops in
 * onPause, so it starts again each time the screen returns to the foreground. Done sends the same
 * video back with RESULT_OK, while close stops playback and finishes without setting a result.
 */
package com.ow.rt07.ui.main.maker.videoSelect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.MediaController
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.ow.rt07.databinding.ActivityPreviewVideoBinding
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.utils.singleClick
import java.io.File

private const val LOG_TAG = "PreviewVideoActivity"

class PreviewVideoActivity : AppCompatActivity() {
    private var file: File? = null

    var video: VideoLocal? = null
    private var mediaController: MediaController? = null

    lateinit var binding: ActivityPreviewVideoBinding

    companion object {
        fun start(
            context: Context,
            video: VideoLocal,
            activityResultLauncher: ActivityResultLauncher<Intent>?
        ) {
            Intent(context, PreviewVideoActivity::class.java).apply {
                putExtra("video", video)
                // When the launcher is null nothing is started, because the intent is only handed
                // to the launcher.
                activityResultLauncher?.launch(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Log.d(LOG_TAG, "On Create !")
        video = intent.getParcelableExtra("video")
        file = File(video?.thumbnailVideo)

        binding.btnClose.singleClick {
            binding.videoView.stopVideo()
            // Finishing is put off by 300 ms on the main thread, so stopVideo has already run
            // before the activity starts to close.
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 300)
        }

        binding.btnDone.singleClick {
            val intent = Intent()
            intent.putExtra("video", video)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.stopVideo()
        // Alpha goes back to 1 so the image view is fully visible while playback is stopped.
        binding.imvPhoto.alpha = 1f
    }

    override fun onResume() {
        super.onResume()
        Log.d(LOG_TAG, "On Resume !")
        loadVideoFile()
    }

    private fun loadVideoFile() {
        Log.d(LOG_TAG, "Video Url : ${video?.thumbnailVideo}")
        // The controller is created once and reused on later resumes, anchored to the video view.
        if (mediaController == null) {
            mediaController = MediaController(this@PreviewVideoActivity).apply {
                setAnchorView(binding.videoView)
            }
        }
        file?.let {
            if (it.exists()) {
                binding.videoView.setMediaController(mediaController)
                binding.videoView.playVideo(it, binding.imvPhoto)
            } else {
                Log.e(LOG_TAG, "playVideo file not exist")
            }
        }
    }

    /**
     * Back is ignored, so the close and done buttons are the only ways to leave.
     */
    override fun onBackPressed() {
        // NOT ALLOW ACTION Back
    }
}
