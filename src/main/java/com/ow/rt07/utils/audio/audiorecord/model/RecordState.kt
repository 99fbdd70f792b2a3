package com.ow.rt07.utils.audio.audiorecord.model

/**
 * NONE: nothing recorded yet (or reset). START: recording. STOP: recording finished.
 */
enum class RecordState {
    NONE, START, STOP
}
