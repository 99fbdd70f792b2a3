// Stand-in for Fetch2 (com.tonyodev.fetch2core, not served here): a one-result callback.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}
