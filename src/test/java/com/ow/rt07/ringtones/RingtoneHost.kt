package com.ow.rt07.ringtones

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.TestAds
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.manager.PlayerService
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.ringtones.RingtonesFragment
import com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.audioplayer.DTPlayerState
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/** The device's part for the ringtone tests: the user's gestures, the started player service, MediaStore, Contacts. */
object RingtoneHost {
    val app get() = RuntimeEnvironment.getApplication()

    /** Objects that live as long as the process does, as they would on a fresh start. */
    fun reset() {
        TestAds.reset()
        AdmobObject.adsReward = null
        AdmobObject.adsFull = null
        DTPlayerManager.state = DTPlayerState.NONE
        DTPlayerManager.path = null
        DTPlayerManager.currentTime = 0
        service = null
    }

    fun home(main: MainActivity): RingtonesFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as RingtonesFragment
    }

    /** Runs the main looper for the given time of the device's clock. */
    fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        run(50)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A finger dragging the list up to its end and resting there before lifting; the looper is left for the caller to run. */
    fun dragToEnd(list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        run(50)
        val x = list.width / 2f
        val y = list.height * 0.8f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..4) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 240f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, x, y - 240f, 0))
    }

    /** The detail screen openDetail started, for the system's later steps. */
    lateinit var detail: ActivityController<DetailRingtoneActivity>

    /** Opens the detail screen by tapping a popular row, the way a user does. */
    fun openDetail(main: MainActivity, position: Int = 2): Pair<DetailRingtoneActivity, ArrayList<Ringtone>> {
        val home = home(main)
        row(home.binding.listRingtone, position).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(DetailRingtoneActivity::class.java.name, intent.component!!.className)
        val tones = intent.getParcelableArrayListExtra<Ringtone>("ringtones")!!
        for (t in tones) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(t.m4r), ShadowMediaPlayer.MediaInfo(t.duration * 1000, 0))
        detail = Robolectric.buildActivity(DetailRingtoneActivity::class.java, intent).setup()
        return detail.get() to tones
    }

    private var service: PlayerService? = null

    /** The system's part of startService: each command the app sent reaches the (bound) player service. */
    fun serve() {
        if (service == null) {
            app.bindService(Intent(app, PlayerService::class.java), object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
                    service = (binder as PlayerService.LocalBinder).getService()
                }
                override fun onServiceDisconnected(name: ComponentName?) {}
            }, Context.BIND_AUTO_CREATE)
            shadowOf(Looper.getMainLooper()).idle()
        }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            service!!.onStartCommand(intent, 0, 1)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun myTone(detail: DetailRingtoneActivity, name: String) =
        File(detail.getExternalFilesDir(null), "MyTones/$name")
}

/** The device's MediaStore audio collection: rows with their values and the bytes written to them. */
class MediaStoreHost : ContentProvider() {
    val rows = LinkedHashMap<Uri, ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentUris.withAppendedId(uri, rows.size + 1L)
        rows[row] = ContentValues(values)
        // The bytes of the row: a file of this host (file descriptors are not open to this JVM)
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { FileOutputStream(file(row)) }
        shadowOf(context!!.contentResolver).registerInputStreamSupplier(row) { FileInputStream(file(row)) }
        return row
    }
    override fun getType(uri: Uri): String? = rows[uri]?.getAsString(MediaStore.MediaColumns.MIME_TYPE)
    fun file(uri: Uri) = File(context!!.cacheDir, "media_" + uri.lastPathSegment)
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}

/** The device's contacts: one phone row (data id 7 of the contact with lookup key "lk7"), and the updates made. */
class ContactsHost : ContentProvider() {
    val updates = ArrayList<Pair<Uri, ContentValues>>()
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
        val columns = p ?: arrayOf("_id", "lookup")
        return MatrixCursor(columns).apply { addRow(columns.map { if (it == "lookup") "lk7" else 7L }) }
    }
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?): Int {
        updates.add(uri to ContentValues(values))
        return 1
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
}
