/*
 * Builds FFmpeg argument strings for audio edits (merge, mono conversion, trimming, video-to-audio
 * extraction, fades, tempo, echo) and for waveform images; nothing here runs FFmpeg itself. Every
 * command starts with -y so an existing output file is overwritten. Every command is formatted
 * with Locale.US so numbers keep ASCII digits and '.' decimals. generateCommandsWaveForm reads
 * each file's duration and plans one PNG per minute of audio, each paired with its output path.
 */
package com.ow.rt07.utils.audio.audioeffect.command

import android.content.Context
import android.media.MediaMetadataRetriever
import android.util.Log
import com.ow.rt07.utils.currentTimestamp
import com.ow.rt07.utils.formatSeconds
import com.ow.rt07.utils.audio.audioeffect.model.AudioResource
import com.ow.rt07.utils.audio.audioeffect.model.AudioWave
import com.ow.rt07.utils.audio.audioeffect.types.EchoType
import com.ow.rt07.utils.audio.audioeffect.utils.AudioUtil
import java.io.File
import java.util.Locale

object FFmpegCommandExtension {
    /**
     * Only audios[0] and audios[1] are used, joined by an audio-only concat of two inputs and
     * encoded to MP3 with libmp3lame at VBR quality 3; an array shorter than two throws.
     */
    fun mergeAudio(audios: Array<String>, outputPath: String): String {
        return String.format(
            Locale.US,
            "-y -i \"%s\" -i \"%s\" -filter_complex 'concat=n=2:v=0:a=1[a]' -map '[a]' -codec:a libmp3lame -q:a 3 \"%s\"",
            audios[0], audios[1], outputPath
        )
    }

    fun record(
        inputPath: String,
        outputPath: String
    ): String {
        // Re-encodes the input with one output channel (-ac 1).
        return String.format(
            Locale.US,
            "-y -i \"%s\" -ac %d \"%s\"",
            inputPath,
            1,
            outputPath
        )
    }

    /**
     * -ss before -i seeks the input, and -t is a length rather than an end point, so startTime 10
     * and endTime 30 keep 10s through 40s.
     */
    fun cutAudio(inputPath: String, startTime: Int, endTime: Int, outputPath: String): String {
        return String.format(
            Locale.US,
            "-y -ss %d -i \"%s\" -t %d \"%s\"",
            startTime,
            inputPath,
            endTime,
            outputPath
        )
    }

    fun convertVideoToAudio(inputPath: String, outputPath: String): String {
        // -vn drops the video stream; the output container follows from outputPath's extension.
        return String.format(Locale.US, "-y -i \"%s\" -vn \"%s\"", inputPath, outputPath)
    }

    fun fadeIn(inputPath: String, outputPath: String): String {
        // Fixed 3-second fade-in starting at 0s.
        return String.format(
            Locale.US,
            "-y -i \"%s\" -af \"afade=t=in:st=0:d=3\" \"%s\"",
            inputPath, outputPath
        )
    }

    /**
     * The fade-out starts at duration - 3 so it ends at the clip end, e.g. duration 20 gives
     * st=17.
     */
    fun fadeInAndOut(inputPath: String, duration: Int, outputPath: String): String {
        return String.format(
            Locale.US,
            "-y -i \"%s\" -af \"afade=t=in:" +
                    "ss=0:d=3," +
                    "afade=t=out:st=%d:d=3" +
                    "\" \"%s\"",
            inputPath,
            duration - 3,
            outputPath
        )
    }

    /**
     * Same 3-second fade-out timing as above: time 45 gives st=42.
     */
    fun fadeOut(inputPath: String, time: Int, outputPath: String): String {
        return String.format(
            Locale.US,
            "-y -i \"%s\" -af \"afade=t=out:st=%d:d=3\" \"%s\"",
            inputPath,
            time - 3,
            outputPath
        )
    }

    /**
     * Speed goes through AudioUtil.limit with bounds 0.5 and 2.0, and %f prints six decimals, e.g.
     * atempo=1.500000.
     */
    fun speed(speed: Float, inputPath: String, outputPath: String): String {
        return String.format(
            Locale.US,
            "-y -i \"%s\" -af atempo=%f \"%s\"",
            inputPath,
            AudioUtil.limit(0.5f, 2.0f, speed),
            outputPath
        )
    }

    fun echo(echo: EchoType, inputPath: String, outputPath: String): String {
        // aecho arguments are in-gain:out-gain:delays(ms):decays; the default branch uses two
        // echoes at 1000 and 1800 ms. The quotes are part of each string, so the format pattern
        // adds none around it.
        val attribution = when (echo) {
            EchoType.ECHO_TWICE_INSTRUMENTS -> "\"aecho=0.8:0.88:60:0.4\""
            EchoType.ECHO_METALLIC -> "\"aecho=0.8:0.88:6:0.4\""
            EchoType.ECHO_OPEN_AIR -> "\"aecho=0.8:0.9:1000:0.3\""
            else -> "\"aecho=0.8:0.9:1000|1800:0.3|0.25\""
        }
        return String.format(
            Locale.US,
            "-y -i \"%s\" -filter_complex %s \"%s\"",
            inputPath,
            attribution,
            outputPath
        )
    }

