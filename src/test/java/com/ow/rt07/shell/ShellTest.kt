/*
 * Exercises MainActivity's shell under Robolectric on a fixed 360×740 dp xhdpi screen: the
 * Favorites and Settings tabs, the feedback form that sends a support ticket, the premium screen,
 * interstitial and app-open ad counters with revenue reporting, and the manifest's boot receiver
 * and player service. The helpers switch tabs through the bottom navigation and then read the
 * fragment that NavHostFragment makes primary; they click a view and run the looper, and they read
 * the next activity the application started. clean registers content providers and clears ad slots
 * and recorded analytics events before each test. unpaid turns test purchases off afterwards, so a
 * purchase made in one test cannot carry into the next.
 */
package com.ow.rt07.shell

import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.pedant.SweetAlert.SweetAlertDialog
import com.anjlab.android.iab.v3.BillingProcessor
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.TestAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsConstants
import com.facebook.internal.FacebookInitProvider
import com.squareup.picasso.PicassoProvider
import com.ow.rt07.AppHost
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.config.AppConfig
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.PlayerService
import com.ow.rt07.model.livewallpaper.LiveWallpaper
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.ui.main.favorites.FavoriteFragment
import com.ow.rt07.ui.main.iap.SubActivity
import com.ow.rt07.ui.main.settings.SettingFragment
import com.ow.rt07.ui.main.settings.feedback.FeedbackFragment
import com.ow.rt07.ui.main.sheet.ReviewSheet
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.StartUpBootReceiver
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.ads.AdsManager
import com.ow.rt07.utils.ads.model.Tool
import com.ow.rt07.utils.base.LoadingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import android.os.Looper

