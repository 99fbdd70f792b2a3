/*
 * Runs a queue of FFmpeg command strings one at a time and reports the outcome through callbacks.
 * start is called first: it records the operation, builds that operation's commands (trim plus
 * effects, two trims and a merge plus effects, waveform images, or video to audio) and starts the
 * chain. run takes each command from the front of commands via firstCommand and runs it in the
 * background. When the queue empties, onResultFile uses the stored audioOperation to find the
 * output file or bitmaps. The queue, the operation, dataWaveCommands and pathAudioConverted are
 * shared state, so each chain should finish before start is called again.
 */
package com.ow.rt07.utils.audio.audioeffect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.LogMessage
import com.arthenica.mobileffmpeg.Statistics
import com.ow.rt07.utils.audio.audioeffect.callback.GenerationWaveAudioCallback
import com.ow.rt07.utils.audio.audioeffect.callback.RTAudioCallback
import com.ow.rt07.utils.audio.audioeffect.command.ExecuteCommand
import com.ow.rt07.utils.audio.audioeffect.command.FFmpegCommandExtension.convertVideoToAudio
import com.ow.rt07.utils.audio.audioeffect.command.FFmpegCommandExtension.cutAudio
import com.ow.rt07.utils.audio.audioeffect.command.FFmpegCommandExtension.generateCommandsWaveForm
import com.ow.rt07.utils.audio.audioeffect.command.FFmpegCommandExtension.mergeAudio
import com.ow.rt07.utils.audio.audioeffect.model.AudioResource
import com.ow.rt07.utils.audio.audioeffect.model.AudioWave
import com.ow.rt07.utils.audio.audioeffect.source.AudioEffectResource
import com.ow.rt07.utils.audio.audioeffect.types.AudioOperation
import com.ow.rt07.utils.audio.audioeffect.utils.AudioUtil
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

