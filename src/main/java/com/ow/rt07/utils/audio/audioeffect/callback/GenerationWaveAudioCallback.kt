/*
 * Listener for an array of bitmap lists, nullable; default does nothing.
 */
package com.ow.rt07.utils.audio.audioeffect.callback

import android.graphics.Bitmap

interface GenerationWaveAudioCallback {
    fun onCompleteGenerateWave(output: Array<ArrayList<Bitmap>>?) {}
}
