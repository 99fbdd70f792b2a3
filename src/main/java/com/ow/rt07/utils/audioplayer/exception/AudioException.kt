package com.ow.rt07.utils.audioplayer.exception

/**
 * A player or recorder failure; type tells the kinds apart.
 */
abstract class AudioException : Exception() {
	abstract val type: Int
}
