/*
 * Drives the ringtone detail screen under Robolectric, opened from the home list through the
 * RingtoneHost and AppHost helpers. Each test resets RingtoneHost first. Between steps the tests
 * call serve() and run() before they check the binding's views and the state and path held by
 * DTPlayerManager. Download and share pass through a DownloadFreeSheet gate. Tests that put an ad
 * in TestAds.nextRewarded get a SetRingtoneBottomSheet whose rows set the tone as ringtone,
 * notification, alarm or contact tone, and tests that leave it empty get a no-ads toast. A lazily
 * built media provider keeps the rows the app inserts, so the stored file can be compared with the
 * downloaded one.
 */
package com.ow.rt07.ringtones

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Process
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.TestAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ow.rt07.AppHost
import com.ow.rt07.R
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.ringtones.RingtoneHost.run
import com.ow.rt07.ringtones.RingtoneHost.serve
import com.ow.rt07.ui.main.favorites.FavoriteFragment
import com.ow.rt07.ui.main.favorites.ringtone.RingtoneFavoriteFragment
import com.ow.rt07.ui.main.iap.SubActivity
import com.ow.rt07.ui.main.maker.setRingtone.SetRingtoneBottomSheet
import com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import com.ow.rt07.utils.audioplayer.DTPlayerState
import com.ow.rt07.utils.minute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The ringtone detail screen from a tap on the Ringtones tab: player, favourite, download, share, set. */
@RunWith(RobolectricTestRunner::class)
class RingtoneDetailTest {
    /**
     * Runs before every test, so state that RingtoneHost keeps from an earlier test does not carry
     * over.
     */
    @Before
    fun setUp() = RingtoneHost.reset()

    /**
     * Lazy, so only the tests that read it create the provider. Those tests name media as a bare
     * statement before opening the screen, which registers it under the "media" authority in time.
     */
    private val media by lazy {
        Robolectric.buildContentProvider(MediaStoreHost::class.java).create("media").get()
    }

    /** btnDownload or btnShare, then "Watch ads" in the sheet its gate shows. */
    private fun throughGate(detail: DetailRingtoneActivity, button: View) {
        button.performClick()
        run(100)
        // Found by tag after run(100); if the button showed no gate sheet, the cast throws and the
        // test stops here.
        val sheet = detail.supportFragmentManager.findFragmentByTag("DownloadFreeSheet") as DownloadFreeSheet
        sheet.requireView().findViewById<View>(R.id.btnWatchAds).performClick()
        run(100)
    }

