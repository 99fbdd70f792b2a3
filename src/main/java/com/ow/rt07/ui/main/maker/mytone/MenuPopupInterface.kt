/*
 * Callbacks for the per-row popup menu actions; each defaults to doing nothing.
 */
package com.ow.rt07.ui.main.maker.mytone

interface MenuPopupInterface {
    fun onClickShare(position: Int) {}
    fun onClickDelete(position: Int) {}
    fun onClickSetRingtone(position: Int) {}
}
