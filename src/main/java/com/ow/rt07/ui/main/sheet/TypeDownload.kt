/*
 * Download categories, each carrying a distinct integer code in value.
 */
package com.ow.rt07.ui.main.sheet

enum class TypeDownload(val value: Int) {
    WALLPAPER(1),
    RINGTONE(2),
    MAKER(3),
    LIVE_WALLPAPER(4),
}
