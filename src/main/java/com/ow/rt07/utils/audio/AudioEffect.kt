/*
 * Cuts or merges audio clips with AudioTool, applies an optional mix of fade in, fade out, echo
 * and speed change, and then either hands back the result or saves a copy under MyTones. cut and
 * merge store the requested options and the listener in fields, run the AudioTool work on
 * background threads with doAsync, and return to the UI thread with uiThread between stages. Both
 * end in doEffect, which builds the shared audioTool and picks one private chain method from the
 * stored options. The outcome reaches the listener either directly or after doSaving renames and
 * copies the file.
 */
package com.ow.rt07.utils.audio

import android.content.Context
import android.util.Log
import com.ow.rt07.utils.FileUtil
import java.io.File
import linc.com.library.AudioTool
import linc.com.library.types.Echo
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * Each cut or merge call overwrites the option fields and the listener, which doEffect and the
 * chain methods read later from other threads.
 */
class AudioEffect(ctx : Context) {
    /**
     * Output of the cut step in cut(), which is then passed to doEffect as its input.
     */
    internal var cachePath : String = ""
    /**
     * Output target of every effect chain. Each chain method replaces it with the path that
     * FileUtil.rename returns, and doEffect treats its existence after the chain as success.
     */
    internal var effectPath: String = ""

    // to save cache Audio file
    private var mixedFile  = ""
    /**
     * singleFile1 and singleFile2 hold merge's two cut clips, which are then joined into
     * mixedFile.
     */
    private var singleFile1  = ""
    private var singleFile2  = ""
    /**
     * Last renamed file from doSaving, or null when FileUtil.rename returned an empty string.
     */
    private var fileSave: File? = null

    /**
     * Clip bounds. The fade chain methods pass eEndTime - eStartTime as the clip length, so a
     * start of 5 and an end of 20 give 15.
     */
    internal var eStartTime : Int = 0
    internal var eEndTime   : Int = 0
    /**
     * These flags and eSpeed together select the chain in doEffect. A null eSpeed means no speed
     * change, and any non-null value is passed to changeAudioSpeed.
     */
    private var eIsFadeIn   : Boolean = false
    private var eIsFadeOut  : Boolean = false
    private var eIsEffect  : Boolean = false
    private var eSpeed: Float?      = null
    /**
     * Receives success or failed, always from inside uiThread blocks.
     */
    internal var listener        : AudioEffectCallback? = null

    /**
     * Built fresh by doEffect before its background block starts. Chain methods call it with ?.,
     * so a null value runs nothing, leaves no output, and ends in failed.
     */
    private var audioTool   :AudioTool? = null

    internal var context : Context?

    init {
        context  = ctx
        // Fixed working paths inside the app's external files dir, so every run writes over the
        // same files.
        mixedFile   = context?.getExternalFilesDir(null)?.absolutePath + "/Music/mixedFile.mp3"
        singleFile1 = context?.getExternalFilesDir(null)?.absolutePath + "/Music/singleFile1.mp3"
        singleFile2 = context?.getExternalFilesDir(null)?.absolutePath + "/Music/singleFile2.mp3"
        cachePath  = context?.getExternalFilesDir(null)?.absolutePath + "/Music/cache.mp3"
        effectPath = context?.getExternalFilesDir(null)?.absolutePath + "/Music/effect.mp3"
    }