class AudioEffector(
    ctx: Context, audCallback: RTAudioCallback,
    geneWaveAudioCallback: GenerationWaveAudioCallback? = null
) {
    /**
     * One row of AudioWave entries per waveform group, kept from start so getResultBitmap can read
     * each entry's outputPath; row i of the returned bitmaps matches row i here.
     */
    private var dataWaveCommands: Array<ArrayList<AudioWave>>? = null
    /**
     * Set only by the video-to-audio branch of start and read back by getResultVideoConverted.
     */
    private var pathAudioConverted: String = ""
    /**
     * FIFO queue of pending commands: start appends without clearing, and firstCommand removes
     * from the front.
     */
    internal val commands: ArrayList<String> = arrayListOf()
    /**
     * Chosen by start and read only when the chain ends, so it decides which result lookup
     * onResultFile performs.
     */
    private var audioOperation: AudioOperation = AudioOperation.NONE
    private var context: Context? = ctx
    internal var audioCallback: RTAudioCallback? = audCallback
    private var generateWaveAudioCallback: GenerationWaveAudioCallback? = geneWaveAudioCallback
    private var effectSource: AudioEffectResource? = null
    /**
     * Same path as the trim output in the play/save branch and the merge output in the merge
     * branch, both "cache.mp3" under "Music".
     */
    private val fileCache = File(AudioUtil.getPath(ctx, "cache.mp3", "Music"))

    /**
     * Gives effectSource a default built on a freshly constructed AudioResource; setEffectSource
     * replaces it, and start reads whichever one is set when it is called.
     */
    init {
        val audioResource = AudioResource()
        effectSource = AudioEffectResource(ctx, audioResource)
    }

    fun setEffectSource(source: AudioEffectResource) {
        effectSource = source
    }

    // Executes the command in the background, then continues with the next queued command on the UI thread.
    fun run(command: String) {
        // Written by the completion callback inside execute; only a true value moves the chain on.
        // Otherwise the remaining commands are dropped and the failure is reported.
        var statusExecute = false
        doAsync {
            try {
                // The uiThread block reads statusExecute only after execute returns, so the chain
                // continues only if the status callback has already passed true by then.
                ExecuteCommand.execute(command, { logMessage: LogMessage ->
                    audioCallback?.process(logMessage)
                }, { logStatistics: Statistics ->
                    audioCallback?.statisticsProcess(logStatistics)
                }, { element: Boolean ->
                    statusExecute = element
                })
            } catch (e: Exception) {
                // A thrown exception leaves statusExecute false, so the UI block takes the failure
                // branch.
                e.printStackTrace()
            }
            uiThread {
                if (statusExecute) {
                    // An empty queue here means the command that just ran was the last one, so the
                    // result is collected.
                    if (commands.size == 0
                    ) {
                        Log.d("______AUDIO_TAG______", "Hết Commands để chạy !")
                        onResultFile()
                    } else {
                        // Each step removes one entry, so the chain runs once per queued command.
                        run(firstCommand())
                    }
                } else {
                    commands.clear()
                    audioCallback?.failed(command)
                }
            }
        }
    }

    /**
     * commands.first() throws on an empty list, so callers must queue at least one command first.
     */
    internal fun firstCommand(): String {
        val s = commands.first()
        Log.d("______AUDIO_TAG______", "Câu lệnh đầu tiên trong mảng COMMANDS : $s")
        // s was just read from the list, and remove deletes the first equal entry, which is index
        // 0; duplicates further back stay queued.
        if (commands.contains(s)) {
            commands.remove(s)
        } else {
            return ""
        }
        return s
    }

    internal fun onResultFile() {
        when (audioOperation) {
            // If no result file is found, no callback is made at all: neither success nor failed.
            AudioOperation.PLAY_AUDIO, AudioOperation.SAVE_AUDIO -> {
                val resultFile = getResultFile()
                if (resultFile != null) {
                    audioCallback?.success(resultFile, audioOperation)
                }
            }
            AudioOperation.MERGE_AUDIO_TO_PLAY, AudioOperation.MERGE_AUDIO_TO_SAVE -> {
                val resultFile = getResultFile()
                if (resultFile != null) {
                    audioCallback?.success(resultFile, audioOperation)
                }
            }
            // Non-null whenever context and dataWaveCommands are set, even if some rows came out
            // empty.
            AudioOperation.GENERATE_WAVEFORM_AUDIO -> {
                val resultBitmap = getResultBitmap()
                if (resultBitmap != null) {
                    Log.d("______AUDIO_TAG______", "Bitmaps Size : ${resultBitmap.size}")
                    generateWaveAudioCallback?.onCompleteGenerateWave(resultBitmap)
                }
            }
            AudioOperation.CONVERT_VIDEO_TO_AUDIO -> {
                val resultVideoConverted = getResultVideoConverted()
                if (resultVideoConverted != null) {
                    audioCallback?.success(resultVideoConverted, audioOperation)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Missing output yields null, so onResultFile skips the success callback.
     */
    private fun getResultVideoConverted(): File? {
        val file = File(pathAudioConverted)
        return if (!file.exists()) null else file
    }

    /**
     * With no effects, returns fileCache without checking that it exists. Otherwise it scans the
     * Music folder for "<last effect>.mp3". With effects [a, b], it returns b.mp3 and deletes
     * a.mp3 if a.mp3 is listed before it. If no file matches, result stays null.
     */
    private fun getResultFile(): File? {
        var result: File? = null
        context?.let { mContext ->
            effectSource?.let { audioEffectParam ->
                Log.d("______AUDIO_TAG______", "EFFECTS : ${audioEffectParam.effects}")
                // The let lambdas are inline, so this return exits getResultFile itself.
                if (audioEffectParam.effects.size == 0) return fileCache
                val lastPathTmpFile = "${audioEffectParam.effects.last()}.mp3"
                AudioUtil.audioDirectory(mContext, "Music")?.let {
                    File(it).listFiles()?.let { files ->
                        files.forEach { file ->
                            Log.d("______AUDIO_TAG______", "TMP FILE : ${file.name}")
                            if (file.name == lastPathTmpFile) {
                                Log.d("______AUDIO_TAG______", "Last TMP FILE: ${file.name}")
                                // Returning here stops the scan, so files listed after the match
                                // are not deleted.
                                return File(file.path)
                            } else if (audioEffectParam.effects.any { "$it.mp3" == file.name }) {
                                // Intermediate effect files seen before the match are deleted;
                                // the sources and files listed after the match are kept.
                                file.delete()
                            }
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Null when context or dataWaveCommands is unset; otherwise it holds one list per waveform
     * row.
     */
    private fun getResultBitmap(): Array<ArrayList<Bitmap>>? {
        var result: Array<ArrayList<Bitmap>>? = null
        context?.let {
            dataWaveCommands?.let { dataWaves ->
                result = Array(dataWaves.size) { ArrayList<Bitmap>() }
                for (i in 0 until dataWaves.size) {
                    for (j in dataWaves[i].indices) {
                        Log.d("______AUDIO_TAG______", "Wave Path : ${dataWaves[i][j].outputPath}")
                        val file = File(dataWaves[i][j].outputPath)
                        // Images whose file is absent are skipped, so a row can hold fewer bitmaps
                        // than it had commands, and positions inside the row shift.
                        if (file.exists()) {
                            val bitmap = BitmapFactory.decodeFile(dataWaves[i][j].outputPath)
                            result!![i].add(bitmap)
                        }
                    }
                }
            }
        }
        return result
    }

    fun start(audOperation: AudioOperation) {
        audioOperation = audOperation
        when (audOperation) {
            AudioOperation.PLAY_AUDIO, AudioOperation.SAVE_AUDIO -> {
                effectSource?.let { audioEffectParam ->
                    context?.let { mContext ->
                        audioEffectParam.audioResource?.let { audioParam ->
                            val outputPath = AudioUtil.getPath(mContext, "cache.mp3", "Music")
                            // Requires at least one path; an empty paths list throws here.
                            val mPath = audioParam.paths[0]
                            val startTime = audioParam.startTime
                            // Length from start to end in the same units as the times, e.g. start
                            // 10 and end 25 give 15.
                            val cutDuration = audioParam.endTime - startTime

                            val commandCutAudio = cutAudio(mPath, startTime, cutDuration, outputPath)
                            // Appended to the queue, which a failed run leaves empty.
                            commands.add(commandCutAudio)
                            // The effect commands are queued after the trim, so they run only once
                            // it has succeeded.
                            commands.addAll(audioEffectParam.commandEffects)
                            Log.d("______AUDIO_TAG______", "Commands : $commands")
                            run(firstCommand())
                        }
                    }
                }
            }
            AudioOperation.MERGE_AUDIO_TO_PLAY, AudioOperation.MERGE_AUDIO_TO_SAVE -> {
                effectSource?.let { audioEffectParam ->
                    context?.let { mContext ->
                        audioEffectParam.audioResource?.let { audioParam ->
                            val mPathFile1 = AudioUtil.getPath(mContext, "singleFile1.mp3", "Music")
                            val mPathFile2 = AudioUtil.getPath(mContext, "singleFile2.mp3", "Music")
                            val mPathFileMerge = AudioUtil.getPath(mContext, "cache.mp3", "Music")
                            // This branch needs two paths, indices 0 and 1.
                            val mPath = audioParam.paths[0]
                            val audio1StartTime = audioParam.audio1StartTime
                            val audio1EndTime = audioParam.audio1EndTime
                            // For example, audio1StartTime 5 and audio1EndTime 20 give a 15-long
                            // first segment.
                            val audio1Cut = audio1EndTime - audio1StartTime

                            val mPathAudio2 = audioParam.paths[1]
                            val audio2StartTime = audioParam.audio2StartTime
                            val audio2EndTime = audioParam.audio2EndTime
                            val audio2Cut = audio2EndTime - audio2StartTime
                            val commandCutAudioFile1 = cutAudio(mPath, audio1StartTime, audio1Cut, mPathFile1)
                            val commandCutAudioFile2 = cutAudio(mPathAudio2, audio2StartTime, audio2Cut, mPathFile2)
                            // The order here is the order the two trimmed files are passed to the
                            // merge command.
                            val pathFolder = arrayOf(mPathFile1, mPathFile2)

                            // The merge is queued after both trims and before the effects, so its
                            // inputs exist when it runs.
                            val commandMergeAudio = mergeAudio(pathFolder, mPathFileMerge)
                            commands.add(commandCutAudioFile1)
                            commands.add(commandCutAudioFile2)
                            commands.add(commandMergeAudio)
                            commands.addAll(audioEffectParam.commandEffects)
                            Log.d("______AUDIO_TAG______", "Commands : $commands")
                            run(firstCommand())
                        }
                    }
                }
            }
            AudioOperation.GENERATE_WAVEFORM_AUDIO -> {
                effectSource?.let { audioEffectParam ->
                    releaseWaveFolder()
                    context?.let { mContext ->
                        audioEffectParam.audioResource?.let { audioParam ->
                            dataWaveCommands = generateCommandsWaveForm(mContext, audioParam)
                            dataWaveCommands?.let {
                                // Flattens row by row, so commands run in row order, then in entry
                                // order within each row.
                                for (i in it.indices) {
                                    for (j in it[i].indices) {
                                        commands.add(it[i][j].waveCommand)
                                    }
                                }
                                Log.d("______AUDIO_TAG______", "Commands : $commands")
                                run(firstCommand())
                            }
                        }
                    }
                }
            }
            AudioOperation.CONVERT_VIDEO_TO_AUDIO -> {
                effectSource?.let { audioEffectParam ->
                    audioEffectParam.audioResource?.let { audioParam ->
                        audioParam.video?.let { video ->
                            val fileName = "${video.title}.mp3"
                            // Throws if context is null.
                            pathAudioConverted = AudioUtil.getPath(context!!, fileName, "Music")
                            // Deleting an old file first means the existence check in
                            // getResultVideoConverted reflects only this run's output.
                            if (File(pathAudioConverted).exists()) {
                                File(pathAudioConverted).delete()
                            }
                            val command = convertVideoToAudio(video.thumbnailVideo, pathAudioConverted)
                            commands.add(command)
                            Log.d("______AUDIO_TAG______", "Commands : $commands")
                            // Clears mobile-ffmpeg's stored statistics so statisticsProcess
                            // reports only this conversion.
                            Config.resetStatistics()
                            run(firstCommand())
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Deletes only the entries directly inside the Wave folder; File.delete does not remove a
     * subfolder that still has contents.
     */
    private fun releaseWaveFolder() {
        context?.let { ctx ->
            val path = AudioUtil.audioDirectory(ctx, "Wave")
            val dir = path?.let { File(it) }
            dir?.let { dr ->
                dr.listFiles()?.let { resource ->
                    resource.forEach {
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * Cancels the FFmpeg execution in progress, then clears the Music folder where this class
     * writes its outputs; commands is left as it is.
     */
    fun release() {
        context?.let { mContext ->
            FFmpeg.cancel()
            AudioUtil.deleteItemsFolder(mContext, "Music")
        }
    }
}
