/*
 * Stands in for what a device supplies to the Creative tab's tests. It makes real media files with
 * the ffmpeg command-line tool and runs a media store and a contacts provider backed by in-memory
 * rows. Durations for the metadata reader and media player come from ffprobe, permissions are
 * granted, and a microphone produces a tone paced in real time. prepare() must run before the app
 * starts so the providers and shadow hooks are in place. Tests then make files with song or video,
 * register them with addMedia, and answer the app's pickers through answer and pickContact.
 */
package com.ow.rt07.maker

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Process
import android.provider.ContactsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ow.rt07.AppHost
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.sin

/** What the device does for the creative tab and Robolectric does not. */
object MakerHost {
    /**
     * Read on every use, since Robolectric gives each test its own application object.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs ffmpeg found on the PATH; -y overwrites existing outputs and the log level prints only
     * errors. stderr is merged into stdout and read to the end before waitFor, so the process
     * cannot stall on a full pipe. A nonzero exit fails the test and shows that output.
     */
    fun ffmpeg(vararg args: String) {
        val p = ProcessBuilder(listOf("ffmpeg", "-y", "-loglevel", "error") + args).redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        assertTrue("ffmpeg failed: $out", p.waitFor() == 0)
    }

    /** A song of the given length, as a device's music folder holds it. */
    fun song(name: String, seconds: Int, hz: Int = 440): File {
        // The file is placed under Download in the parent of the app's external files folder, so
        // it sits outside the app's own storage, as a user's song would.
        val f = File(app.getExternalFilesDir(null)!!.parentFile, "Download/$name.mp3").apply { parentFile!!.mkdirs() }
        // lavfi's sine source makes a tone of the given pitch and length, and -ac 1 keeps it mono;
        // song("Morning", 30) gives a 30 s, 440 Hz MP3.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=$hz:duration=$seconds", "-ac", "1", f.path)
        return f
    }

