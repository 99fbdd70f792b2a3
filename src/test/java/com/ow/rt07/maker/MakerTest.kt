/*
 * Drives each job of the Creative tab end to end on a Robolectric device, starting from the
 * launcher intent. Real songs and videos are made with ffmpeg; pickers, ads, permissions and
 * contacts are answered through MakerHost and TestAds. Each test starts from MakerHost.prepare and
 * TestAds.reset, then taps views on the current nav screen. It waits with idleUntil for files the
 * app writes under its Music and MyTones folders, or for its loading dialog to go. Output lengths
 * are measured with ffprobe, so ffmpeg and ffprobe must both be on the PATH.
 */
package com.ow.rt07.maker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.TestAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.nex3z.notificationbadge.NotificationBadge
import com.ow.rt07.AppHost
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.model.VideoLocal
import com.ow.rt07.ui.main.maker.MakerFragment
import com.ow.rt07.ui.main.maker.choosefile.ChooseAudioActivity
import com.ow.rt07.ui.main.maker.choosefile.ChooseFileFragment
import com.ow.rt07.ui.main.maker.mix_maker.MixFragment
import com.ow.rt07.ui.main.maker.mix_maker.mixMaker.SuperMixMakerFragment
import com.ow.rt07.ui.main.maker.mytone.MytoneActivity
import com.ow.rt07.ui.main.maker.recorder.RecordFragment
import com.ow.rt07.ui.main.maker.super_tunermaker.TuneMakerFragment
import com.ow.rt07.ui.main.maker.videoSelect.ChooseVideoActivity
import com.ow.rt07.ui.main.maker.videoSelect.ConvertVideoFragment
import com.ow.rt07.ui.main.maker.videoSelect.PreviewVideoActivity
import com.jaygoo.widget.RangeSeekBar
import androidx.navigation.fragment.findNavController
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.MakerFragmentDirections
import com.ow.rt07.ui.main.maker.choosefile.ChooseFileFragmentDirections
import com.ow.rt07.ui.main.maker.choosefile.wifitransfer.WifiTransferFragment
import com.ow.rt07.ui.main.maker.recorder.RecorderFragment
import com.ow.rt07.ui.main.maker.super_tunermaker.SuperTuneMakerFragment
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/** The Creative tab's jobs, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [ProbingRetriever::class])
class MakerTest {
    /**
     * Set by each test from MakerHost.creative, or again from the controller after a recreate; the
     * helpers below read it.
     */
    private lateinit var main: MainActivity
    /**
     * The folder where the app's working files are expected: extracted audio, previews, recordings
     * and mix parts. It is resolved against the current activity each time.
     */
    private val music get() = File(main.getExternalFilesDir(null), "Music")
    /**
     * Where saved tones are expected, again resolved from the current activity.
     */
    private val myTones get() = File(main.getExternalFilesDir(null), "MyTones")

    /**
     * Ads are reset before and after each test so a queued ad never carries over into the next
     * one.
     */
    @Before fun host() { MakerHost.prepare(); TestAds.reset() }
    @After fun clean() { TestAds.reset() }

    private fun screen(): Fragment? = MakerHost.current(main)
    /**
     * Clicks the view with this id under root, by default the current screen's view, then runs the
     * looper a second. A null root or an unknown id throws.
     */
    private fun tap(id: Int, root: View? = screen()?.view) {
        root!!.findViewById<View>(id).performClick(); AppHost.idle(1)
    }
    /**
     * Looked up by tag in the activity's fragment manager; null when no such dialog is there.
     */
    private fun dialog(tag: String) = main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    private fun loading() = main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "LoadingDialog" && it.isAdded }
    /**
     * Types the name into the dialog's name field and taps its save button.
     */
    private fun nameAndSave(d: DialogFragment, name: String) {
        d.requireView().findViewById<EditText>(R.id.tftName).setText(name)
        tap(R.id.btnSave, d.requireView())
    }
    /** A finger's tap: down and up on the view, which a disabled view ignores. */
    private fun touchTap(v: View) {
        // Both events share one down time; the up comes 50 ms later, at the view's centre. Each
        // event is recycled once dispatched.
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            val e = MotionEvent.obtain(t, t + i * 50L, action, v.width / 2f, v.height / 2f, 0)
            v.dispatchTouchEvent(e); e.recycle()
        }
        AppHost.idle(1)
    }
    /**
     * A row's own menu, as a person uses it: a tap on the row's more button shows the menu in a
     * popup window; the item with this title is tapped in the popup's list.
     */
    private fun rowMenu(activity: Activity, list: RecyclerView, i: Int, title: String) {
        // The window manager's shadow lists every attached window root, so the popup appears as a
        // root that was not there before.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        val before = windows.views.toSet()
        // The tap on the row's btnFavorite view is what opens the menu here.
        row(list, i, R.id.btnFavorite)
        // Exactly one new window must appear; none or several fails and names the row.
        val popup = windows.views.singleOrNull { it !in before } ?: error("no menu shown for row $i")
        // The menu items sit in the popup's single ListView, found by walking every descendant.
        val items = listOfViews(popup).filterIsInstance<ListView>().single()
        // Exactly one item may carry the title.
        val at = (0 until items.adapter.count).single { (items.adapter.getItem(it) as MenuItem).title.toString() == title }
        // Child views are indexed from the first visible position: item 3 with item 1 first
        // visible is child 2.
        items.performItemClick(items.getChildAt(at - items.firstVisiblePosition), at, items.adapter.getItemId(at))
        AppHost.idle(1)
        assertFalse("the menu closes after its item is tapped", popup.isAttachedToWindow)
    }
    /**
     * Depth-first: the view itself, then each child's subtree in order.
     */
    private fun listOfViews(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { listOfViews(g.getChildAt(it)) } } ?: emptyList())
    private fun row(list: RecyclerView, i: Int, id: Int? = null) {
        // The view holder must be bound; a position off screen gives null and throws, which is why
        // a later test scrolls to an option first.
        val item = list.findViewHolderForAdapterPosition(i)!!.itemView
        (if (id == null) item else item.findViewById(id)).performClick(); AppHost.idle(1)
    }
    /**
     * Returns the current screen once it is a T, failing after the time limit.
     */
    private inline fun <reified T> waitScreen(seconds: Long = 10): T {
        MakerHost.idleUntil(seconds, T::class.java.simpleName) { screen() is T }
        return screen() as T
    }
    /**
     * Answers the song picker: chooses the row at index through its rootView, then presses Done.
     */
    private fun pickSong(from: Activity, index: Int) = MakerHost.answer(from, ChooseAudioActivity::class.java) {
        val list = it.findViewById<RecyclerView>(R.id.listAudio)
        row(list, index, R.id.rootView)
        it.findViewById<View>(R.id.btnDone).performClick()
    }
    /**
     * The waveform counts as drawn once the container holds more than two children and no loading
     * dialog is showing.
     */
    private fun waveDrawn(t: TuneMakerFragment) =
        t.requireView().findViewById<android.view.ViewGroup>(R.id.container).childCount > 2 && !loading()

    @Test
    fun hubShowsTheNewTonesBadgeAndOpensMyTones() {
        // Set before the tab opens, so the hub reads 3 when its view is built.
        AppPreferences.numberNewToneSave = 3
        main = MakerHost.creative()
        val maker = screen() as MakerFragment
        val badge = maker.requireView().findViewById<NotificationBadge>(R.id.badge)
        assertEquals("3", badge.textView.text.toString())
        tap(R.id.btn_myTones)
        // nextStartedActivity consumes the recorded start. MytoneActivity is then built by hand,
        // and its setup alone brings the count to 0.
        assertEquals(MytoneActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        Robolectric.buildActivity(MytoneActivity::class.java).setup()
        assertEquals(0, AppPreferences.numberNewToneSave)
    }

    @Test
    fun songFromTheDeviceIsTrimmedPreviewedWithEffectsAndSavedBehindItsGate() {
        // Songs of 10 s and 30 s; only the 30 s one should reach the picker's list.
        MakerHost.addMedia(MakerHost.song("Short", 10))
        MakerHost.addMedia(MakerHost.song("Morning", 30))
        main = MakerHost.creative()
        tap(R.id.btnCutter)
        waitScreen<ChooseFileFragment>()
        tap(R.id.btnGoToFileManager)
        MakerHost.answer(main, ChooseAudioActivity::class.java) {
            val list = it.findViewById<RecyclerView>(R.id.listAudio)
            assertEquals("only songs of 20 s or more", 1, list.adapter!!.itemCount)
            row(list, 0, R.id.rootView)
            it.findViewById<View>(R.id.btnDone).performClick()
        }
        val maker = waitScreen<TuneMakerFragment>()
        // The waveform is generated in the background, so up to 30 s is allowed.
        MakerHost.idleUntil(30, "waveform") { waveDrawn(maker) }

        // Fade-in, an effect, then play: the preview written to Music is audio_echo.mp3.
        tap(R.id.btnFadeIn); tap(R.id.btnEffect); tap(R.id.btnPlay)
        MakerHost.idleUntil(30, "preview") { !loading() && File(music, "audio_echo.mp3").exists() }
        // 20 s trimmed; the echo adds its 1.8 s tail.
        assertEquals(21.8, MakerHost.probeMs(File(music, "audio_echo.mp3").path)!! / 1000.0, 0.5)

        // A trim of 20 s: the gate. No ad to give: nothing is saved.
        tap(R.id.btnSave)
        // Queued only now: this first Watch finds no loaded ad and shows the toast, and the queued
        // ad becomes the one the second sheet shows.
        TestAds.nextRewarded = RewardedAd()
        tap(R.id.btnWatchAds, dialog("DownloadFreeSheet")!!.requireView())
        assertEquals("No Ads to show :(", ShadowToast.getTextOfLatestToast())
        // No name dialog: without the ad, nothing gets saved.
        assertNull(dialog("saveRingtoneFragment"))
        // Watched to the end: the name dialog, then the tone in My Tones.
        tap(R.id.btnSave)
        tap(R.id.btnWatchAds, dialog("DownloadFreeSheet")!!.requireView())
        nameAndSave(dialog("saveRingtoneFragment")!!, "Wake")
        // The saved tone keeps the preview's length: the 20 s trim plus the 1.8 s echo tail,
        // within half a second.
        MakerHost.idleUntil(30, "saved tone") { File(myTones, "Wake.mp3").exists() && !loading() }
        assertEquals(21.8, MakerHost.probeMs(File(myTones, "Wake.mp3").path)!! / 1000.0, 0.5)
    }

    @Test
    fun videoChosenWithPreviewGivesItsAudioToTheMaker() {
        // A 22 s video with a sound track, registered as a video row.
        MakerHost.addMedia(MakerHost.video("Holiday", 22), video = true)
        main = MakerHost.creative()
        tap(R.id.btnCutter)
        waitScreen<ChooseFileFragment>()
        tap(R.id.btnGoToVideoManager)
        MakerHost.answer(main, ChooseVideoActivity::class.java) { chooser ->
            val list = chooser.findViewById<RecyclerView>(R.id.listVideo)
            // The video list fills asynchronously; the test waits until its one row is bound.
            MakerHost.idleUntil(10, "video list") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
            row(list, 0, R.id.rootAvatarView)
            // The preview is a second picker started from the first. Its Done hands the choice to
            // ChooseVideoActivity before that one answers main.
            MakerHost.answer(chooser, PreviewVideoActivity::class.java) { it.findViewById<View>(R.id.btnDone).performClick() }
        }
        val maker = waitScreen<TuneMakerFragment>(30)
        // The audio is extracted into Music under the video's title, with the video's 22 s length.
        val audio = File(music, "Holiday.mp3")
        assertEquals(22.0, MakerHost.probeMs(audio.path)!! / 1000.0, 0.5)
        MakerHost.idleUntil(30, "waveform") { waveDrawn(maker) }
        // A preview with an effect keeps the source it cuts from, so it can be played again.
        tap(R.id.btnEffect); tap(R.id.btnPlay)
        MakerHost.idleUntil(30, "preview") { !loading() && File(music, "audio_echo.mp3").exists() }
        // The extracted source must still be there after the preview.
        assertTrue(audio.exists())
    }

    @Test
    fun videoConvertedToMp3IsSavedAfterItsRewardThenOpensInTheCutter() {
        val clip = MakerHost.video("Party", 21)
        MakerHost.addMedia(clip, video = true)
        // Queued before the hub opens, so the Save after a successful conversion shows it;
        // adsReward is null once it has been shown.
        TestAds.nextRewarded = RewardedAd()
        main = MakerHost.creative()
        // Opens the video picker from the hub and chooses row 0. then runs after the choice but
        // before Done, so a test can act in between.
        fun chooseVideo(then: () -> Unit = {}) {
            tap(R.id.btnConvertVideo)
            MakerHost.answer(main, ChooseVideoActivity::class.java) { chooser ->
                val list = chooser.findViewById<RecyclerView>(R.id.listVideo)
                MakerHost.idleUntil(10, "video list") { list.findViewHolderForAdapterPosition(0) != null }
                row(list, 0, R.id.contentView)
                then()
                chooser.findViewById<View>(R.id.btnDone).performClick()
            }
        }
        // The file goes away once chosen: the conversion fails, and Save and the cutter stay out of reach.
        chooseVideo { clip.delete() }
        // The conversion screen opens even though the file is gone, and Save starts disabled.
        val failed = waitScreen<ConvertVideoFragment>()
        val failedSave = failed.requireView().findViewById<View>(R.id.btnSaveToMyTone)
        assertFalse("Save before any conversion", failedSave.isEnabled)
        // The failure is seen through the fragment's log tag: a message starting with Failed.
        MakerHost.idleUntil(30, "failed conversion") {
            ShadowLog.getLogsForTag("ConvertVideoFragment").any { it.msg.startsWith("Failed") }
        }
        assertFalse(failedSave.isEnabled)
        assertFalse(failed.requireView().findViewById<View>(R.id.btnMp3Cutter).isEnabled)
        // A finger tap rather than performClick, since performClick fires the click listener even
        // on a disabled view.
        touchTap(failedSave)
        assertNull("a tap on Save after a failed conversion offers nothing to save", dialog("saveRingtoneFragment"))
        assertTrue(screen() is ConvertVideoFragment)
        // Back returns to the hub before the second try.
        tap(R.id.btnBack)
        waitScreen<MakerFragment>()
        // The video is back: its conversion succeeds.
        MakerHost.video("Party", 21)
        chooseVideo()
        val convert = waitScreen<ConvertVideoFragment>()
        // Save is enabled once the conversion has finished.
        MakerHost.idleUntil(30, "conversion") { convert.requireView().findViewById<View>(R.id.btnSaveToMyTone).isEnabled }
        tap(R.id.btnSaveToMyTone)
        assertNull("the rewarded ad was shown", com.ow.rt07.utils.ads.AdmobObject.adsReward)
        // The name dialog is looked for in the activity first, then among the conversion screen's
        // child fragments.
        nameAndSave(dialog("saveRingtoneFragment") ?: convert.childFragmentManager.fragments.first { it is DialogFragment } as DialogFragment, "Party tone")
        MakerHost.idleUntil(10, "saved") { File(myTones, "Party tone.mp3").exists() }
        // One new tone saved, so the hub's new-tone count is 1.
        assertEquals(1, AppPreferences.numberNewToneSave)
        tap(R.id.btn_myTones)
        assertEquals(MytoneActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The cutter button opens the converted audio in the tune maker.
        tap(R.id.btnMp3Cutter)
        val maker = waitScreen<TuneMakerFragment>()
        MakerHost.idleUntil(30, "waveform") { waveDrawn(maker) }
    }

    @Test
    fun mixOfTwoSongsIsPreviewedEachAndTogetherThenSaved() {
        // Two 25 s tones of different pitches, 300 Hz and 900 Hz, picked below in the order added.
        MakerHost.addMedia(MakerHost.song("Low", 25, 300))
        MakerHost.addMedia(MakerHost.song("High", 25, 900))
        main = MakerHost.creative()
        tap(R.id.btnMerge)
        waitScreen<MixFragment>()
        tap(R.id.btnPickFile1); pickSong(main, 0)
        tap(R.id.btnPickFile2); pickSong(main, 1)
        tap(R.id.btnTunnerMaker)
        val mix = waitScreen<SuperMixMakerFragment>()
        // Waits until no loading dialog shows and the left strip holds children.
        MakerHost.idleUntil(30, "waveforms") { !loading() && mix.requireView().findViewById<android.view.ViewGroup>(R.id.leftLinear).childCount > 0 }
        // Up to 20 s a part: the gate.
        tap(R.id.btnSave)
        // At the default length, Save opens the ad sheet; it is dismissed so the mix can be
        // shortened instead.
        assertTrue(dialog("DownloadFreeSheet")!!.isAdded)
        dialog("DownloadFreeSheet")!!.dismiss()
        // Shortening to progress 0 keeps the mix below the gate, so the later Save goes straight
        // to the name dialog.
        mix.requireView().findViewById<RangeSeekBar>(R.id.seekBarMaxLength).setProgress(0f) // 10 s
        AppHost.idle(1)
        // The second song is selected and prepared before the combined play.
        tap(R.id.btnSong2)
        MakerHost.idleUntil(30, "song 2") { !loading() }
        tap(R.id.btnPlay)
        MakerHost.idleUntil(30, "mix") { !loading() }
        // singleFile1.mp3 and singleFile2.mp3 are the two cut parts, and cache.mp3 is their join.
        val parts = listOf("singleFile1.mp3", "singleFile2.mp3").map { MakerHost.probeMs(File(music, it).path)!! }
        // Each strip holds half the screen, so each part is half the chosen maximum.
        parts.forEach { assertEquals(5.0, it / 1000.0, 0.5) }
        // The join lasts as long as its parts together, within 0.2 s: 5 + 5 = 10 s.
        val mixed = MakerHost.probeMs(File(music, "cache.mp3").path)!!
        assertEquals(parts.sum() / 1000.0, mixed / 1000.0, 0.2)
        tap(R.id.btnSave)
        nameAndSave(dialog("saveRingtoneFragment")!!, "Duet")
        MakerHost.idleUntil(30, "saved mix") { File(myTones, "Duet.mp3").exists() && !loading() }
        val saved = MakerHost.probeMs(File(myTones, "Duet.mp3").path)!! / 1000.0
        assertEquals(mixed / 1000.0, saved, 0.2)
        // The chosen maximum is the whole mix: 10 s, split between the two parts.
        assertEquals(10.0, saved, 0.5)
    }

    /** From the Creative hub: opens the recorder, records about 3 s and stops; returns the recording once it can be read. */
    private fun recordThreeSeconds(): File {
        // Opens the recorder only when it is not already the screen, so this helper can be called
        // again from the recorder.
        if (screen() !is RecordFragment) {
            tap(R.id.btnRecord)
            waitScreen<RecordFragment>()
        }
        // The same button starts and stops recording. Microphone delivers samples no faster than
        // real time, so 3 s of sleep gives about 3 s of audio.
        tap(R.id.btnRecord)
        Thread.sleep(3000)
        tap(R.id.btnRecord)
        val recording = File(music, "recording.mp3")
        // Waits until the file exists and ffprobe can read a duration from it.
        MakerHost.idleUntil(20, "recording") { recording.exists() && MakerHost.probeMs(recording.path) != null }
        return recording
    }

    @Test
    fun voiceIsRecordedPlayedSavedAndOpenedInTheMakerFrom20Seconds() {
        main = MakerHost.creative()
        val recording = recordThreeSeconds()
        // Accepts anything from 2.5 s to 8 s for the 3 s recording.
        assertTrue(MakerHost.probeMs(recording.path)!! in 2500L..8000L)
        AppHost.idle(1)
        tap(R.id.btnPlayRecord)
        tap(R.id.btnSave)
        nameAndSave(dialog("saveRecordFragment")!!, "Memo")
        // The save writes straight into MyTones under the typed name, and the set-ringtone sheet
        // follows.
        assertTrue(File(myTones, "Memo.mp3").exists())
        assertTrue(main.supportFragmentManager.fragments.any { it.javaClass.simpleName == "SetRingtoneBottomSheet" })
        // The recording is shorter than 20 s, so the maker is refused and the error dialog opens
        // instead.
        tap(R.id.btnGoToMaker)
        assertTrue("under 20 s stays out of the maker", screen() is RecordFragment)
        tap(R.id.btnClose, dialog("errorAfterSelectFileFragment")!!.requireView())
        // Closing that error dialog deletes the recording.
        assertFalse("the short recording is reset", recording.exists())
        // 21 s more: into the maker.
        tap(R.id.btnRecord)
        // 21 s of paced microphone input; the wait below needs more than 20000 ms in the file.
        Thread.sleep(21000)
        tap(R.id.btnRecord)
        MakerHost.idleUntil(30, "long recording") { (MakerHost.probeMs(recording.path) ?: 0) > 20000 }
        AppHost.idle(1)
        tap(R.id.btnGoToMaker)
        val maker = waitScreen<TuneMakerFragment>()
        MakerHost.idleUntil(30, "waveform") { waveDrawn(maker) }
    }

    @Test
    fun myTonesListsPlaysSharesSetsAndDeletes() {
        main = MakerHost.creative()
        // Two tones placed straight into MyTones: 5 s and 6 s of lavfi's default sine.
        myTones.mkdirs()
        MakerHost.ffmpeg("-f", "lavfi", "-i", "sine=duration=5", File(myTones, "Bell.mp3").path)
        MakerHost.ffmpeg("-f", "lavfi", "-i", "sine=duration=6", File(myTones, "Chime.mp3").path)
        tap(R.id.btn_myTones)
        // My Tones is built from the intent main started.
        val tones = Robolectric.buildActivity(MytoneActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.idle(1)
        val list = tones.findViewById<RecyclerView>(R.id.listTonesView)
        assertEquals(2, list.adapter!!.itemCount)
        row(list, 0, R.id.actionPlay)
        rowMenu(tones, list, 0, "Share")
        val share = shadowOf(tones).nextStartedActivity
        // Share starts a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        rowMenu(tones, list, 0, "Set")
        val sheet = tones.supportFragmentManager.fragments.first { it.javaClass.simpleName == "SetRingtoneBottomSheet" }
        // The sheet's first option makes the tone the default ringtone, whose URI then points into
        // the media store.
        row(sheet.requireView().findViewById(R.id.listItem), 0, R.id.contentView)
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(tones, RingtoneManager.TYPE_RINGTONE).toString().startsWith("content://media"))
        // As a contact's ringtone: the contact the user picks gets the tone.
        val contacts = MakerHost.contacts()
        rowMenu(tones, list, 0, "Set")
        // An earlier sheet may still be among the fragments, so the last one is taken.
        val contactSheet = tones.supportFragmentManager.fragments.last { it.javaClass.simpleName == "SetRingtoneBottomSheet" }
        val options = contactSheet.requireView().findViewById<RecyclerView>(R.id.listItem)
        // Option 3 is scrolled into view first, so its view holder is bound.
        options.scrollToPosition(3); AppHost.idle(1)
        row(options, 3, R.id.contentView)
        // The picker's answer is data row 7, which ContactsProvider resolves to lookup key lk7.
        MakerHost.pickContact(tones)
        // Exactly one contact update is expected, and the segment at index 2 of its URI must be
        // the lookup key.
        val (contact, values) = contacts.updates.single()
        assertEquals("lk7", contact.pathSegments[2])
        // The custom ringtone is a media URI. Its id leads back to the MediaProvider row, and from
        // there to the file written on insert.
        val media = Uri.parse(values.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE))
        val copy = File(MediaProvider.rows.single { it["_id"] == media.lastPathSegment!!.toLong() }["_data"] as String)
        // That file must match one of the tones in MyTones byte for byte.
        assertTrue("the contact's ringtone holds the tone", myTones.listFiles()!!.any { it.readBytes().contentEquals(copy.readBytes()) })
        rowMenu(tones, list, 1, "Delete")
        // The delete confirmation is the latest alert dialog; its positive button deletes the
        // tone.
        val alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog?
            ?: error("no delete confirmation")
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); AppHost.idle(1)
        // The row is gone both from disk and from the list.
        assertEquals(1, myTones.listFiles()!!.size)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun screensOnlyNavigationReachesOpenAndWork() {
        // Not registered in the media store; the tuner gets it by path through navigation.
        val song = MakerHost.song("Night", 25)
        main = MakerHost.creative()
        // Screens the hub has no button for are reached through the nav controller's generated
        // actions.
        val nav = (screen() as MakerFragment).findNavController()
        nav.navigate(MakerFragmentDirections.actionToRecorder()); AppHost.idle(1)
        waitScreen<RecorderFragment>()
        tap(R.id.btnBack)
        waitScreen<MakerFragment>()
        tap(R.id.btnCutter)
        waitScreen<ChooseFileFragment>().findNavController().navigate(ChooseFileFragmentDirections.actionToWifiTransfer())
        waitScreen<WifiTransferFragment>()
        // Done on the transfer screen returns to the file chooser.
        tap(R.id.btnDone)
        waitScreen<ChooseFileFragment>().findNavController()
            .navigate(ChooseFileFragmentDirections.actionToSuperTuneMaker(Ringtone(0, "Night", "Tester", 25000, song.path, 0, 0), song.path))
        val tuner = waitScreen<SuperTuneMakerFragment>()
        // The waveform is drawn once the container holds more than two children.
        MakerHost.idleUntil(30, "waveform") { tuner.requireView().findViewById<android.view.ViewGroup>(R.id.container).childCount > 2 }
        tap(R.id.btnPlay)
        // The tuner's preview file is effect.mp3 in Music.
        MakerHost.idleUntil(30, "preview") { File(music, "effect.mp3").exists() }
    }

    @Test
    fun failedFfmpegRunIsReportedAndTheLoadingDialogGoes() {
        val clip = MakerHost.video("Gone", 21)
        MakerHost.addMedia(clip, video = true)
        main = MakerHost.creative()
        tap(R.id.btnCutter)
        waitScreen<ChooseFileFragment>()
        tap(R.id.btnGoToVideoManager)
        MakerHost.answer(main, ChooseVideoActivity::class.java) { chooser ->
            val list = chooser.findViewById<RecyclerView>(R.id.listVideo)
            MakerHost.idleUntil(10, "video list") { list.findViewHolderForAdapterPosition(0) != null }
            row(list, 0, R.id.contentView)
            // The file goes away after it was chosen (e.g. removed from the card): ffmpeg fails.
            clip.delete()
            chooser.findViewById<View>(R.id.btnDone).performClick()
        }
        // However ffmpeg fails, the loading dialog must close and the file chooser must stay the
        // screen.
        MakerHost.idleUntil(20, "loading dialog dismissed") { !loading() }
        assertTrue(screen() is ChooseFileFragment)
    }

    /** With an interstitial loaded, one system back from Mix & Match shows the ad and returns to the Creative hub. */
    @Test
    fun systemBackFromMixWithAnInterstitialReturnsToTheCreativeHub() {
        // The interstitial is queued before launch, so one is loaded by the time the mix screen is
        // open.
        TestAds.nextInterstitial = InterstitialAd()
        main = MakerHost.creative()
        tap(R.id.btnMerge)
        waitScreen<MixFragment>()
        // Remote config is changed for this test only, through copy. Both it and the loaded ad are
        // restored in finally, so no other test sees them.
        val tools = RTRemoteConfig.tools
        RTRemoteConfig.tools = tools.copy(full_mixandmatch_start = 1)
        try {
            assertTrue("an interstitial is loaded", AdmobObject.adsFull != null)
            // The system back, not the screen's own back button.
            main.onBackPressedDispatcher.onBackPressed()
            AppHost.idle(1)
            assertTrue("one back leaves only the mix screen", screen() is MakerFragment)
        } finally {
            RTRemoteConfig.tools = tools
            AdmobObject.adsFull = null
        }
    }

    /** Leaving the conversion screen before the conversion starts does not crash the app. */
    @Test
    fun leavingTheConversionBeforeItStartsDoesNotCrash() {
        val clip = MakerHost.video("Quick", 21)
        MakerHost.addMedia(clip, video = true)
        main = MakerHost.creative()
        tap(R.id.btnConvertVideo)
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChooseVideoActivity::class.java.name, picker.intent.component!!.className)
        // The choice is answered directly with a VideoLocal extra, without running the picker
        // activity.
        val video = VideoLocal(title = "Quick", artist = "Tester", thumbnailVideo = clip.path, duration = 21)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("video", video))
        // The conversion screen opens 200 ms after the choice; its conversion starts 1 s after that.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS)
        // At 300 ms the conversion screen is showing, but its conversion, due a second later, has
        // not started.
        val convert = screen() as ConvertVideoFragment
        convert.requireView().findViewById<View>(R.id.btnBack).performClick()
        // Two more seconds pass the moment the conversion would have started; the hub must be back
        // and nothing may have thrown.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        assertTrue(screen() is MakerFragment)
    }

    /** Allowing only reading storage (Android 11+ never grants writing) opens the video picker. */
    @Test
    fun convertVideoOpensThePickerWhenOnlyReadingIsAllowed() {
        main = MakerHost.creative()
        val app = RuntimeEnvironment.getApplication()
        // Both storage permissions are denied, so the tap has to ask for them.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(R.id.btnConvertVideo)
        // The last permission request main made, holding its request code and the permissions
        // asked for.
        val ask = shadowOf(main).lastRequestedPermission ?: error("no permission request")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The result is delivered by hand: READ granted and every other requested permission
        // denied.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
            ask.requestedPermissions.map {
                if (it == Manifest.permission.READ_EXTERNAL_STORAGE) PackageManager.PERMISSION_GRANTED
                else PackageManager.PERMISSION_DENIED
            }.toIntArray())
        AppHost.idle(1)
        assertEquals(ChooseVideoActivity::class.java.name,
            shadowOf(main).nextStartedActivityForResult?.intent?.component?.className)
    }

    /** A dialog of the recorder left open while the system rebuilds the app closes, and the recorder stays. */
    @Test
    fun recorderDialogsLeftOpenCloseWhenTheSystemRebuildsTheApp() {
        main = MakerHost.creative()
        // Each pair is a recorder button and the tag of the dialog it opens.
        for ((button, tag) in listOf(R.id.btnSave to "saveRecordFragment", R.id.btnResetRecord to "confirmFragment",
                R.id.btnGoToMaker to "errorAfterSelectFileFragment")) {
            // The earlier recording is deleted so recordThreeSeconds waits for a fresh file.
            File(music, "recording.mp3").delete()
            recordThreeSeconds()
            AppHost.idle(1)
            tap(button)
            assertTrue(tag, dialog(tag)!!.isAdded)
            // recreate() destroys and rebuilds the activity, so main must be read again from the
            // controller.
            AppHost.main.recreate()
            main = AppHost.main.get()
            AppHost.idle(1)
            // The dialog does not come back after the rebuild, and the recorder is still the
            // screen.
            assertNull(tag, dialog(tag))
            assertTrue(screen() is RecordFragment)
        }
    }

    /** The tune maker's name dialog left open while the system rebuilds the app closes, and the maker stays. */
    @Test
    fun theTuneMakerSaveDialogLeftOpenClosesWhenTheSystemRebuildsTheApp() {
        MakerHost.addMedia(MakerHost.song("Morning", 30))
        main = MakerHost.creative()
        tap(R.id.btnCutter)
        waitScreen<ChooseFileFragment>()
        tap(R.id.btnGoToFileManager)
        // The one song in the store is row 0.
        pickSong(main, 0)
        val maker = waitScreen<TuneMakerFragment>()
        MakerHost.idleUntil(30, "waveform") { waveDrawn(maker) }
        // Its gate, as in the save case: the ad loads on the first sheet and is watched on the second.
        tap(R.id.btnSave)
        TestAds.nextRewarded = RewardedAd()
        tap(R.id.btnWatchAds, dialog("DownloadFreeSheet")!!.requireView())
        tap(R.id.btnSave)
        tap(R.id.btnWatchAds, dialog("DownloadFreeSheet")!!.requireView())
        assertTrue(dialog("saveRingtoneFragment")!!.isAdded)
        // The rebuild comes while the name dialog is open.
        AppHost.main.recreate()
        main = AppHost.main.get()
        AppHost.idle(1)
        assertNull(dialog("saveRingtoneFragment"))
        assertTrue(screen() is TuneMakerFragment)
    }

    /** My Tones and the song picker, once closed, leave no receiver with the system. */
    @Test
    fun closedMyTonesAndSongPickerLeaveNoReceiver() {
        main = MakerHost.creative()
        tap(R.id.btn_myTones)
        // Closes My Tones with its back button; after destroy, no receiver whose class is nested
        // in MytoneActivity may remain.
        AppHost.close(Robolectric.buildActivity(MytoneActivity::class.java, shadowOf(main).nextStartedActivity).setup(), R.id.btnBack)
        assertEquals(0, AppHost.receiversOf(MytoneActivity::class.java))
        tap(R.id.btnCutter)
        waitScreen<ChooseFileFragment>()
        tap(R.id.btnGoToFileManager)
        // The song picker was started for a result, so its intent comes from
        // nextStartedActivityForResult.
        AppHost.close(Robolectric.buildActivity(ChooseAudioActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup(), R.id.btnBack)
        assertEquals(0, AppHost.receiversOf(ChooseAudioActivity::class.java))
    }

    /** A recording saved under a taken name with a dot is saved as "name (1)" and leaves the other tones as they were. */
    @Test
    fun aTakenNameWithADotGetsANumberAndOverwritesNoOtherTone() {
        main = MakerHost.creative()
        myTones.mkdirs()
        // Two existing tones with marker text: one with the name to be typed, dot included, and
        // one with the part before the dot.
        File(myTones, "Memo.v2.mp3").writeText("earlier")
        File(myTones, "Memo.mp3").writeText("other")
        recordThreeSeconds()
        AppHost.idle(1)
        tap(R.id.btnSave)
        // The typed name contains a dot. The expected file keeps the name whole and adds (1).
        nameAndSave(dialog("saveRecordFragment")!!, "Memo.v2")
        assertTrue("saved as Memo.v2 (1)", File(myTones, "Memo.v2 (1).mp3").exists())
        assertEquals("Memo is left as it was", "other", File(myTones, "Memo.mp3").readText())
        assertEquals("Memo.v2 is left as it was", "earlier", File(myTones, "Memo.v2.mp3").readText())
    }

    /** When the song is gone before its preview is cut, the tune maker says so and its loading dialog closes. */
    @Test
    fun failedPreviewCutIsReportedAndTheLoadingDialogGoes() {
        val song = MakerHost.song("Night", 25)
        main = MakerHost.creative()
        tap(R.id.btnCutter)
        // The tuner is reached by navigation, with the song's path as its argument.
        waitScreen<ChooseFileFragment>().findNavController()
            .navigate(ChooseFileFragmentDirections.actionToSuperTuneMaker(Ringtone(0, "Night", "Tester", 25000, song.path, 0, 0), song.path))
        val tuner = waitScreen<SuperTuneMakerFragment>()
        MakerHost.idleUntil(30, "waveform") { tuner.requireView().findViewById<ViewGroup>(R.id.container).childCount > 2 && !loading() }
        // The song goes away after it was chosen (e.g. removed from the card): the cut fails.
        song.delete()
        // Play cuts the preview from the song that was just deleted.
        tap(R.id.btnPlay)
        MakerHost.idleUntil(20, "loading dialog dismissed") { !loading() }
        assertEquals("File is not exist !", ShadowToast.getTextOfLatestToast())
        // No preview file is left in Music.
        assertFalse(File(music, "effect.mp3").exists())
    }
}
