/*
 * Subclasses AudioException and always reports the fixed type code 5.
 */
package com.ow.rt07.utils.audioplayer.exception

class PlayerDataSourceException : AudioException() {
	override val type: Int
		get() = 5
}