    /** Watches the rewarded ad for a download: the set-ringtone sheet follows. */
    private fun downloadedSheet(detail: DetailRingtoneActivity): SetRingtoneBottomSheet {
        // Storage read and write are granted before the gate. The settings test denies write only
        // after this download has finished.
        shadowOf(RingtoneHost.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        throughGate(detail, detail.binding.btnDownload)
        // idle(3) leaves room for the download to finish; if the set-ringtone sheet is not there
        // afterwards, the cast throws.
        AppHost.idle(3)
        return detail.supportFragmentManager.findFragmentByTag("SetRingtoneBottomSheet") as SetRingtoneBottomSheet
    }

    /**
     * In the tests below, indexes 0, 1, 2 and 3 set ringtone, notification, alarm and contact. The
     * tap goes to each row's contentView, not to the row itself.
     */
    private fun option(sheet: SetRingtoneBottomSheet, index: Int) =
        RingtoneHost.row(sheet.requireView().findViewById<RecyclerView>(R.id.listItem), index).findViewById<View>(R.id.contentView)

    /** A tap on a player button: the screen then shows and the player plays [tone]. */
    private fun tapThenShowsAndPlays(detail: DetailRingtoneActivity, button: View, tone: com.ow.rt07.model.ringtone.Ringtone) {
        button.performClick()
        serve()
        run(300)
        // The title on screen and the path held by DTPlayerManager must both match, so the screen
        // and the player agree on the current tone.
        assertEquals(tone.title, detail.binding.lbTitle.text.toString())
        assertEquals(tone.m4r, DTPlayerManager.path)
    }

    @Test
    fun detailPlaysThroughPlayerServiceWithTimeSeekPauseNextPrevious() {
        // openDetail returns the started screen and the list it was given; here tones[0] is the
        // tone that starts.
        val (detail, tones) = RingtoneHost.openDetail(AppHost.launch())
        val b = detail.binding
        serve()
        run(300)
        assertEquals(DTPlayerState.PLAYING, DTPlayerManager.state)
        assertEquals(tones[0].m4r, DTPlayerManager.path)
        assertEquals(tones[0].title, b.lbTitle.text.toString())
        assertEquals(View.VISIBLE, b.btnPause.visibility)
        // Any broadcast to the app with action PlayerService_prepare and isPrepared true counts; a
        // false or missing extra does not.
        assertTrue(shadowOf(RingtoneHost.app).broadcastIntents
            .any { it.action == "PlayerService_prepare" && it.getBooleanExtra("isPrepared", false) })

        // Seek position is given in milliseconds, while the seek bar and the time label below are
        // checked in whole seconds.
        DTPlayerManager.seek(detail, 1500)
        serve()
        run(800) // the next second's report: 1.5 s + 0.7 s
        // Progress counts seconds: 1.5 s plus 0.7 s is 2.2 s, shown as 2.
        assertEquals(2, b.seekBar.progress)
        // The expected label comes from the same minute() extension applied to 2, so this checks
        // the value and not the format.
        assertEquals(2.minute(), b.txtCurrentTime.text.toString())

        b.btnPause.performClick()
        serve()
        assertEquals(DTPlayerState.PAUSE, DTPlayerManager.state)
        assertEquals(View.VISIBLE, b.btnPlay.visibility)

        // Next moves from tones[0] to tones[1] and leaves the player playing, even though it was
        // paused.
        tapThenShowsAndPlays(detail, b.btnNext, tones[1])
        assertEquals(DTPlayerState.PLAYING, DTPlayerManager.state)

        // Previous goes back from tones[1] to tones[0].
        tapThenShowsAndPlays(detail, b.btnPrevious, tones[0])
    }

    /** Previous while the first tone is paused starts it again from the top and the screen shows it playing. */
    @Test
    fun previousWhilePausedOnTheFirstToneRestartsItAndShowsItPlaying() {
        val (detail, tones) = RingtoneHost.openDetail(AppHost.launch())
        val b = detail.binding
        serve()
        run(300)
        b.btnPause.performClick()
        serve()
        assertEquals(DTPlayerState.PAUSE, DTPlayerManager.state)
        assertEquals(View.VISIBLE, b.btnPlay.visibility)

        b.btnPrevious.performClick() // under 5 s into the first tone: restart it
        serve()
        run(300)
        // The path is still tones[0] and the state is PLAYING again, so previous kept the first
        // tone and resumed it.
        assertEquals(tones[0].m4r, DTPlayerManager.path)
        assertEquals(DTPlayerState.PLAYING, DTPlayerManager.state)
        assertEquals(View.VISIBLE, b.btnPause.visibility)
    }

    @Test
    fun nextOnTheLastToneWrapsToTheFirstWhichTheHeartThenStores() {
        val (detail, tones) = RingtoneHost.openDetail(AppHost.launch(), 2 + 2) // the last popular row of the page
        val b = detail.binding
        serve()
        run(300)
        // The opened row has to be the last entry of the list, which is what turns the next tap
        // into a wrap-around.
        assertEquals(tones.last().title, b.lbTitle.text.toString())

        // Next from the last tone wraps to tones[0] instead of stopping.
        tapThenShowsAndPlays(detail, b.btnNext, tones[0])
        assertEquals(DTPlayerState.PLAYING, DTPlayerManager.state)
        // The heart acts on the tone now on screen, so tones[0] is stored and the tone that was
        // first opened is not.
        b.btnFavorite.performClick()
        assertTrue(DBManager().isRingtoneFavorite(tones[0].id))
        assertFalse(DBManager().isRingtoneFavorite(tones.last().id))
    }

    @Test
    fun favouriteShowsInFavoritesTabAndUnfavouriteRemovesIt() {
        val main = AppHost.launch()
        val (detail, tones) = RingtoneHost.openDetail(main)
        // DBManager reports the favourite right after the tap, with no wait.
        detail.binding.btnFavorite.performClick()
        assertTrue(DBManager().isRingtoneFavorite(tones[0].id))

        // Changing the selected bottom item switches the nav host's primary fragment; idle(1)
        // comes before it is read.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.navigation_favorites
        AppHost.idle(1)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        val favorites = host.childFragmentManager.primaryNavigationFragment as FavoriteFragment
        // The favourites screen holds its ringtone list in a child fragment; single() fails unless
        // there is exactly one.
        val ringtones = favorites.childFragmentManager.fragments.filterIsInstance<RingtoneFavoriteFragment>().single()
        // The list must hold only the one favourited tone, compared by title.
        assertEquals(listOf(tones[0].title), ringtones.adapter.ringtones.map { it.title })

        run(700)
        // A second tap on the same heart clears the favourite.
        detail.binding.btnFavorite.performClick()
        assertFalse(DBManager().isRingtoneFavorite(tones[0].id))
    }

    @Test
    fun watchedRewardedAdDownloadsIntoMyTonesAndOffersToSetIt() {
        // A queued rewarded ad lets "Watch ads" go on to the download.
        TestAds.nextRewarded = RewardedAd()
        val (detail, tones) = RingtoneHost.openDetail(AppHost.launch())
        downloadedSheet(detail)
        // The tone is saved under its title plus ".m4r"; a non-empty file shows data was written.
        val file = RingtoneHost.myTone(detail, tones[0].title + ".m4r")
        assertTrue(file.length() > 0)
        assertEquals(1, AppPreferences.numberNewToneSave)
        // Once the set-ringtone sheet is up, no loading dialog may remain.
        assertNull(detail.supportFragmentManager.findFragmentByTag("LoadingDialog"))
    }

    @Test
    fun withoutAWatchedAdNothingIsDownloadedAndUpgradeOpensPremium() {
        // No rewarded ad is queued here, so the gate ends in the no-ads toast.
        val (detail, tones) = RingtoneHost.openDetail(AppHost.launch())
        shadowOf(RingtoneHost.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        throughGate(detail, detail.binding.btnDownload)
        AppHost.idle(1)
        assertEquals("No Ads to show :(", ShadowToast.getTextOfLatestToast())
        // Nothing is written and the saved-tone counter stays 0.
        assertFalse(RingtoneHost.myTone(detail, tones[0].title + ".m4r").exists())
        assertEquals(0, AppPreferences.numberNewToneSave)

        // Share opens the same gate sheet, whose upgrade button leads to SubActivity instead of an
        // ad.
        detail.binding.btnShare.performClick()
        run(100)
        val sheet = detail.supportFragmentManager.findFragmentByTag("DownloadFreeSheet") as DownloadFreeSheet
        sheet.requireView().findViewById<View>(R.id.btnUpgrade).performClick()
        assertEquals(SubActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedDownloadTakesTheLoadingDialogDown() {
        TestAds.nextRewarded = RewardedAd()
        val main = AppHost.launch()
        // The screen is started by hand here so its list can be altered first; the tap on row 2
        // only records the intent.
        RingtoneHost.row(RingtoneHost.home(main).binding.listRingtone, 2).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val tones = intent.getParcelableArrayListExtra<com.ow.rt07.model.ringtone.Ringtone>("ringtones")!!
        tones[0].m4r = "http://api.example:81/media/ringtone/999.m4r" // gone from the server
        // The altered list replaces the old extra in the same intent before the screen is built
        // from it.
        intent.putParcelableArrayListExtra("ringtones", tones)
        // setup() takes the activity through create, start and resume.
        val detail = Robolectric.buildActivity(DetailRingtoneActivity::class.java, intent).setup().get()
        shadowOf(RingtoneHost.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        throughGate(detail, detail.binding.btnDownload)
        AppHost.idle(3)
        // After the failed download the loading dialog must be gone, no set-ringtone sheet is
        // shown and the counter stays 0.
        assertNull(detail.supportFragmentManager.findFragmentByTag("LoadingDialog"))
        assertNull(detail.supportFragmentManager.findFragmentByTag("SetRingtoneBottomSheet"))
        assertEquals(0, AppPreferences.numberNewToneSave)
    }

    @Test
    fun watchedRewardedAdSharesTheFileThroughAChooser() {
        // Reading media creates the provider before the screen opens, so the shared stream can be
        // looked up in it.
        media
        TestAds.nextRewarded = RewardedAd()
        val (detail, tones) = RingtoneHost.openDetail(AppHost.launch())
        shadowOf(RingtoneHost.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        throughGate(detail, detail.binding.btnShare)
        AppHost.idle(3)
        // Sharing starts a chooser that wraps an ACTION_SEND intent; its EXTRA_STREAM Uri is
        // resolved through the media provider.
        val chooser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared copy must be the same length as the downloaded file.
        assertEquals(RingtoneHost.myTone(detail, tones[0].title + ".m4r").length(), media.file(stream).length())
    }

    @Test
    fun setAsRingtoneNotificationAlarmOnlyOnceSettingsMayBeWritten() {
        media
        TestAds.nextRewarded = RewardedAd()
        val (detail, _) = RingtoneHost.openDetail(AppHost.launch())
        val sheet = downloadedSheet(detail)
        // The shadow AppOpsManager sets WRITE_SETTINGS for this app's uid and package;
        // MODE_DEFAULT leaves it neither allowed nor refused.
        val appOps = shadowOf(detail.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), detail.packageName, AppOpsManager.MODE_DEFAULT)

        option(sheet, 0).performClick() // as installed, the app may not write settings: it asks for it
        // Without the permission the tap opens the system screen for writing settings and the
        // default ringtone stays unset.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(detail).nextStartedActivity.action)
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_RINGTONE))

        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), detail.packageName, AppOpsManager.MODE_ALLOWED)
        run(700)
        // With the permission, rows 0, 1 and 2 are tapped in turn, and each tap inserts its own
        // media row.
        option(sheet, 0).performClick()
        option(sheet, 1).performClick()
        option(sheet, 2).performClick()
        // uris[i] is matched to the i-th tap, so this relies on media.rows keeping insertion
        // order.
        val uris = media.rows.keys.toList()
        assertEquals(3, uris.size)
        assertEquals(uris[0], RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_RINGTONE))
        assertEquals(uris[1], RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_NOTIFICATION))
        assertEquals(uris[2], RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_ALARM))
        // The ringtone's row carries IS_RINGTONE set to true.
        assertEquals(true, media.rows[uris[0]]!!.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE))
        // The inserted media file must match the downloaded file in length.
        assertEquals(RingtoneHost.myTone(detail, sheet.ringtone.title).length(), media.file(uris[0]).length())
    }

    /** With "modify system settings" allowed but no storage permission, the downloaded tone still becomes the ringtone. */
    @Test
    fun setAsRingtoneNeedsOnlyTheSettingsPermissionNotStorage() {
        media
        TestAds.nextRewarded = RewardedAd()
        val (detail, _) = RingtoneHost.openDetail(AppHost.launch())
        val sheet = downloadedSheet(detail)
        // Android 11+ gives this app no storage write permission; writing settings is what it needs.
        shadowOf(RingtoneHost.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // After storage write is denied, only WRITE_SETTINGS is allowed; the download has already
        // finished by then.
        shadowOf(detail.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), detail.packageName, AppOpsManager.MODE_ALLOWED)

        option(sheet, 0).performClick()

        // single() needs exactly one media row, and the default ringtone must point at it.
        assertEquals(media.rows.keys.single(), RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    fun setAsContactRingtoneFromThePickedContact() {
        media
        // The contacts provider built here records updates, so the contact's new ringtone can be
        // read back.
        val contacts = Robolectric.buildContentProvider(ContactsHost::class.java).create(ContactsContract.AUTHORITY).get()
        TestAds.nextRewarded = RewardedAd()
        val (detail, _) = RingtoneHost.openDetail(AppHost.launch())
        val sheet = downloadedSheet(detail)
        shadowOf(RingtoneHost.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

        // Row 3 opens a picker for phone contacts and waits for its result.
        option(sheet, 3).performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.intent.type)
        // The returned data Uri names data row 7, as if that entry had been picked.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.parse("content://com.android.contacts/data/7")))
        run(100)

        // Exactly one contact update is expected: its Uri has lk7 as the third path segment, and
        // its values carry the media row's Uri as CUSTOM_RINGTONE.
        val (contact, values) = contacts.updates.single()
        assertEquals("lk7", contact.pathSegments[2])
        assertEquals(media.rows.keys.single().toString(), values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE))
    }

    /** The detail screen, once closed, leaves no receiver with the system. */
    @Test
    fun aClosedDetailLeavesNoReceiver() {
        RingtoneHost.openDetail(AppHost.launch())
        // RingtoneHost.detail holds the screen opened just above, and AppHost.close closes it
        // through its back button.
        AppHost.close(RingtoneHost.detail, R.id.btnBack)
        // No receiver of DetailRingtoneActivity may remain registered once the screen is closed.
        assertEquals(0, AppHost.receiversOf(DetailRingtoneActivity::class.java))
    }
}
