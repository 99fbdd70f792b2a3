// Stand-in for FileLoader (com.krishna.fileloader, not served here): downloads a URL with OkHttp on
// a background thread into a directory chosen by name and type, and reports on the main thread.
// A file already there is handed back without downloading unless the load is forced.
package com.krishna.fileloader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.krishna.fileloader.listener.FileRequestListener
import com.krishna.fileloader.pojo.FileResponse
import com.krishna.fileloader.request.FileLoadRequest
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class FileLoader private constructor(context: Context) {

    companion object {
        /** context.filesDir/<directory> */
        const val DIR_INTERNAL = 1
        /** context.cacheDir/<directory> */
        const val DIR_CACHE = 2
        /** context.getExternalFilesDir(null)/<directory> */
        const val DIR_EXTERNAL_PRIVATE = 3
        /** Also context.getExternalFilesDir(null)/<directory> (no shared-storage permission here). */
        const val DIR_EXTERNAL_PUBLIC = 4

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        }

        private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "file-loader").apply { isDaemon = true }
        }

        @JvmStatic
        fun with(context: Context): FileLoader = FileLoader(context)
    }

    private val appContext: Context = context.applicationContext ?: context
    private val mainHandler = Handler(Looper.getMainLooper())
    private var uri: String? = null
    private var force = false
    private var directoryName = ""
    private var directoryType = DIR_INTERNAL

    @JvmOverloads
    fun load(uri: String?, force: Boolean = false): FileLoader {
        this.uri = uri
        this.force = force
        return this
    }

    fun fromDirectory(directoryName: String, directoryType: Int): FileLoader {
        this.directoryName = directoryName
        this.directoryType = directoryType
        return this
    }

    fun asFile(listener: FileRequestListener<File>) {
        val request = FileLoadRequest(uri, directoryName, directoryType, force)
        val url = uri
        executor.execute {
            try {
                val file = fetch(url)
                mainHandler.post { listener.onLoad(request, FileResponse(200, file, file.length())) }
            } catch (t: Throwable) {
                mainHandler.post { listener.onError(request, t) }
            }
        }
    }

    private fun directory(): File {
        val base = when (directoryType) {
            DIR_CACHE -> appContext.cacheDir
            DIR_EXTERNAL_PRIVATE, DIR_EXTERNAL_PUBLIC -> appContext.getExternalFilesDir(null) ?: appContext.filesDir
            else -> appContext.filesDir
        }
        return if (directoryName.isEmpty()) base else File(base, directoryName)
    }

    private fun fetch(url: String?): File {
        val httpUrl = url?.toHttpUrlOrNull() ?: throw IllegalArgumentException("Not a URL: $url")
        val name = httpUrl.pathSegments.lastOrNull { it.isNotEmpty() } ?: "file_${url.hashCode()}"
        val dir = directory()
        if (!dir.exists() && !dir.mkdirs()) throw IOException("Cannot create ${dir.path}")
        val target = File(dir, name)
        if (!force && target.exists() && target.length() > 0) return target

        val temp = File(dir, ".$name.download")
        try {
            client.newCall(Request.Builder().url(httpUrl).get().build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("Empty response for $url")
                body.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
            }
        } catch (e: Exception) {
            temp.delete()
            throw e
        }
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) {
            temp.copyTo(target, overwrite = true)
            temp.delete()
        }
        return target
    }
}
