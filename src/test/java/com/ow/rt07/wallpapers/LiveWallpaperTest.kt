/*
 * Robolectric tests of the live wallpaper detail screen, driven through the app's own screens.
 * openLive taps into the live list, follows the detail activity the app starts, and waits until
 * the video appears under "LiveWallpaper" in the app's external files. The first test feeds the
 * download button's outputs into the system's next steps: it starts the service from the captured
 * start intent, attaches a preview engine and a non-preview engine, and sends the picker's OK
 * result. The second test checks that a vip item with no rewarded ad and no purchase starts no
 * wallpaper service.
 */
package com.ow.rt07.wallpapers

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.service.wallpaper.WallpaperService
import android.view.View
import android.widget.VideoView
import com.ow.rt07.AppHost
import com.ow.rt07.R
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.VideoLiveWallpaperService
import com.google.android.gms.ads.TestAds
import com.ow.rt07.ui.main.iap.SubActivity
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.wallpapers.livewallpaper.LiveWallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.wallpapers.WallpaperHost.app
import com.ow.rt07.wallpapers.WallpaperHost.child
import com.ow.rt07.wallpapers.WallpaperHost.click
import com.ow.rt07.wallpapers.WallpaperHost.follow
import com.ow.rt07.wallpapers.WallpaperHost.list
import com.ow.rt07.wallpapers.WallpaperHost.tapThumbnail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Live wallpaper detail: the video fetched into the app's files, previewed, and set. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class LiveWallpaperTest {
    /** Opens live row 0, item [index], and waits for its video to land in the app's files. */
    private fun openLive(index: Int, tag: String): Pair<LiveWallpaperDetailActivity, File> {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        click(wallpapers.requireView().findViewById(R.id.btnLive))
        tapThumbnail(list(child<LiveWallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, index)
        val detail = follow(LiveWallpaperDetailActivity::class.java)
        val dir = File(detail.getExternalFilesDir(null), "LiveWallpaper")
        // Polls up to 20 idle steps and stops idling once the folder has any file; listFiles()
        // returns null while the folder does not exist.
        repeat(20) { if (dir.listFiles().isNullOrEmpty()) AppHost.idle(1) }
        // single() fails the test if the download left no file or more than one.
        val video = dir.listFiles()!!.single()
        AppHost.idle(1)
        return detail to video
    }

    /**
     * Pulls started services off the shadow's queue until it returns null, so each call sees only
     * services started since the previous call.
     */
    private fun startedServices() = generateSequence { shadowOf(app()).nextStartedService }.toList()

    private fun page(detail: LiveWallpaperDetailActivity, tag: String): View =
        detail.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    /** What the system does when it binds the wallpaper: its engine, attached (preview or not). */
    private fun attachedEngine(service: VideoLiveWallpaperService, preview: Boolean): VideoLiveWallpaperService.VideoEngine {
        // The engine is not bound here, so its preview flag is set below by hand.
        val engine = service.onCreateEngine() as VideoLiveWallpaperService.VideoEngine
        val wrapperClass = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // Allocates the wrapper without running its constructor, so only the one field set below
        // holds a real value.
        val wrapper = unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, wrapperClass)
        wrapperClass.getDeclaredField("mIsPreview").apply { isAccessible = true }.setBoolean(wrapper, preview)
        // WallpaperService.Engine reads this wrapper's mIsPreview when asked isPreview(), so the
        // engine takes the preview argument as its flag.
        WallpaperService.Engine::class.java.getDeclaredField("mIWallpaperEngine").apply { isAccessible = true }.set(engine, wrapper)
        engine.onCreate(null)
        return engine
    }

    @Test
    fun liveDetailDownloadsPreviewsAndSetsTheLiveWallpaper() {
        // The device's live wallpaper picker
        val picker = ComponentName("com.android.wallpaper.livepicker", "com.android.wallpaper.livepicker.LiveWallpaperChange")
        // Registers an activity for ACTION_CHANGE_LIVE_WALLPAPER so the intent the app starts can
        // resolve.
        shadowOf(app().packageManager).addActivityIfNotPresent(picker)
        shadowOf(app().packageManager).addIntentFilterForActivity(picker,
            IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply { addCategory(Intent.CATEGORY_DEFAULT) })

        val (detail, video) = openLive(0, "f202")
        // More than 1000 bytes shows a real video body was written, not an empty file.
        assertTrue(video.length() > 1000)
        // The preview page plays the downloaded file itself.
        assertTrue(shadowOf(page(detail, "f202").findViewById<VideoView>(R.id.videoView)).videoURIString.endsWith(video.name))

        click(page(detail, "f202").findViewById(R.id.btn_download_wallpaper))
        // The app must start exactly one VideoLiveWallpaperService, with the video's path as its
        // "path" extra.
        val start = startedServices().single { it.component!!.className == VideoLiveWallpaperService::class.java.name }
        assertEquals(video.path, start.getStringExtra("path"))
        val pick = shadowOf(detail).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, pick.intent.action)
        assertEquals(ComponentName(app(), VideoLiveWallpaperService::class.java),
            pick.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // The system starts the service and its wallpaper engine; the user confirms in the picker.
        val service = Robolectric.buildService(VideoLiveWallpaperService::class.java, start).create().startCommand(0, 1).get()
        // ShadowMediaPlayer needs this entry for the path before any engine prepares it: 2000 ms
        // long, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(2000, 0))
        val preview = attachedEngine(service, true)
        val engine = attachedEngine(service, false)
        // Stands for the user confirming in the picker; the app reacts only once the looper runs.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, null)
        AppHost.idle(1)

        assertEquals(video.path, AppPreferences.pathSetLiveWallpaper)
        assertTrue(engine.player!!.isPlaying)
        assertEquals(DataSource.toDataSource(video.path), shadowOf(engine.player).dataSource)
        // The preview engine's player never receives a data source.
        assertNull(shadowOf(preview.player).dataSource) // the preview engine leaves the set wallpaper alone
    }

    /** A vip live wallpaper, not purchased: the sheet offers an ad or premium; nothing is set. */
    @Test
    fun vipLiveWallpaperStaysBehindTheGate() {
        // With no rewarded ad queued, the watch-ad button can only show the no-ads toast.
        TestAds.reset()
        AdmobObject.adsReward = null
        // Item 1 of the first live row is the vip wallpaper; its page carries tag "f204".
        val (detail, _) = openLive(1, "f204")
        click(page(detail, "f204").findViewById(R.id.btn_download_wallpaper))
        val sheet = detail.supportFragmentManager.findFragmentByTag("DownloadFreeSheet") as DownloadFreeSheet
        click(sheet.requireView().findViewById(R.id.btnWatchAds)) // no ad to give
        assertEquals("No Ads to show :(", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())

        // A second tap on download opens the sheet again, so this time the other option can be
        // chosen.
        click(page(detail, "f204").findViewById(R.id.btn_download_wallpaper))
        val again = detail.supportFragmentManager.findFragmentByTag("DownloadFreeSheet") as DownloadFreeSheet
        click(again.requireView().findViewById(R.id.btnUpgrade))
        assertEquals(SubActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
        // This queue is not drained earlier in the test, so this covers every service started
        // since launch.
        assertTrue(startedServices().none { it.component?.className == VideoLiveWallpaperService::class.java.name })
    }
}
