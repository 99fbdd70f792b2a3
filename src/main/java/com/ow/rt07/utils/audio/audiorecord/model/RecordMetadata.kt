package com.ow.rt07.utils.audio.audiorecord.model

import com.ow.rt07.model.ringtone.Ringtone

/**
 * A finished recording: the ringtone (m4r = file path, duration in ms, title = file name) and its
 * duration in ms.
 */
class RecordMetadata(
    val ringtone: Ringtone?,
    val duration: Long
)