    /** A small video with a sound track. */
    fun video(name: String, seconds: Int): File {
        // Placed under Movies in the parent of the app's external files folder, where a device
        // keeps its videos.
        val f = File(app.getExternalFilesDir(null)!!.parentFile, "Movies/$name.mp4").apply { parentFile!!.mkdirs() }
        // Two lavfi inputs: a 160x120 test pattern at 10 frames a second, and a 330 Hz tone.
        // -shortest ends the file with the shorter stream, and video is encoded as mpeg4 with AAC
        // audio.
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=$seconds",
            "-f", "lavfi", "-i", "sine=frequency=330:duration=$seconds", "-shortest",
            "-c:v", "mpeg4", "-c:a", "aac", f.path)
        return f
    }

    /**
     * ffprobe prints only the container duration, in seconds, which is turned into milliseconds:
     * "21.8" becomes 21800. Any failure gives null, including empty output from a missing file,
     * which does not parse as a number.
     */
    fun probeMs(path: String): Long? = try {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "default=nw=1:nk=1", path).start()
        val out = p.inputStream.bufferedReader().readText().trim()
        p.waitFor()
        (out.toDouble() * 1000).toLong()
    } catch (e: Exception) { null }

    /**
     * True when ffprobe lists at least one audio stream index; a file with no audio stream, or one
     * it cannot read, prints nothing to stdout and gives false.
     */
    fun hasAudio(path: String): Boolean {
        val p = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a", "-show_entries", "stream=index", "-of", "csv=p=0", path).start()
        val out = p.inputStream.bufferedReader().readText().trim()
        p.waitFor()
        return out.isNotEmpty()
    }

    fun pathOf(ds: DataSource): String =
        (DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(ds) as String).removePrefix("file://")

    /** The device's media store, metadata reader, media player, permissions and microphone. */
    fun prepare() {
        // Registers MediaProvider under the media store authority so MediaStore queries and
        // inserts reach it. rows is cleared next because the companion list lives for the whole
        // run, not for one test.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        MediaProvider.rows.clear()
        // The shadowed MimeTypeMap has no mappings until they are added, so .mp3 and .mp4 are
        // taught here for the app's type lookups.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg")
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        // Every media player source gets its real duration from ffprobe, or 1000 ms when probing
        // fails, and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider { ds -> ShadowMediaPlayer.MediaInfo((probeMs(pathOf(ds)) ?: 1000L).toInt(), 0) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
        // WRITE_SETTINGS is an app-op, not a runtime permission, so it is allowed through
        // AppOpsManager for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // A microphone hears a 440 Hz tone and delivers its samples in real time.
        ShadowAudioRecord.setSourceProvider { _ -> Microphone() }
    }

    /** A row in the media store for a file on the device. */
    fun addMedia(file: File, video: Boolean = false): Uri {
        // The video flag picks both the URI base and the row's kind, and MediaProvider.query
        // filters on that kind.
        val base = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // Ids run 1, 2, 3… from the list size. Nothing here removes rows apart from prepare()'s
        // clear, so ids given after that clear do not repeat.
        val id = (MediaProvider.rows.size + 1).toLong()
        // Keys match MediaProvider's columns plus kind. duration is probed now and is null if
        // ffprobe fails.
        MediaProvider.rows += mutableMapOf(
            "_id" to id, "kind" to (if (video) "video" else "audio"), "title" to file.nameWithoutExtension,
            "artist" to "Tester", "_data" to file.path, "_display_name" to file.name,
            "duration" to probeMs(file.path), "mime_type" to (if (video) "video/mp4" else "audio/mpeg"))
        // For example, the first audio file added gets the audio external content URI with /1
        // appended.
        return ContentUris.withAppendedId(base, id)
    }

    /**
     * Unlike AppHost.idle, this returns as soon as cond holds and checks it before each step. Once
     * the deadline has passed, it fails the test naming what. Otherwise it advances the main
     * looper 100 ms and sleeps 30 ms, so background work such as ffmpeg jobs can progress.
     */
    fun idleUntil(seconds: Long, what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!cond()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }

    /**
     * Null until navigation has set a primary fragment in the nav host.
     */
    fun current(main: MainActivity): Fragment? =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The app from its launcher intent, then its Creative tab. */
    fun creative(): MainActivity {
        val main = AppHost.launch()
        // The bottom navigation item is clicked directly, then the main looper runs for a second
        // so the navigation completes.
        main.findViewById<android.view.View>(R.id.navigation_creative).performClick()
        AppHost.idle(1)
        return main
    }

    /** Runs a picker activity the app started and hands its answer back, as the device does. */
    fun <T : Activity> answer(from: Activity, type: Class<T>, pick: (T) -> Unit) {
        // Takes the next activity the starting activity launched for a result. The assertion fails
        // when none was started or it names another class.
        val started = shadowOf(from).nextStartedActivityForResult
        assertTrue("${type.simpleName} not started", started?.intent?.component?.className == type.name)
        // The picker is built from the very intent the app sent, so it sees the app's extras, and
        // setup takes it through create, start and resume.
        val picker = Robolectric.buildActivity(type, started.intent).setup()
        // pick works inside the picker, which is expected to set its result before the shadow's
        // result code and intent are read.
        pick(picker.get())
        AppHost.idle(1)
        val sp = shadowOf(picker.get())
        // The result goes back under the original request intent, reaching the app's result
        // handling as it would on a device.
        shadowOf(from).receiveResult(started.intent, sp.resultCode, sp.resultIntent)
        AppHost.idle(1)
    }

    /** The device's contacts and the user's consent to them. */
    fun contacts(): ContactsProvider {
        // The user's consent: both contacts permissions are granted before the provider exists.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Created under the contacts authority and returned so a test can read the updates the app
        // made through it.
        return Robolectric.buildContentProvider(ContactsProvider::class.java).create(ContactsContract.AUTHORITY).get()
    }

    /** The contact picker the app started hands back the phone row the user chose. */
    fun pickContact(from: Activity) {
        // Asserts that the app asked for a phone-number pick: ACTION_PICK with the phone content
        // type.
        val pick = shadowOf(from).nextStartedActivityForResult
        assertTrue("contact picker not started", pick?.intent?.action == Intent.ACTION_PICK &&
            pick.intent.type == ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        // Answers with data row 7, which ContactsProvider serves for any query.
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        AppHost.idle(1)
    }

    /**
     * The code and intent a picker set with setResult, read from its shadow.
     */
    fun resultOf(picker: Activity): Pair<Int, Intent?> = shadowOf(picker).resultCode to shadowOf(picker).resultIntent
}

