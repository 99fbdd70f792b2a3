/*
 * Subclasses AudioException and always reports the fixed type code 7.
 */
package com.ow.rt07.utils.audioplayer.exception

class PermissionDeniedException : AudioException() {
	override val type: Int
		get() = 7
}
