/*
 * Lists every settings action that AdapterSetting can report and SettingFragment handles.
 */
package com.ow.rt07.ui.main.settings

enum class SettingItems {
    SEND_FEEDBACK,RATE_AND_REVIEW,SHARE,TERMS_OF_USE,PRIVACY_POLICY,CLEAR_CACHE
}
