/*
 * Lists four echo presets, which this code distinguishes only by name.
 */
package com.ow.rt07.utils.audio.audioeffect.types

enum class EchoType {
    ECHO_TWICE_INSTRUMENTS, ECHO_METALLIC, ECHO_OPEN_AIR, ECHO_FEW_MOUNTAINS
}
