package com.ow.rt07.utils.audio

import java.io.File

/**
 * Result of an AudioEffect cut or merge: the effect (or saved) file, or a failure.
 */
interface AudioEffectCallback {
    fun success(file: File)
    fun failed()
}
