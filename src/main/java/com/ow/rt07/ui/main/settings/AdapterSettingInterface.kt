/*
 * Receives the chosen SettingItems value after AdapterSetting has translated a nested row tap.
 */
package com.ow.rt07.ui.main.settings

interface AdapterSettingInterface {
    fun onClick(itemSelect:SettingItems)
}
