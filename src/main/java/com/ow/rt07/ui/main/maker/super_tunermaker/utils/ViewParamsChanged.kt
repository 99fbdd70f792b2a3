package com.ow.rt07.ui.main.maker.super_tunermaker.utils

/**
 * Detecte changements position et taille view
 */
interface ViewParamsChanged {
    /**
     * leftMargin and topMargin carry the view's clamped position. width and height are its current
     * size.
     */
    fun onViewParamsChanged(leftMargin:Float,topMargin:Float,width:Int,height:Int,onSwipe : ONSWIPE)
}
