/*
 * Result a rewarded-ad request reports to its caller: reward earned, ad dismissed, or failure.
 */
package com.ow.rt07.utils.ads

enum class RewardStatus {
    EARNED,
    DISMISS,
    FAILED
}
