/*
 * Runs work on the IO dispatcher, then passes its result, which may be null, to callback on the
 * main thread.
 */
package com.ow.rt07.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object Coroutines {

    fun <T : Any> ioToMainThread(work: suspend (() -> T?), callback: ((T?) -> Unit)): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            // The async belongs to its own scope, so cancelling the returned Job stops the wait
            // but not the work.
            val data = CoroutineScope(Dispatchers.IO).async { work() }.await()
            callback(data)
        }
    }
}
