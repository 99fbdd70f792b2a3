/*
 * Receives row clicks from the ringtones adapter; each callback defaults to nothing.
 */
package com.ow.rt07.ui.main.ringtones

interface ItemRingtoneInterFace {
    fun onClickItemCategoryRingtone(position: Int) {}
    fun onClickPlayRingtone(realPosition: Int, position: Int){}
    fun onClickItemRingtone(realPosition: Int) {}
}
