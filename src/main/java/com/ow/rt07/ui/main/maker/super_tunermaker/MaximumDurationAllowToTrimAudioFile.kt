/*
 * Five selectable maximum trim lengths, from seven to forty seconds.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

enum class MaximumDurationAllowToTrimAudioFile {
    DURATION_7_S,
    DURATION_10_S,
    DURATION_20_S,
    DURATION_30_S,
    DURATION_40_S,
}
