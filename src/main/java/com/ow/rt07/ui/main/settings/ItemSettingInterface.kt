/*
 * Reports the tapped row's position within one AdapterItemSetting list, counted from zero.
 */
package com.ow.rt07.ui.main.settings

interface ItemSettingInterface {
    fun onClick(position:Int)
}
