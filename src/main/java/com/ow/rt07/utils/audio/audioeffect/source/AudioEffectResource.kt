package com.ow.rt07.utils.audio.audioeffect.source

import android.content.Context
import android.util.Log

import com.ow.rt07.utils.audio.audioeffect.command.FFmpegCommandExtension
import com.ow.rt07.utils.audio.audioeffect.config.AudioConfig.AUDIO_TAG
import com.ow.rt07.utils.audio.audioeffect.config.AudioConfig.FILE_CACHE
import com.ow.rt07.utils.audio.audioeffect.config.AudioConfig.MUSIC_FOLDER
import com.ow.rt07.utils.audio.audioeffect.model.AudioResource
import com.ow.rt07.utils.audio.audioeffect.types.EchoType
import com.ow.rt07.utils.audio.audioeffect.utils.AudioUtil

import java.io.File

/**
 * Audio Effect Resource
 *
 * Manipulating Audio to get an Effect
 */
open class AudioEffectResource(context: Context, audioResource: AudioResource? = null) {
    /**
     * Effect names are stored lowercase in effects and uppercased again in createCommands to match
     * these constants.
     */
    companion object {
        const val AUDIO_FADE_IN = "AUDIO_FADE_IN"
        const val AUDIO_FADE_OUT = "AUDIO_FADE_OUT"
        const val AUDIO_FADE_IN_OUT = "AUDIO_FADE_IN_OUT"
        const val AUDIO_ECHO = "AUDIO_ECHO"
        const val AUDIO_SPEED = "AUDIO_SPEED"
    }

    /**
     * list Of Audio Effects
     * @see AudioResource
     */
    var effects = arrayListOf<String>()

    /**
     * list Of Commands for each effect
     * @see effects
     */
    var commandEffects = arrayListOf<String>()

    /**
     * audio resource object , for determine whether audio resource has an effect or use a process
     * @see AudioResource
     */
    var audioResource: AudioResource? = null

    /**
     * require for some app process
     * Ex: Get File from specific folder with specific file name
     */
    private var context: Context? = null

    /**
     * object constructor
     *
     * @param context
     * @param audioResource
     * @see AudioResource
     */
    init {
        this.audioResource = audioResource
        this.context = context
    }

    /**
     * function for create audio effect
     */
    fun createEffect() {
        // Commands are built from the effects list, so effects must be filled first. createEffects
        // appends to the list already held.
        effects = createEffects()
        commandEffects = createCommands()
    }

    /**
     * Create Effects
     *
     * function for add an effect if the audio resource enables it.
     * do the same job for all effect that has been initialized.
     *
     * @return effects
     */
    private fun createEffects(): ArrayList<String> {
        Log.d(AUDIO_TAG, "Add Effects !")

        //add FadeIn Effect
        if (isFadeInAvailable()) {
            effects.add(AUDIO_FADE_IN.lowercase())
        }
        //add FadeOut Effect
        if (isFadeOutAvailable()) {
            effects.add(AUDIO_FADE_OUT.lowercase())
        }
        //add Echo Effect
        if (isEchoAvailable()) {
            effects.add(AUDIO_ECHO.lowercase())
        }
        //add Speed Effect
        if (isSpeedAvailable()) {
            effects.add(AUDIO_SPEED.lowercase())
        }

        //fade in together with fade out becomes a single fade in/out effect
        if (effects.contains(AUDIO_FADE_IN.lowercase()) &&
                effects.contains(AUDIO_FADE_OUT.lowercase())) {
            // Both fades collapse into one entry appended last. For example, fade in + fade out +
            // echo gives [audio_echo, audio_fade_in_out], so echo runs before the combined fade.
            effects.remove(AUDIO_FADE_IN.lowercase())
            effects.remove(AUDIO_FADE_OUT.lowercase())
            effects.add(AUDIO_FADE_IN_OUT.lowercase())
        }

        return effects
    }

