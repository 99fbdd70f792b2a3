/*
 * Horizontal drag direction; NONESWIPE holds until the first drag.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker.utils

enum class ONSWIPE {
    NONESWIPE,
    RIGHT,
    LEFT
}
