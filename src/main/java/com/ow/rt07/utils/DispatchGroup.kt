/*
 * Counts pending tasks: enter adds one and leave removes one. The callback set by notify runs
 * whenever the count is zero or below after a leave or notify call.
 */
package com.ow.rt07.utils

class DispatchGroup {
    private var count: Int = 0
    private var runnable: (() -> Unit)? = null

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        notifyGroup()
    }

    @Synchronized
    fun notify(r: () -> Unit) {
        this.runnable = r
        notifyGroup()
    }

    private fun notifyGroup() {
        if (count <= 0) {
            // Fires on each such call, so it can run more than once.
            runnable?.invoke()
        }
    }
}
