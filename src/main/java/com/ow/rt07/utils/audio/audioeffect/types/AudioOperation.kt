/*
 * Names each audio task a caller can request; NONE requests none.
 */
package com.ow.rt07.utils.audio.audioeffect.types

enum class AudioOperation {
    PLAY_AUDIO, SAVE_AUDIO,
    MERGE_AUDIO_TO_PLAY,
    MERGE_AUDIO_TO_SAVE,
    GENERATE_WAVEFORM_AUDIO,
    CONVERT_VIDEO_TO_AUDIO,
    NONE
}
