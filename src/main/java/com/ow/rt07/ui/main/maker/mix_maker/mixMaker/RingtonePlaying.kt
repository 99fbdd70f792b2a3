/*
 * Names which source is playing: song 1, song 2 or their mix.
 */
package com.ow.rt07.ui.main.maker.mix_maker.mixMaker

enum class RingtonePlaying {
    RINGTONE_1, RINGTONE_2, RINGTONE_MIX
}