    /**
     * Returns whole seconds, truncated, so 59999 ms gives 59. Missing metadata throws at !!, and
     * release runs in finally either way.
     */
    private fun audioDuration(path: String): Int {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
            return duration.toInt() / 1000
        } finally {
            retriever.release()
        }
    }

    fun generateCommandsWaveForm(
        context: Context,
        audio: AudioResource
    ): Array<ArrayList<AudioWave>> {
        // One list per input path, in path order, pre-filled with empty lists.
        val listAudioWave = Array(audio.paths.size) { ArrayList<AudioWave>() }

        for (j in audio.paths.indices) {
            val audioWaveList = ArrayList<AudioWave>()
            val f = File(audio.paths[j])
            val duration = audioDuration(f.path)

            // A file of up to 60 s gets one image whose width is waveWidth pixels per second, e.g.
            // 40 s at waveWidth 10 gives 400 px.
            if (duration <= 60) {
                val itemWidth = audio.waveWidth * duration
                val strStartTime = formatSeconds("", 0)
                val strEndTime = formatSeconds("", duration)
                // The name combines the file index with currentTimestamp.
                val outputName = "wave_${j}_${currentTimestamp("")}.png"
                val output = AudioUtil.getPath(context, outputName, "Wave")
                Log.d("______AUDIO_TAG______", "Output : $output")
                // aformat downmixes to mono so showwavespic draws one waveform, and -frames:v 1
                // writes a single picture for the -ss/-to range.
                val command = String.format(
                    Locale.US,
                    "-y -ss %s -to %s -i \"%s\" -filter_complex \"aformat=channel_layouts=mono," +
                            "showwavespic=colors=%s:s=%dx%d\" -frames:v 1 \"%s\"",
                    strStartTime,
                    strEndTime,
                    f.path,
                    audio.waveColor,
                    itemWidth,
                    audio.waveHeight,
                    output,
                )
                // The command travels with its image name and path, so the PNG can be located
                // after the command runs.
                val audioWave = AudioWave().apply {
                    waveCommand = command
                    waveName = outputName
                    outputPath = output
                }
                audioWaveList.add(audioWave)
                listAudioWave[j] = audioWaveList
            } else {
                // Split into 60-second segments, with a shorter last one for the remainder
                var timeExecute = duration / 60
                // Ceiling division: 150 s gives 2, then 3 to cover the remaining 30 s.
                if (timeExecute * 60 < duration) {
                    timeExecute++
                }
                for (i in 0 until timeExecute) {
                    var itemWidth = audio.waveWidth * 60
                    val startTime = i * 60
                    var endTime = startTime + 60

                    // Only the last segment can overrun. For 150 s at i=2, the end drops from 180
                    // to 150 and the width shrinks to waveWidth*30.
                    if (endTime > duration) {
                        endTime = duration
                        itemWidth = audio.waveWidth * (duration - startTime)
                    }

                    val strStartTime = formatSeconds("", startTime)
                    val strEndTime = formatSeconds("", endTime)
                    Log.e("startTime", "startTime: $startTime")
                    Log.e("endTime", "endTime: $endTime")
                    Log.e("strStartTime", "strStartTime: $strStartTime")
                    Log.e("strEndTime", "strEndTime: $strEndTime")

                    // The segment index i keeps names distinct within one file.
                    val outputName = "wave_${j}_${i}_${currentTimestamp("")}.png"
                    val output = AudioUtil.getPath(context, outputName, "Wave")
                    Log.d("______AUDIO_TAG______", "Output name : $outputName")
                    Log.d("______AUDIO_TAG______", "Output path: $output")
                    val command = String.format(
                        Locale.US,
                        "-y -ss %s -to %s -i \"%s\" -filter_complex \"aformat=channel_layouts=mono," +
                                "showwavespic=colors=%s:s=%dx%d\" -frames:v 1 \"%s\"",
                        strStartTime,
                        strEndTime,
                        f.path,
                        audio.waveColor,
                        itemWidth,
                        audio.waveHeight,
                        output,
                    )

                    val audioWave = AudioWave().apply {
                        waveCommand = command
                        waveName = outputName
                        outputPath = output
                    }
                    audioWaveList.add(audioWave)
                }
                // Segments are stored in time order.
                listAudioWave[j] = audioWaveList
            }
        }

        return listAudioWave
    }
}