/** The app's shell: Favorites and Settings tabs, feedback, premium screen, ads, analytics. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class ShellTest {
    /**
     * This is a getter because Robolectric creates a fresh application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun clean() {
        // The device creates the app's declared providers when its process starts
        Robolectric.setupContentProvider(PicassoProvider::class.java, "ow.ringtones.wallpaper.themes.com.squareup.picasso")
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "ow.ringtones.wallpaper.themes.FacebookInitProvider")
        TestAds.reset()
        AdmobObject.adsFull = null
        AdmobObject.adsReward = null
        // The recorded Firebase and AppsFlyer events are cleared so the checks see only the events
        // from this test.
        Firebase.analytics.events.clear()
        AppsFlyerLib.getInstance().events.clear()
    }

    @After
    fun unpaid() {
        // testPurchaseAllowed is set to true in the premium test; resetting it in @After undoes it
        // even if that test fails partway through.
        BillingProcessor.testPurchaseAllowed = false
        TestAds.reset()
    }

    /**
     * Setting selectedItemId navigates the same way a tap on the tab does, and the looper runs so
     * the new fragment is primary before it is read.
     */
    private fun tab(main: MainActivity, id: Int): Fragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
        AppHost.idle(1)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun click(view: View) {
        view.performClick()
        AppHost.idle(1)
    }

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /**
     * There is no scrolling here, so the position must already be laid out or the !! throws.
     */
    private fun row(list: RecyclerView, position: Int): View =
        list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Each section row of the settings list holds a nested RecyclerView; item indexes into that
     * nested list, and its rootView is the view that takes the click.
     */
    private fun settingRow(settings: SettingFragment, section: Int, item: Int): View =
        row(row(settings.binding.recyclerViewSetting, section).findViewById(R.id.recyclerView), item).findViewById(R.id.rootView)

    /**
     * FragmentStateAdapter tags the fragment at each position "f" plus its item id, which is the
     * position when the adapter does not override it.
     */
    private fun favouritePage(fav: FavoriteFragment, button: Int, page: Int): View {
        click(fav.requireView().findViewById(button))
        assertEquals(page, fav.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        return fav.childFragmentManager.findFragmentByTag("f$page")!!.requireView()
    }

    @Test
    fun favoritesTabOpensEachFavouriteAndFindsTheOtherTabs() {
        // The favourites are stored before launch so the tab reads them when it is created.
        DBManager().apply {
            addRingtoneToFavorite(Ringtone(id = 7, title = "Bell", m4r = "http://api.example:81/media/7.m4r"))
            addWallpaperToFavorite(WallpaperObject(id = 8, name = "Sea", image = "http://api.example:81/media/8.jpg", image_thumb = "http://api.example:81/media/8.jpg"))
            addLiveWallpaperToFavorite(LiveWallpaper(id = 9, name = "Rain", image_thumb = "http://api.example:81/media/9.jpg", mp4_hd = "http://api.example:81/media/9.mp4"))
        }
        val main = AppHost.launch()
        val fav = tab(main, R.id.navigation_favorites) as FavoriteFragment

        click(row(favouritePage(fav, R.id.btnRingtones, 0).findViewById(R.id.listRingtone), 0))
        started().let {
            assertEquals("com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity", it.component!!.className)
            assertEquals("Bell", it.getParcelableArrayListExtra<Ringtone>("ringtones")!!.single().title)
        }
        click(row(favouritePage(fav, R.id.btnWallpaper, 1).findViewById(R.id.listView), 0))
        started().let {
            assertEquals("com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity", it.component!!.className)
            assertEquals(8, it.getParcelableArrayListExtra<WallpaperObject>("wallpapers")!!.single().id)
        }
        val live = favouritePage(fav, R.id.btnLive, 2)
        click(row(live.findViewById(R.id.listView), 0))
        started().let {
            assertEquals("com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity", it.component!!.className)
            assertEquals(9, it.getParcelableArrayListExtra<LiveWallpaper>("wallpapers")!!.single().id)
        }

        // The find-wallpaper button switches the bottom navigation to Wallpapers and sets
        // AppConfig.currentTabWallpaper to 1.
        click(live.findViewById(R.id.btnFindWallpaper))
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_nav)
        assertEquals(R.id.navigation_wallpapers, nav.selectedItemId)
        assertEquals(1, AppConfig.currentTabWallpaper)
        // The Favorites fragment is looked up again after the tab switch instead of reusing the
        // earlier instance.
        val again = tab(main, R.id.navigation_favorites) as FavoriteFragment
        click(favouritePage(again, R.id.btnRingtones, 0).findViewById(R.id.btnFindRingtone))
        assertEquals(R.id.navigation_ringtones, nav.selectedItemId)
    }

    @Test
    fun settingsTabRatesSharesOpensPagesClearsCacheAndOffersPremium() {
        // Set before launch, so this launch is the one that shows the review sheet.
        AppPreferences.numberOpenApp = 3
        val main = AppHost.launch()
        // Third launch: the review sheet; no Play Store here, so the review falls back to the market
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<ReviewSheet>().single()
        click(sheet.requireView().findViewById(R.id.btnRating))
        started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=ow.ringtones.wallpaper.themes", it.dataString)
        }

        val settings = tab(main, R.id.navigation_settings) as SettingFragment
        // Section 0, item 2 shares the app's store link, wrapped in a chooser.
        click(settingRow(settings, 0, 2))
        started().let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val share = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("Let me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=ow.ringtones.wallpaper.themes",
                share.getStringExtra(Intent.EXTRA_TEXT))
        }
        // Section 1, item 0 opens the terms-of-use page.
        click(settingRow(settings, 1, 0))
        assertEquals("http://legal.example/terms-of-use.html", started().dataString)

        // A file in cacheDir shows whether clearing the cache deleted it.
        val cached = File(main.cacheDir, "thumbs/a.jpg").apply { parentFile!!.mkdirs(); writeText("x") }
        // performClick is used instead of click so the looper runs for only 500 ms, which catches
        // the loading dialog while the clearing is still under way.
        settingRow(settings, 2, 0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(main.supportFragmentManager.fragments.any { it is LoadingDialog })
        // After more idling the file is gone and the dialog has been dismissed.
        AppHost.idle(3)
        assertFalse(cached.exists())
        assertFalse(main.supportFragmentManager.fragments.any { it is LoadingDialog })

        // Before any purchase the Settings banner shows and opens SubActivity.
        assertEquals(View.VISIBLE, settings.binding.bannerView.visibility)
        click(settings.binding.bannerView)
        assertEquals(SubActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun feedbackChecksTheEmailAndSendsMessageAndPhotosAsATicket() {
        val main = AppHost.launch()
        val settings = tab(main, R.id.navigation_settings) as SettingFragment
        click(settingRow(settings, 0, 0))
        val form = main.supportFragmentManager.findFragmentByTag("FeedbackFragment") as FeedbackFragment
        val view = form.requireView()
        // The ticket count is taken first, so the check after the loop proves that no invalid
        // address created a ticket.
        val tickets = zendesk.support.Support.tickets.size
        view.findViewById<EditText>(R.id.lbContent).setText("The bell ringtone is too quiet")
        // The four addresses are rejected cases: empty, no "@", no dot after "@", and one with a
        // space; each one must give the same toast.
        for (email in listOf("", "ann", "ann@mail", "ann mail@x.example")) {
            view.findViewById<EditText>(R.id.lbEmail).setText(email)
            click(view.findViewById(R.id.btnSend))
            assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(tickets, zendesk.support.Support.tickets.size)

        // A photo from the gallery, then one from the camera
        val picked = File(main.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val photos = view.findViewById<RecyclerView>(R.id.listPhotos)
        // Each menu item starts an activity for result, and receiveResult hands back the gallery
        // Uri or the camera bitmap as the picker would.
        for ((item, result) in listOf(R.id.gallery to Intent().setData(Uri.fromFile(picked)),
                R.id.camera to Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))) {
            // Row 0 is the add-photo tile that opens the popup menu.
            click(row(photos, 0))
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            val asked = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, result)
            AppHost.idle(1)
        }
        // The tile plus the two added photos makes 3 rows.
        assertEquals(3, photos.adapter!!.itemCount)

        view.findViewById<EditText>(R.id.lbEmail).setText("ann@mail.example")
        click(view.findViewById(R.id.btnSend))
        val ticket = zendesk.support.Support.tickets.last().request
        assertEquals("ann@mail.example", ticket.email)
        assertEquals("The bell ringtone is too quiet", ticket.description)
        // The two photos become the ticket's two attachments; the add-photo tile is not sent.
        assertEquals(2, ticket.attachments.size)
        // After a successful send the form is removed and a success dialog is shown.
        assertFalse(form.isAdded)
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Sent Successfully!", dialog.findViewById<TextView>(cn.pedant.SweetAlert.R.id.title_text).text.toString())
    }

    @Test
    fun premiumScreenShowsPricesStaysUnpaidUntilBoughtThenEveryScreenDropsItsOffers() {
        val main = AppHost.launch()
        val fav = tab(main, R.id.navigation_favorites) as FavoriteFragment
        val iapButton = fav.requireView().findViewById<View>(R.id.btnIAP)
        assertEquals(View.VISIBLE, iapButton.visibility)
        click(iapButton)
        // The premium screen is built from the intent that the Favorites button started.
        val sub = Robolectric.buildActivity(SubActivity::class.java, started()).setup().get()
        AppHost.idle(1)
        assertEquals("$1.99/WEEK", sub.findViewById<TextView>(R.id.txtPriceWeek).text.toString())
        assertEquals("$4.99/MONTH", sub.findViewById<TextView>(R.id.txtPriceMonth).text.toString())

        // With test purchases off the purchase does not complete, so the screen stays open and
        // nothing is marked as bought.
        click(sub.findViewById(R.id.btnPurchase))
        assertFalse(AppPreferences.isPurchased)
        assertFalse(sub.isFinishing)

        BillingProcessor.testPurchaseAllowed = true
        // The monthly plan is chosen before buying.
        click(sub.findViewById(R.id.btnMonth))
        click(sub.findViewById(R.id.btnPurchase))
        assertTrue(AppPreferences.isPurchased)
        assertTrue(sub.isFinishing)
        // The "reloadIAP" broadcast reached the Favorites tab: no premium button, no ad
        assertEquals(View.GONE, iapButton.visibility)
        assertEquals(View.GONE, fav.requireView().findViewById<View>(R.id.bannerView).visibility)
        val settings = tab(main, R.id.navigation_settings) as SettingFragment
        assertEquals(View.GONE, settings.binding.bannerView.visibility)

        // Opened again, the premium screen finds the subscription and closes itself
        BillingProcessor.testPurchaseAllowed = false
        // Built without an intent, the screen still finds the subscription on its own.
        val again = Robolectric.buildActivity(SubActivity::class.java).setup().get()
        AppHost.idle(1)
        assertTrue(again.isFinishing)
    }

    @Test
    fun interstitialOnAFavouriteRowIsShownReportedThenTheDetailOpens() {
        DBManager().addRingtoneToFavorite(Ringtone(id = 7, title = "Bell"))
        // 1500 micros is 0.0015 USD, the value the revenue checks below expect.
        TestAds.nextInterstitial = InterstitialAd(paidValue = AdValue(0, "USD", 1500))
        // Facebook's own log shows each app event it creates
        FacebookSdk.setIsDebugEnabled(true)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        val main = AppHost.launch()
        // Launching the app loads the interstitial into AdmobObject.adsFull.
        assertNotNull(AdmobObject.adsFull)
        val fav = tab(main, R.id.navigation_favorites) as FavoriteFragment
        // No native ad is given: the Favorites banner stays hidden
        assertEquals(View.GONE, fav.requireView().findViewById<View>(R.id.bannerView).visibility)

        click(row(favouritePage(fav, R.id.btnRingtones, 0).findViewById(R.id.listRingtone), 0))
        assertEquals("com.ow.rt07.ui.main.ringtones.detail.DetailRingtoneActivity", started().component!!.className)
        // Showing the interstitial uses it up, so the slot is empty again.
        assertEquals(null, AdmobObject.adsFull)
        val firebase = Firebase.analytics.events.map { it.first }
        assertTrue(firebase.contains("paid_ad_impression"))
        assertTrue(AppsFlyerLib.getInstance().events.any { it.first == "paid_ad_impression" })
        // 0.0015 USD passes the batch's 0.001: reported to Firebase and to Facebook's AppEventsLogger, the batch emptied
        assertTrue(firebase.contains("Impression_Ads_Revenue"))
        assertTrue(ShadowLog.getLogs().any { it.tag.startsWith("FacebookSDK") && it.msg.contains("Created app event")
            && it.msg.contains(AppEventsConstants.EVENT_NAME_PURCHASED) && it.msg.contains("0.0015") })
        // troasCache is back to 0 after the batch is reported; 1e-7 allows for float rounding.
        assertEquals(0f, AppPreferences.troasCache, 1e-7f)
    }

    @Test
    fun adCountersShowAtStartThenEveryLoopAndOnlyOnceWithoutALoop() {
        // A plain Activity is enough to host the ads, without the app's screens.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        RTRemoteConfig.get(activity) {}
        AppHost.idle(1)
        val ads = AdsManager()
        // shows refills adsFull before each call, so only the counters decide, and it returns for
        // every call whether adsShowed fired.
        fun shows(start: Int, loop: Int, name: String, times: Int) = (1..times).map {
            var shown = false
            AdmobObject.adsFull = InterstitialAd()
            ads.showFull(activity, start, loop, name, object : AdsFullInterface {
                override fun adsClosed() {}
                override fun adsShowed() { shown = true }
            })
            AppHost.idle(1)
            shown
        }
        // With start 2 and loop 3, the 2nd call shows and then every 3rd call after it: calls 2
        // and 5 out of 1–6.
        assertEquals(listOf(false, true, false, false, true, false), shows(2, 3, "a", 6))
        // With start 1 and loop 0, only the first call shows.
        assertEquals(listOf(true, false, false), shows(1, 0, "b", 3))
        // With start 0 nothing shows, whatever the loop is.
        assertEquals(listOf(false, false), shows(0, 0, "c", 2))
        assertEquals(listOf(false, false), shows(0, 2, "d", 2))

        val opened = ArrayList<Boolean>()
        TestAds.nextAppOpen = AppOpenAd()
        try {
            RTRemoteConfig.tools = Tool(openapp_full_start = 1, openapp_full_loop = 0)
            // Two app-open requests: the first shows, and the second does not because loop is 0.
            repeat(2) { ads.showOpenApp(activity) { opened.add(it) }; AppHost.idle(1) }
        } finally {
            RTRemoteConfig.tools = Tool()
        }
        assertEquals(listOf(true, false), opened)
        // The open-app counter is stored under its config key and reaches 2 after the two calls.
        assertEquals(2, AppPreferences.getAdsNumberOpenApp("openapp_full_start"))
    }

    @Test
    fun bootReceiverAndPlayerNotificationAreDeclaredAndRun() {
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        // The manifest declares exactly one receiver for BOOT_COMPLETED.
        assertEquals(listOf(StartUpBootReceiver::class.java.name),
            app.packageManager.queryBroadcastReceivers(boot, 0).map { it.activityInfo.name })
        // The receiver writes its own name to the log under the tag StartUpBootReceiver.
        app.sendBroadcast(boot)
        AppHost.idle(1)
        assertTrue(ShadowLog.getLogsForTag("StartUpBootReceiver").any { it.msg == "StartUpBootReceiver" })

        assertNotNull(app.packageManager.getServiceInfo(ComponentName(app, PlayerService::class.java), 0))
        // create() runs onCreate, which puts the service in the foreground with notification id
        // 101 on the player channel.
        val player = Robolectric.buildService(PlayerService::class.java).create().get()
        assertEquals(101, shadowOf(player).lastForegroundNotificationId)
        assertEquals("ow.ringtones.wallpaper.themes.player.service", shadowOf(player).lastForegroundNotification.channelId)
        assertNotNull(app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("ow.ringtones.wallpaper.themes.player.service"))
    }
}
