// Stand-in for AudioTool (linc.com.library, an ffmpeg wrapper not served here): a builder over the
// machine's ffmpeg. Each operation reads the current audio (withAudio, or the previous operation's
// result), writes outPutFile and then continues from that file, so operations chain.
package linc.com.library

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.arthenica.mobileffmpeg.FFmpegProcess
import com.arthenica.mobileffmpeg.FFprobe
import linc.com.library.types.Echo
import java.io.File
import java.io.IOException
import java.util.Locale

class AudioTool private constructor(context: Context?) {

    private var context: Context? = context?.applicationContext ?: context
    private var audio: File? = null
    private var output: File? = null

    companion object {
        /** Fade length, in seconds, of fadeIn / fadeOut. */
        private const val FADE_SECONDS = 3

        /** A fresh builder each call, so threads never share one chain. */
        @JvmStatic
        fun getInstance(context: Context?): AudioTool = AudioTool(context)
    }

    /** The audio the next operation reads. */
    fun withAudio(audio: File): AudioTool {
        this.audio = audio
        return this
    }

    /** The file every following operation writes. */
    fun outPutFile(output: File): AudioTool {
        this.output = output
        return this
    }

    /** Keeps [durationSeconds] seconds of the audio from [startSeconds] on. */
    fun cutAudio(startSeconds: Int, durationSeconds: Int, onComplete: OnFileComplete?): AudioTool {
        val input = requireAudio()
        return runToOutput(
            listOf("-ss", startSeconds.toString(), "-i", input.path, "-t", durationSeconds.toString()),
            onComplete
        )
    }

    /** Plays [audios] one after another into the output file. */
    fun joinAudios(audios: Array<String>, onComplete: OnFileComplete?): AudioTool {
        require(audios.isNotEmpty()) { "No audio to join" }
        val args = ArrayList<String>()
        val labels = StringBuilder()
        audios.forEachIndexed { i, path ->
            args += listOf("-i", path)
            labels.append("[").append(i).append(":a]")
        }
        args += listOf("-filter_complex", "${labels}concat=n=${audios.size}:v=0:a=1[a]", "-map", "[a]")
        return runToOutput(args, onComplete)
    }

    fun fadeIn(onComplete: OnFileComplete?): AudioTool =
        filter("afade=t=in:st=0:d=$FADE_SECONDS", onComplete)

    /** Fades out the last seconds of an audio [audioSeconds] long. */
    fun fadeOut(audioSeconds: Int, onComplete: OnFileComplete?): AudioTool =
        filter(fadeOutFilter(audioSeconds), onComplete)

    fun fadeInAndOut(audioSeconds: Int, onComplete: OnFileComplete?): AudioTool =
        filter("afade=t=in:st=0:d=$FADE_SECONDS," + fadeOutFilter(audioSeconds), onComplete)

    /** Changes tempo without changing pitch; 1.0 keeps the speed. */
    fun changeAudioSpeed(speed: Float, onComplete: OnFileComplete?): AudioTool =
        filter(String.format(Locale.US, "atempo=%f", speed), onComplete)

    fun applyEchoEffect(echo: Echo, onComplete: OnFileComplete?): AudioTool =
        filter(echo.filter, onComplete)

    /** Copies (re-encoding by the extension of [path]) the current audio to [path]. */
    fun saveCurrentTo(path: String?): AudioTool {
        requireNotNull(path) { "No path to save to" }
        val input = requireAudio()
        val target = File(path)
        target.parentFile?.mkdirs()
        val rc = FFmpegProcess.run("ffmpeg", listOf("-y", "-i", input.path, target.path), null)
        if (rc != 0) throw IOException("ffmpeg could not save ${input.path} to $path (code $rc)")
        return this
    }

    /**
     * Draws the waveform of [audioPath] (or of the current audio when null) as one PNG in [color],
     * [pixelsPerSecond] wide for each second of the audio and [height] high, written to the output
     * file (or a cache file), and hands it over decoded.
     */
    fun generateWaveform(
        pixelsPerSecond: Int,
        height: Int,
        color: String,
        audioPath: String?,
        onComplete: OnListComplete?
    ): AudioTool {
        val input = audioPath?.let { File(it) } ?: requireAudio()
        val image = output ?: File(context?.cacheDir ?: File(System.getProperty("java.io.tmpdir")!!),
            "waveform_${System.nanoTime()}.png")
        image.parentFile?.mkdirs()
        val width = pixelsPerSecond * FFprobe.getMediaInformation(input.path).duration / 1000
        val rc = FFmpegProcess.run(
            "ffmpeg",
            listOf(
                "-y", "-i", input.path, "-filter_complex",
                "aformat=channel_layouts=mono,showwavespic=s=${maxOf(1L, width)}x${maxOf(1, height)}:colors=$color",
                "-frames:v", "1", "-f", "image2", "-c:v", "png", image.path
            ),
            null
        )
        val bitmap: Bitmap? = if (rc == 0 && image.exists()) BitmapFactory.decodeFile(image.path) else null
        onComplete?.onComplete(bitmap?.let { arrayListOf(it) })
        return this
    }

    /** Ends the chain and forgets its files (the written files stay on disk). */
    fun release() {
        audio = null
        output = null
        context = null
    }

    private fun fadeOutFilter(audioSeconds: Int): String {
        val start = maxOf(0, audioSeconds - FADE_SECONDS)
        return "afade=t=out:st=$start:d=$FADE_SECONDS"
    }

    private fun filter(audioFilter: String, onComplete: OnFileComplete?): AudioTool {
        val input = requireAudio()
        return runToOutput(listOf("-i", input.path, "-af", audioFilter), onComplete)
    }

    private fun requireAudio(): File {
        val input = audio ?: throw IllegalStateException("No audio: call withAudio first")
        if (!input.exists()) throw IOException("Audio file not found: ${input.path}")
        return input
    }

    /**
     * Runs ffmpeg with [inputArgs] into a temporary file beside the output (so an input may be the
     * output itself), moves it over the output, continues from it and reports it.
     */
    private fun runToOutput(inputArgs: List<String>, onComplete: OnFileComplete?): AudioTool {
        val target = output ?: throw IllegalStateException("No output: call outPutFile first")
        target.parentFile?.mkdirs()
        val temp = File(target.parentFile, ".tmp_${System.nanoTime()}_${target.name}")
        val log = StringBuilder()
        val rc = FFmpegProcess.run("ffmpeg", listOf("-y") + inputArgs + temp.path) { log.append(it).append('\n') }
        if (rc != 0 || !temp.exists()) {
            temp.delete()
            throw IOException("ffmpeg failed (code $rc):\n" + log.takeLast(2000))
        }
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) {
            temp.copyTo(target, overwrite = true)
            temp.delete()
        }
        audio = target
        onComplete?.onComplete(target)
        return this
    }
}
