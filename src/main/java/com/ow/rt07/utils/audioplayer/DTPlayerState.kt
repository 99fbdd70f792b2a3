/*
 * Playback states that DTPlayerManager reads when deciding whether to pause or resume.
 */
package com.ow.rt07.utils.audioplayer

enum class DTPlayerState {
    NONE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSE
}
