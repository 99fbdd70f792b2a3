@file:JvmName("RTAudioPlayerKt")

package com.ow.rt07.utils.audioplayer

/**
 * Interval in milliseconds between playback progress updates.
 */
const val VISUALIZATION_INTERVAL: Long = 40