    /**
     * Cuts file from startTime for a length of endTime - startTime (10 to 25 gives 15) into
     * cachePath on a background thread. It then runs doEffect from the UI thread. With edit true,
     * the effect output is renamed and copied via doSaving; otherwise the listener gets the effect
     * file directly.
     */
    fun cut(edit: Boolean, newName: String?, file: String, startTime: Int, endTime: Int, fadeIn: Boolean, fadeOut: Boolean, effect: Boolean, speed: Float?, callback: AudioEffectCallback){
        this.eStartTime = startTime
        this.eEndTime   = endTime
        this.eSpeed     = speed
        this.eIsFadeIn  = fadeIn
        this.eIsFadeOut = fadeOut
        this.eIsEffect  = effect
        this.listener   = callback

        Log.d("Audio Effect","Cut Start Time : $startTime")
        Log.d("Audio Effect","Cut End Time : $endTime")

        doAsync {
            try {
                AudioTool.getInstance(context)
                        .withAudio(File(file))
                        .outPutFile(File(cachePath))
                        .cutAudio(startTime,endTime - startTime) { _ ->
                            Log.d("Audio Effect","Cut Audio Success !")
                        }.release()
            } catch (e: Exception) {
                e.printStackTrace()
                uiThread { listener?.failed() }
                return@doAsync
            }
            // A failed cut is reported to the listener, and doEffect does not run on the file at
            // cachePath.
            uiThread {
                // Runs on the UI thread. doEffect does its work in the background and calls back
                // here only when the effect file exists.
                doEffect(cachePath){
                    if (edit){
                        // newName must not be null when edit is true, or this
                        // throws.
                        doSaving(newName!!,it) {
                            // doSaving passes null when the rename produced nothing, and that is
                            // reported as failed.
                            it?.let { file -> listener?.success(file) } ?: run {
                                Log.e("Audio Effect","Save failed !")
                                listener?.failed()
                            }
                        }
                    }else{
                        listener?.success(File(it))
                    }
                }
            }
        }
    }

