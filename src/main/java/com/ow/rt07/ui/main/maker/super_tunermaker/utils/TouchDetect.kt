/*
 * Callbacks for when a touch begins and when it ends.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker.utils

interface TouchDetect {
    fun isTouch()
    fun touchFinish()
}
