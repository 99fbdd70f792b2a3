/*
 * Receives ConfirmFragment's answer; that dialog only ever passes true.
 */
package com.ow.rt07.ui.main.maker.recorder

interface ConfirmInterface {
    fun  confirm(isConfirmed : Boolean)
}
