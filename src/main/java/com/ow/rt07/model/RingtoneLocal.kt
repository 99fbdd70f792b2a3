/*
 * Holds one ringtone's metadata, content Uri, file path, progress and play/selection state; every
 * field has a default.
 */
package com.ow.rt07.model

import android.net.Uri

open class RingtoneLocal(
    var id: Int = 0,
    var title: String = "",
    var artist: String = "",
    var duration: Int = 0,
    var m4r: Uri? = null,
    var process: Int = 0,
    var statusPlay: String? = null,
    var statusSelected: Boolean = false,
    var path: String = ""
)
