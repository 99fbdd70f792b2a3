// Stand-in for Fetch2 (com.tonyodev.fetch2, not served here): downloads handed on to OkHttp on
// background threads; listeners and callbacks run on the main thread.
package com.tonyodev.fetch2

import com.tonyodev.fetch2core.Func

interface Fetch {

    /**
     * Starts downloading [request.url] into [request.file]. [func] gets the request once it is
     * queued; [func2] gets the error when it could not be (the same request is already running).
     */
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch

    fun addListener(listener: FetchListener): Fetch

    fun removeListener(listener: FetchListener): Fetch

    /** Drops the listeners; running downloads finish without reporting to this instance. */
    fun close()

    companion object Impl {
        @JvmStatic
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}
