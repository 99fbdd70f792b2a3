/*
 * Callbacks from FullScreenVideoView when rendering starts or playback fails.
 */
package com.ow.rt07.utils

interface ScaleVideoViewInterface {

    fun preparedVideo()

    fun playError()
}
