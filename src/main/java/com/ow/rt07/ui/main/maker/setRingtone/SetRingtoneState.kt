/*
 * Actions a set-ringtone list row reports when clicked; NOTHING sets no sound.
 */
package com.ow.rt07.ui.main.maker.setRingtone

enum class SetRingtoneState{
    SET_RINGTONE,
    SET_NOTIFICATION,
    SET_ALARM_SOUND,
    SET_CONTACT_RINGTONE,
    NOTHING
}
