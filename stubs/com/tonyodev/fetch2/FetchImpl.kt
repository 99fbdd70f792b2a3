// Stand-in for Fetch2 (com.tonyodev.fetch2, not served here): the Fetch implementation, one HTTP
// GET per request with OkHttp, written to a temporary file and renamed to the requested path.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import okhttp3.OkHttpClient
import okhttp3.Request as HttpRequest
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class FetchImpl(@Suppress("unused") private val configuration: FetchConfiguration) : Fetch {

    private companion object {
        val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "fetch-download").apply { isDaemon = true }
        }

        /** Ids of requests being downloaded, across instances. */
        val active: MutableSet<Int> = Collections.synchronizedSet(HashSet())

        /**
         * Progress goes out at most every 300 ms here, and no setting changes that, while Fetch2
         * takes a configurable interval of two seconds by default.
         */
        const val PROGRESS_INTERVAL_MS = 300L
    }

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    @Volatile
    private var closed = false

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        // A closed instance reports REQUEST_ALREADY_EXIST through func2 here, while Fetch2 throws
        // a FetchException for calls on a closed instance.
        if (closed || !active.add(request.id)) {
            mainHandler.post { func2?.call(Error.REQUEST_ALREADY_EXIST) }
            return this
        }
        val added = snapshot(request, Status.QUEUED, 0L, -1L)
        mainHandler.post {
            func?.call(request)
            listeners.forEach { it.onAdded(added) }
            listeners.forEach { it.onQueued(added, false) }
        }
        executor.execute {
            try {
                download(request)
            } finally {
                active.remove(request.id)
            }
        }
        return this
    }

    override fun addListener(listener: FetchListener): Fetch {
        listeners.add(listener)
        return this
    }

    override fun removeListener(listener: FetchListener): Fetch {
        listeners.remove(listener)
        return this
    }

    override fun close() {
        closed = true
        listeners.clear()
    }

    private fun download(request: Request) {
        val target = File(request.file)
        val temp = File(target.path + ".download")
        var downloaded = 0L
        var total = -1L
        try {
            // Each request fetches the whole body from byte 0 with no Range header, so a partial
            // download never resumes, while Fetch2 keeps downloads in its database and can
            // continue them.
            client.newCall(HttpRequest.Builder().url(request.url).get().build()).execute().use { response ->
                if (!response.isSuccessful) {
                    val error = if (response.code == 404) Error.HTTP_NOT_FOUND else Error.REQUEST_NOT_SUCCESSFUL
                    fail(request, error, IOException("HTTP ${response.code} for ${request.url}"), 0L, -1L)
                    return
                }
                val body = response.body ?: throw IOException("Empty response for ${request.url}")
                total = body.contentLength()
                val started = snapshot(request, Status.DOWNLOADING, 0L, total)
                val block = DownloadBlock(request.id, 0, 0L, total, 0L)
                post { it.onStarted(started, listOf(block), 1) }

                target.parentFile?.mkdirs()
                val startTime = System.currentTimeMillis()
                var lastReport = 0L
                body.byteStream().use { input ->
                    temp.outputStream().use { out ->
                        val buffer = ByteArray(16 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            out.write(buffer, 0, n)
                            downloaded += n
                            val now = System.currentTimeMillis()
                            if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                                lastReport = now
                                reportProgress(request, downloaded, total, now - startTime)
                            }
                        }
                    }
                }
                reportProgress(request, downloaded, total, System.currentTimeMillis() - startTime)
                if (target.exists()) target.delete()
                if (!temp.renameTo(target)) {
                    temp.copyTo(target, overwrite = true)
                    temp.delete()
                }
                val done = snapshot(request, Status.COMPLETED, downloaded, if (total > 0) total else downloaded)
                post { it.onCompleted(done) }
            }
        } catch (e: Exception) {
            temp.delete()
            val error = when (e) {
                is UnknownHostException -> Error.UNKNOWN_HOST
                is SocketTimeoutException -> Error.CONNECTION_TIMED_OUT
                is SecurityException -> Error.WRITE_PERMISSION_DENIED
                else -> Error.UNKNOWN
            }
            fail(request, error, e, downloaded, total)
        }
    }

    private fun reportProgress(request: Request, downloaded: Long, total: Long, elapsedMs: Long) {
        val bytesPerSecond = if (elapsedMs > 0) downloaded * 1000 / elapsedMs else 0L
        val eta = if (total > 0 && bytesPerSecond > 0) (total - downloaded) * 1000 / bytesPerSecond else -1L
        val progress = snapshot(request, Status.DOWNLOADING, downloaded, total)
        val block = DownloadBlock(request.id, 0, 0L, total, downloaded)
        post {
            it.onDownloadBlockUpdated(progress, block, 1)
            it.onProgress(progress, eta, bytesPerSecond)
        }
    }

    private fun fail(request: Request, error: Error, throwable: Throwable, downloaded: Long, total: Long) {
        val failed = Download(request.id, request.url, request.file, Status.FAILED, downloaded, total, error)
        post { it.onError(failed, error, throwable) }
    }

    private fun snapshot(request: Request, status: Status, downloaded: Long, total: Long) =
        Download(request.id, request.url, request.file, status, downloaded, total, Error.NONE)

    private fun post(event: (FetchListener) -> Unit) {
        mainHandler.post { listeners.forEach(event) }
    }
}
