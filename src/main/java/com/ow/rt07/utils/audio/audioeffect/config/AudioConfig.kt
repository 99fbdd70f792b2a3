package com.ow.rt07.utils.audio.audioeffect.config

/**
 * Audio Config
 *
 * Shared constants for the audio effect feature.
 */
object AudioConfig {
    /**
     * Log tag for debugging in this feature only
     */
    const val AUDIO_TAG = "______AUDIO_TAG______"

    /**
     * Folder name used for music files
     */
    const val MUSIC_FOLDER = "Music"

    /**
     * Folder name used for wave files
     */
    const val WAVE_FOLDER = "Wave"

    /**
     * Music cache file name
     */
    const val FILE_CACHE = "cache.mp3"

    /**
     * Record file name
     */
    const val FILE_RECORD = "recording.mp3"

    /**
     * Single File for merging audio material
     */
    const val FILE_SINGLE_1 = "singleFile1.mp3"

    /**
     * Single File for merging audio material
     */
    const val FILE_SINGLE_2 = "singleFile2.mp3"

    /**
     * Wave file name without extension
     */
    const val FILE_WAVE_NO_EXTENSION = "wave"
}