    /**
     * Cuts path1 and path2 to their ranges, joins the two clips into mixedFile, then runs doEffect
     * over the joined file. The three AudioTool steps run in sequence, each in its own doAsync
     * started from the UI thread after the previous one ends, so the join sees both cut files. An
     * exception in any step reports failed and stops the chain. eStartTime and eEndTime come from
     * the merged file, not from the range arguments.
     */
    fun merge(isMergeToSave: Boolean, nameInputIfSaving: String?, path1: String, path2: String, ringtone1StartTime: Int, ringtone1EndTime: Int, ringtone2StartTime: Int, ringtone2EndTime: Int, isFadeIn: Boolean, isFadeOut: Boolean, isEffect: Boolean, speed: Float?, lis: AudioEffectCallback){
        this.eSpeed     = speed
        this.eIsFadeIn  = isFadeIn
        this.eIsFadeOut = isFadeOut
        this.eIsEffect  = isEffect
        this.listener   = lis
        doAsync {
            try {
                AudioTool.getInstance(context)
                        .withAudio(File(path1))
                        .outPutFile(File(singleFile1))
                        .cutAudio(ringtone1StartTime,ringtone1EndTime - ringtone1StartTime) { _ ->
                            Log.d("Audio Effect","Cut Audio 1 Success !")
                        }.release()
            } catch (e: Exception) {
                e.printStackTrace()
                uiThread { listener?.failed() }
                return@doAsync
            }
            // Returns to the UI thread, then starts a new background job for the second cut.
            uiThread {
                doAsync {
                    try {
                        AudioTool.getInstance(context)
                                .withAudio(File(path2))
                                .outPutFile(File(singleFile2))
                                .cutAudio(ringtone2StartTime,ringtone2EndTime - ringtone2StartTime) { _ ->
                                    Log.d("Audio Effect","Cut Audio 2 Success !")
                                }.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        uiThread { listener?.failed() }
                        return@doAsync
                    }
                    uiThread {
                        Log.d("Audio Effect","Merge File !")
                        // The clips are listed in the order path1, then path2.
                        val list = arrayOf(singleFile1,singleFile2)
                        doAsync {
                            try {
                                AudioTool.getInstance(context)
                                        .outPutFile(File(mixedFile))
                                        .joinAudios(list) { _ ->
                                            if (File(mixedFile).exists()){
                                                Log.d("Audio Effect","Merge File Success !")
                                            }else{
                                                Log.d("Audio Effect","Merge File Failed !")
                                            }
                                        }.release()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                uiThread { listener?.failed() }
                                return@doAsync
                            }
                            uiThread {
                                // The fade lengths come from eEndTime - eStartTime, so the bounds
                                // are reset to span the whole merged file, from 0 to its duration.
                                eStartTime = 0
                                eEndTime   = FileUtil.audioFileDuration(mixedFile)
                                doEffect(mixedFile){
                                    if (isMergeToSave){
                                        // nameInputIfSaving must not be null when isMergeToSave is
                                        // true, or this throws.
                                        doSaving(nameInputIfSaving!!,it) {
                                            it?.let { file -> listener?.success(file) } ?: run {
                                                Log.e("Audio Effect","Save failed !")
                                                listener?.failed()
                                            }
                                        }
                                    }else{
                                        listener?.success(File(it))
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Each chain method runs on doEffect's background thread and applies its steps in the order
     * written. It sets effectPath from the last step's output through FileUtil.rename. Exceptions
     * are only printed, so a failure shows up later as doEffect's existence check finding no file.
     */
    private fun fadeInOnly() {
        try {
            audioTool?.fadeIn {
                Log.d("Audio Effect","Fade In Audio Success !")
                effectPath = FileUtil.rename(it,"effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeInWithSpeed() {
        try {
            audioTool?.fadeIn {
                Log.d("Audio Effect","Fade In Audio Success !")
            }?.changeAudioSpeed(eSpeed!!) {
                Log.d("Audio Effect","Speed Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            }?.release()
        }catch (e : Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeInWithEffect() {
        try {
            audioTool?.fadeIn {
                Log.d("Audio Effect","Fade In Audio Success !")
            }?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            }?.release()
        }catch (e : Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeInWithSpeedAndEffect() {
        try {
            audioTool?.fadeIn {
                Log.d("Audio Effect","Fade In Audio Success !")
            }?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
            }?.changeAudioSpeed(eSpeed!!) {
                Log.d("Audio Effect","Speed Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            }?.release()
        }catch (e : Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeOutOnly() {
        try {
            // The fade out is given the clip length, eEndTime - eStartTime; a cut from 10 to 40
            // passes 30.
            audioTool?.fadeOut(eEndTime - eStartTime,{
                Log.d("Audio Effect","Fade Out Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            })?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeOutWithSpeed() {
        try {
            audioTool?.fadeOut(eEndTime - eStartTime) {
                Log.d("Audio Effect","Fade Out Audio Success !")
            }?.changeAudioSpeed(eSpeed!!) {
                Log.d("Audio Effect","Speed Audio Success !")
                effectPath = FileUtil.rename(it,"effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeOutWithSpeedAndEffect() {
        try {
            audioTool?.fadeOut( eEndTime - eStartTime){
                Log.d("Audio Effect","Fade Out Audio Success !")
            }?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
            }?.changeAudioSpeed(eSpeed!!) {
                Log.d("Audio Effect","Speed Audio Success !")
                effectPath = FileUtil.rename(it,"effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeOutWithEffect() {
        try {
            audioTool?.fadeOut(eEndTime - eStartTime){
                Log.d("Audio Effect","Fade Out Audio Success !")
            }?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
                effectPath = FileUtil.rename(it,"effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeInAndOutOnly() {
        try {
            // The combined fade also takes the full clip length.
            audioTool?.fadeInAndOut(eEndTime - eStartTime,{
                Log.d("Audio Effect","Fade In/Out Audio Success !")
                effectPath = FileUtil.rename(it,"effect.mp3")
            })?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeInAndOutWithSpeed() {
        try {
            audioTool?.fadeInAndOut(eEndTime - eStartTime){
                Log.d("Audio Effect","Fade In/Out Audio Success !")
            }?.changeAudioSpeed(eSpeed!!) {
                Log.d("Audio Effect","Speed Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fadeInAndOutWithEffect() {
        try {
            audioTool?.fadeInAndOut(eEndTime - eStartTime){
                Log.d("Audio Effect","Fade In/Out Audio Success !")
            }?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun speedOnly() {
        Log.d("Audio Effect","Speed : $eSpeed")
        try {
            // The speed-changed output is renamed into effectPath.
            audioTool?.changeAudioSpeed(eSpeed!!) {
                Log.d("Audio Effect","Speed Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun effectOnly() {
        try {
            audioTool?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
                effectPath = FileUtil.rename(it,"effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun effectWithSpeed() {
        try {
            audioTool?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
            }?.changeAudioSpeed(eSpeed!!) {
                Log.d("Audio Effect","Speed Audio Success !")
                effectPath = FileUtil.rename(it, "effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached only when fade in, fade out, echo and speed are all requested. This is the only
     * chain that changes speed first, then echo, then fades.
     */
    private fun allEffect() {
        try {
            audioTool?.changeAudioSpeed(eSpeed!!){
                Log.d("Audio Effect","Speed Audio Success !")
            }?.applyEchoEffect(Echo.ECHO_FEW_MOUNTAINS) {
                Log.d("Audio Effect","Echo Audio Success !")
            }?.fadeInAndOut(((eEndTime - eStartTime) / eSpeed!!).toInt()) {
                Log.d("Audio Effect","Fade In/Out Audio Success !")
                effectPath = FileUtil.rename(it,"effect.mp3")
            }?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gets a name from handleUniqueFileName, renames the file at path to it, then copies the
     * renamed file into MyTones under that name and passes the copy to callback. It runs
     * synchronously on the caller's thread; the callers in this class reach it from uiThread
     * blocks. The callback gets null when the rename yields an empty string.
     */
    fun doSaving(nameInput: String, path: String, callback: (File?) -> Unit) {
        handleUniqueFileName(nameInput,path){ srcFile , _ , finalName ->
            fileSave = FileUtil.rename(File(srcFile),finalName).let { s -> if(s.isEmpty()) null else File(s)}
            val fPath = context?.getExternalFilesDir(null)?.absolutePath ?: ""
            val path =  File("${fPath}${File.separator}MyTones")
            Log.d("Audio Effect","Path File Save : ${fileSave?.path}")
            fileSave?.let { file ->
                val newFile = File("${path.path}/$finalName")
                Log.d("Audio Effect","New File: ${newFile.path}")
                FileUtil.copyTo(file,newFile)
                // The callback receives the copy in MyTones, not the renamed source.
                callback(newFile)
            }?: run{
                Log.e("Audio Effect","File not exist !")
                callback(null)
            }

        }
    }

    /**
     * Copies the file at path into MyTones under the name from handleUniqueFileName on a
     * background thread, then calls callback on the UI thread. Unlike doSaving, the source is not
     * renamed. The callback runs even when the copy throws, so it carries no success signal.
     */
    fun doSavingFileConverted(nameInput: String, path: String, callback: () -> Unit) {
        handleUniqueFileName(nameInput,path){ srcFile , _ , finalName ->
            doAsync {
                try {
                    Log.d("Audio Effect","From Path : $srcFile")
                    val fPath = context?.getExternalFilesDir(null)?.absolutePath ?: ""
                    val path =  File("${fPath}${File.separator}MyTones")
                    val newFile = File("${path.path}/$finalName")
                    Log.d("Audio Effect","To Path : ${newFile.path}")
                    FileUtil.copyTo(File(srcFile),newFile)
                }catch (e: Exception){
                    e.printStackTrace()
                }
                uiThread {
                    callback()
                }
            }
        }
    }

    /**
     * Builds the save name. It keeps nameInput unless FileUtil.getPath points at an existing file;
     * in that case it uses the name of FileUtil.getUniqueFileName's result without its extension.
     * ".mp3" is then appended. The callback gets the input path, the MyTones target path and the
     * file name, synchronously.
     */
    private fun handleUniqueFileName(nameInput: String, audioInputPath: String, callback: (String, String, String) -> Unit) {
        var newName = nameInput
        val fN = context?.let { FileUtil.getPath(it, nameInput) }?.let { File(it) }
        // Without a context, or when getPath returns null, the name becomes empty and the file
        // name is just ".mp3".
        if (fN != null) {
            if (fN.exists()) {
                // The unique name is cut at its last dot. For example, "a.b.mp3" becomes "a.b".
                newName = FileUtil.getUniqueFileName(fN)?.let {
                    it.name.substring(0, it.name.lastIndexOf("."))
                } ?: ""
            }
        } else {
            newName = ""
        }
        Log.d("Audio Effect","New Name : ${newName}")
        val fileName = newName.plus(".mp3")
        // The same MyTones folder that doSaving and doSavingFileConverted build again for their
        // copies.
        val filePath = "${context?.getExternalFilesDir(null)?.absolutePath ?: ""}${File.separator}MyTones".run {
            val path = File(this)
            val new = "${path.path}/$fileName"
            Log.d("Audio Effect","New File: $new")
            new
        }
        callback(audioInputPath,filePath,fileName)
    }

    /**
     * The parameter shadows the cachePath field: cut passes the field and merge passes mixedFile.
     * audioTool is built on the caller's thread with effectPath as its output, and the chain is
     * picked in the background. The callback gets effectPath on the UI thread only if that file
     * exists; otherwise listener.failed runs instead.
     */
    internal fun doEffect(cachePath: String, callback: (String) -> Unit) {
        audioTool = AudioTool.getInstance(context)
                .withAudio(File(cachePath))
                .outPutFile(File(effectPath))
        doAsync {
            // Removes earlier output so that the existence check at the end reflects only this
            // run.
            File(effectPath).delete()
            // The branches cover every combination of the three flags and of eSpeed being set or
            // null, except the one where nothing is requested. So else handles only that case.
            when {
                eIsFadeIn == true && eIsFadeOut == false && eIsEffect == false && eSpeed == null -> {
                    fadeInOnly()
                }
                eIsFadeIn == true && eIsFadeOut == false && eIsEffect == true && eSpeed == null -> {
                    fadeInWithEffect()
                }
                eIsFadeIn == true && eIsFadeOut == false && eIsEffect == false && eSpeed != null -> {
                    fadeInWithSpeed()
                }
                eIsFadeIn == true && eIsFadeOut == false && eIsEffect == true && eSpeed != null -> {
                    fadeInWithSpeedAndEffect()
                }
                eIsFadeIn == false && eIsFadeOut == true && eIsEffect == false && eSpeed == null -> {
                    fadeOutOnly()
                }
                eIsFadeIn == false && eIsFadeOut == true && eIsEffect == true && eSpeed == null -> {
                    fadeOutWithEffect()
                }
                eIsFadeIn == false && eIsFadeOut == true && eIsEffect == false && eSpeed != null -> {
                    fadeOutWithSpeed()
                }
                eIsFadeIn == false && eIsFadeOut == true && eIsEffect == true && eSpeed != null -> {
                    fadeOutWithSpeedAndEffect()
                }
                eIsFadeIn == true && eIsFadeOut == true && eIsEffect == false && eSpeed == null -> {
                    fadeInAndOutOnly()
                }
                eIsFadeIn == true && eIsFadeOut == true && eIsEffect == true && eSpeed == null -> {
                    fadeInAndOutWithEffect()
                }
                eIsFadeIn == true && eIsFadeOut == true && eIsEffect == false && eSpeed != null -> {
                    fadeInAndOutWithSpeed()
                }
                eIsFadeIn == false && eIsFadeOut == false && eIsEffect == false && eSpeed != null -> {
                    speedOnly()
                }
                eIsFadeIn == false && eIsFadeOut == false && eIsEffect == true && eSpeed == null -> {
                    effectOnly()
                }
                eIsFadeIn == false && eIsFadeOut == false && eIsEffect == true && eSpeed != null -> {
                    effectWithSpeed()
                }
                eIsFadeIn == true && eIsFadeOut == true && eIsEffect == true && eSpeed != null -> {
                    Log.d("Audio Effect","All effect !")
                    allEffect()
                }
                else -> {
                    // With nothing requested, the input is copied unchanged to effectPath, so
                    // callers still get a file there.
                    if (File(cachePath).exists()){
                        Log.e("Audio Effect","Copy")
                        FileUtil.copyTo(File(cachePath),File(effectPath))
                    }else{
                        Log.e("Audio Effect","No exist !")
                    }
                }
            }

            // Always runs. If the effect chain threw, no output exists at effectPath and the
            // listener is told of the failure.
            uiThread {
                // Reads effectPath after the chain, so this checks the path that the chain method
                // stored.
                if (File(effectPath).exists()) callback(effectPath) else listener?.failed()
            }


        }

    }

}