    /**
     * Create Commands
     *
     * commands that will used in ffmpeg commands
     * the first effect reads the cache file, each following effect reads the previous effect's output
     *
     * @return commands
     */
    private fun createCommands(): ArrayList<String> {
        val commands = arrayListOf<String>()

        // Without a context no command is built and the list comes back empty.
        this.context?.let {
            val audioFile = File(AudioUtil.getPath(it, FILE_CACHE, MUSIC_FOLDER))
            Log.d(AUDIO_TAG, "Count : " + effects.size)
            Log.d(AUDIO_TAG, "Effects : " + effects)

            for (effect in 0 until effects.size) {
                // When this returns null the effect adds no command, so commands can end up
                // shorter than effects.
                val fileEffects = AudioUtil.getUniqueFileEffectName(it, audioFile, effects[effect])
                fileEffects?.let { fileEffectsExist ->
                    var oldPath = ""

                    // Each effect is chained to the one before it. The first reads the cache file,
                    // and later ones read the file named for the previous effect. If that lookup
                    // returns null, oldPath stays "".
                    if (effect == 0) {
                        oldPath = audioFile.path
                    } else {
                        val tmpFile = AudioUtil.getUniqueFileEffectName(it, audioFile, effects[effect - 1])
                        tmpFile?.let { tmpFileExists ->
                            oldPath = tmpFileExists.path
                        }
                    }

                    // Turns the stored lowercase name back into its constant for matching.
                    when (effects[effect].uppercase()) {
                        AUDIO_FADE_IN -> {
                            commands.add(FFmpegCommandExtension.fadeIn(oldPath, fileEffectsExist.path))
                        }
                        AUDIO_FADE_OUT -> {
                            commands.add(FFmpegCommandExtension.fadeOut(oldPath, time(), fileEffectsExist.path))
                        }
                        AUDIO_FADE_IN_OUT -> {
                            commands.add(FFmpegCommandExtension.fadeInAndOut(oldPath, time(), fileEffectsExist.path))
                        }
                        AUDIO_ECHO -> {
                            commands.add(FFmpegCommandExtension.echo(EchoType.ECHO_FEW_MOUNTAINS, oldPath, fileEffectsExist.path))
                        }
                        AUDIO_SPEED -> {
                            commands.add(FFmpegCommandExtension.speed(speed(), oldPath, fileEffectsExist.path))
                        }
                        else -> {
                            // An unmatched name still adds an empty entry, keeping one command per
                            // effect here.
                            commands.add("")
                        }
                    }
                }
            }
        }

        return commands
    }

    /**
     * time
     *
     * function for get time from start until end time of each audio job
     *
     * @return time , Returns zero (0) if no resource
     */
    private fun time() : Int {
        // Returns endTime - startTime, for example 2000 - 500 = 1500. The result is negative if
        // endTime is before startTime, and 0 without a resource.
        return this.audioResource?.let {
            return@let it.endTime - it.startTime
        } ?: kotlin.run {
            return 0
        }
    }

    /**
     * speed
     *
     * function for get speed from each audio job
     *
     * @return speed , Returns 1.0f if no resource
     */
    private fun speed() : Float {
        // Without a resource this falls back to 1f, the neutral speed.
        return this.audioResource?.let {
            return@let it.speed
        } ?: kotlin.run {
            return 1f
        }
    }

    /**
     * is FadeIn Available
     *
     * checks whether the resources are available or not for use
     *
     * @return isAvailable
     */
    private fun isFadeInAvailable() : Boolean {
        return this.audioResource?.let {
            return@let it.isFadeIn
        } ?: kotlin.run {
            return false
        }
    }

    /**
     * is FadeOut Available
     *
     * checks whether the resources are available or not for use
     *
     * @return isAvailable
     */
    private fun isFadeOutAvailable() : Boolean {
        return this.audioResource?.let {
            return@let it.isFadeOut
        } ?: kotlin.run {
            return false
        }
    }

    /**
     * is Echo Available
     *
     * checks whether the resources are available or not for use
     *
     * @return isAvailable
     */
    private fun isEchoAvailable() : Boolean {
        return this.audioResource?.let {
            return@let it.isEcho
        } ?: kotlin.run {
            return false
        }
    }

    /**
     * is Speed Available
     *
     * checks whether the resources are available or not for use
     *
     * @return isAvailable
     */
    private fun isSpeedAvailable() : Boolean {
        return this.audioResource?.let {
            // Uses exact float comparison, so any speed other than exactly 1f, even 1.0001f, adds
            // a speed effect.
            return@let it.speed != 1f
        } ?: kotlin.run {
            return false
        }
    }
}
