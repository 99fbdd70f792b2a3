package com.ow.rt07.wallpapers

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ContentUris
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.RawContacts
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.ow.rt07.AppHost
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.ui.main.wallpapers.WallpaperFragment
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.net.URL

/** Steps a user (or the device) takes on the wallpaper screens, shared by the wallpaper tests. */
object WallpaperHost {
    fun app() = RuntimeEnvironment.getApplication()

    /** Bottom tab navigation_wallpapers, as a user taps it. */
    fun wallpaperTab(main: MainActivity): WallpaperFragment {
        // The device starts the app's declared provider that Picasso reads its context from.
        Robolectric.setupContentProvider(PicassoProvider::class.java, app().packageName + ".com.squareup.picasso")
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_wallpapers
        AppHost.idle(3)
        return shown(main) as WallpaperFragment
    }

    fun shown(main: MainActivity): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    inline fun <reified T : Fragment> child(parent: Fragment): T =
        parent.childFragmentManager.fragments.filterIsInstance<T>().first()

    fun list(fragmentOrActivity: Any, id: Int): RecyclerView = when (fragmentOrActivity) {
        is Fragment -> fragmentOrActivity.requireView().findViewById(id)
        else -> (fragmentOrActivity as Activity).findViewById(id)
    }

    /** Scrolls a list to its end and lets it come to rest there, as a user's fling does. */
    fun scrollToEnd(list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppHost.idle(1)
        list.fling(0, 8000)
        AppHost.idle(3)
    }

    /** Taps the first thumbnail of a category row. */
    fun tapThumbnail(rows: RecyclerView, row: Int, item: Int) {
        val inner = rows.findViewHolderForAdapterPosition(row)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerViewItemWallpaper)
        inner.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
    }

    /** The activity follow started last, for the system's later steps. */
    lateinit var followed: ActivityController<out Activity>

    /** The activity the app asked to start, started as the system would. */
    fun <T : Activity> follow(cls: Class<T>, seconds: Long = 3): T {
        val next = shadowOf(app()).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().also { followed = it }.get().also { AppHost.idle(seconds) }
    }

    fun click(v: View) {
        AppHost.idle(1) // clicks closer than 600 ms are ignored by singleClick
        assert(v.performClick())
        AppHost.idle(3)
    }

    /** The backend's counters of one wallpaper, as it serves them: "view" counts views and downloads. */
    fun served(name: String, live: Boolean = false): Int {
        val path = if (live) "live-wallpaper" else "wallpaper"
        val json = URL("http://127.0.0.1:81/api/search/$path?keyword=$name&page=1").readText()
        return JsonParser.parseString(json).asJsonObject["data"].asJsonArray
            .first { it.asJsonObject["name"].asString == name }.asJsonObject["view"].asInt
    }

    /** The device's MediaStore: keeps what the app inserts and writes. */
    class MediaStoreHost : ContentProvider() {
        val inserted = ArrayList<ContentValues>()
        val files = ArrayList<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            inserted += ContentValues(values)
            val row = Uri.withAppendedPath(uri, inserted.size.toString())
            val file = File(context!!.cacheDir, "media-${inserted.size}").also { files += it }
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { FileOutputStream(file) }
            return row
        }
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /** The device's contacts: contact 7, whose raw contact is 12; a raw contact's display photo is a file. */
    class ContactsHost : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(Contacts._ID)).apply {
                if (u == ContentUris.withAppendedId(Contacts.CONTENT_URI, 7)) addRow(arrayOf(7L))
                if (u == RawContacts.CONTENT_URI && s == RawContacts.CONTACT_ID + "=?" && a?.single() == "7") addRow(arrayOf(12L))
            }
        fun photo(rawContactId: Long) = File(context!!.cacheDir, "display_photo-$rawContactId")
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            assertEquals(listOf("raw_contacts", "display_photo"), uri.pathSegments.filterIndexed { i, _ -> i != 1 })
            return ParcelFileDescriptor.open(photo(uri.pathSegments[1].toLong()), ParcelFileDescriptor.parseMode(mode))
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }
}