/** A paced microphone: 44.1 kHz mono 16-bit samples of a tone, no faster than real time. */
class Microphone : ShadowAudioRecord.AudioRecordSource {
    /**
     * Samples delivered so far; this sets both the tone's phase and the pacing deadline.
     */
    private var sample = 0L
    /**
     * The moment this source was made; pacing compares elapsed time from here.
     */
    private val start = System.nanoTime()
    override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
        // Two bytes per 16-bit sample, so a 4096-byte read asks for 2048 samples.
        val n = sizeInBytes / 2
        // Nanoseconds until the last requested sample is due at 44100 samples a second, minus the
        // time already passed. After 44100 samples, a read of 2048 more is due at about 1.046 s; a
        // positive result means the reader is ahead of real time.
        val due = (sample + n) * 1_000_000_000L / 44100 - (System.nanoTime() - start)
        // Sleeps that gap in whole milliseconds, so 3 s of wall time gives about 3 s of audio; a
        // reader that is behind gets its samples at once.
        if (due > 0) Thread.sleep(due / 1_000_000)
        for (i in 0 until n) {
            // A 440 Hz sine at amplitude 8000 out of the 16-bit range. The phase uses the running
            // sample index, so the tone is continuous across reads.
            val v = (sin(2 * Math.PI * 440 * (sample + i) / 44100) * 8000).toInt()
            // Little-endian: the low byte comes first, then the high byte of the same value.
            audioData[offsetInBytes + 2 * i] = v.toByte()
            audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
        }
        sample += n
        // Returns the bytes written: sizeInBytes rounded down to an even count.
        return n * 2
    }
}

/** The device's metadata reader: it reads the real file (here through ffprobe). */
@Implements(MediaMetadataRetriever::class)
class ProbingRetriever : ShadowMediaMetadataRetriever() {
    /**
     * Before Robolectric's own setDataSource, the file's real duration and whether it has audio
     * are registered as metadata for this source, so later extractMetadata calls return them. When
     * ffprobe cannot give a duration, no metadata is added.
     */
    override fun setDataSource(dataSource: DataSource) {
        val path = MakerHost.pathOf(dataSource)
        MakerHost.probeMs(path)?.let { ms ->
            addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
            addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, if (MakerHost.hasAudio(path)) "yes" else "no")
        }
        super.setDataSource(dataSource)
    }
}

/** The device's media store: audio and video rows, and new rows that files are written into. */
class MediaProvider : ContentProvider() {
    /**
     * Shared by every instance and kept across tests until MakerHost.prepare clears it. Each row
     * maps column names to values, plus a kind of audio, video or new.
     */
    companion object { val rows = mutableListOf<MutableMap<String, Any?>>() }
    /**
     * Every query returns these columns in this order, whatever projection it asks for. kind is
     * never among them.
     */
    private val cols = arrayOf("_id", "title", "artist", "_data", "_display_name", "duration", "mime_type")
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        // A URI with a video path segment selects video rows, and any other URI selects audio
        // rows, so rows of kind new never come back from a query.
        val kind = if (uri.pathSegments.contains("video")) "video" else "audio"
        // A numeric last segment narrows the result to one row; a collection URI ends in a
        // non-numeric segment and lists every row of its kind.
        val id = uri.lastPathSegment?.toLongOrNull()
        val c = MatrixCursor(cols)
        rows.filter { it["kind"] == kind && (id == null || it["_id"] == id) }
            .filter { args == null || selection?.contains("mime_type") != true || it["mime_type"] == args[0] }
            .forEach { r -> c.addRow(cols.map { r[it] }) }
        return c
    }
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Each insert makes an empty cache file named after the new id and a row of kind new whose
        // _data points at it. The caller's values are copied into that row.
        val id = (rows.size + 1).toLong()
        val file = File(context!!.cacheDir, "media-$id").apply { createNewFile() }
        rows += mutableMapOf<String, Any?>("_id" to id, "kind" to "new", "_data" to file.path).apply {
            values?.keySet()?.forEach { put(it, values.get(it)) }
        }
        // Registers an output stream to that file for the new URI with Robolectric's
        // ContentResolver shadow, so writes the app makes through the URI land in the file. The
        // stream is opened once per insert.
        return ContentUris.withAppendedId(uri, id).also { shadowOf(context!!.contentResolver).registerOutputStream(it, file.outputStream()) }
    }
    override fun getType(uri: Uri): String? = null
    /**
     * Deletes and updates report 0 and leave the rows unchanged.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** The device's contacts: one phone row (data id 7 of the contact with lookup key "lk7"), and the updates made. */
class ContactsProvider : ContentProvider() {
    /**
     * Each update the app made, in call order, with a copy of its values.
     */
    val updates = ArrayList<Pair<Uri, ContentValues>>()
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
        // Any query, whatever its URI or selection, gets one row; with no projection, its columns
        // are _id and lookup.
        val columns = p ?: arrayOf("_id", "lookup")
        // The lookup column holds "lk7" and every other column the number 7.
        return MatrixCursor(columns).apply { addRow(columns.map { if (it == "lookup") "lk7" else 7L }) }
    }
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?): Int {
        // The values are copied so later changes by the caller leave the record intact. One
        // changed row is always reported.
        updates.add(uri to ContentValues(values))
        return 1
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}
