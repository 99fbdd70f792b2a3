/*
 * Logs every broadcast it receives and, when the action is boot completed, logs a second line; it
 * does nothing more.
 */
package com.ow.rt07.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class StartUpBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e(StartUpBootReceiver::class.java.simpleName, "onReceive")
        // With a null intent the action is null, so the comparison fails and only the first line
        // is logged.
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            Log.e(StartUpBootReceiver::class.java.simpleName, "StartUpBootReceiver")
        }
    }
}
