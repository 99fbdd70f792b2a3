package com.ow.rt07.wallpapers

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.ContactsContract
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.anjlab.android.iab.v3.BillingProcessor
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.TestAds
import com.ow.rt07.manager.AppPreferences
import com.google.android.gms.ads.rewarded.RewardedAd
import com.ow.rt07.AppHost
import com.ow.rt07.R
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.ui.main.iap.SubActivity
import com.ow.rt07.ui.main.sheet.DownloadFreeSheet
import com.ow.rt07.ui.main.sheet.SetWallpaperSheet
import com.ow.rt07.ui.main.wallpapers.ChooseWallpaperQualityFragment
import com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall.CategoryLiveWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.WallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.base.LoadingDialog
import com.ow.rt07.wallpapers.WallpaperHost.app
import com.ow.rt07.wallpapers.WallpaperHost.child
import com.ow.rt07.wallpapers.WallpaperHost.click
import com.ow.rt07.wallpapers.WallpaperHost.follow
import com.ow.rt07.wallpapers.WallpaperHost.list
import com.ow.rt07.wallpapers.WallpaperHost.tapThumbnail
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The rules the wallpaper jobs rest on: the download gate, a failed fetch, the set targets, the ratio. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WallpaperRulesTest {
    private lateinit var media: WallpaperHost.MediaStoreHost

    @Before
    fun device() {
        TestAds.reset()
        AdmobObject.adsReward = null
        media = Robolectric.setupContentProvider(WallpaperHost.MediaStoreHost::class.java, MediaStore.AUTHORITY)
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER)
    }

    @After
    fun noAdLeft() {
        TestAds.reset()
        AdmobObject.adsReward = null
    }

    private fun quality(detail: DetailWallpaperActivity, page: String): ChooseWallpaperQualityFragment {
        click(detail.supportFragmentManager.findFragmentByTag(page)!!.requireView().findViewById(R.id.btn_download_wallpaper))
        return detail.supportFragmentManager.findFragmentByTag("ChooseWallpaperQualityFragment") as ChooseWallpaperQualityFragment
    }

    private fun freeSheet(detail: DetailWallpaperActivity) =
        detail.supportFragmentManager.findFragmentByTag("DownloadFreeSheet") as DownloadFreeSheet

    /** Mountain is vip: not purchased, Full HD or 4K waits for a watched ad or opens premium. */
    @Test
    fun vipDownloadNeedsAWatchedAdOrPremium() {
        val rows = list(child<WallpaperTabFragment>(WallpaperHost.wallpaperTab(AppHost.launch())), R.id.listWallpaper)
        TestAds.nextRewarded = RewardedAd() // the one ad the ad network has, loaded by the detail screen
        tapThumbnail(rows, 0, 0)
        val detail = follow(DetailWallpaperActivity::class.java)
        val tools = RTRemoteConfig.tools
        assertEquals(1, tools.reward_downloadwallpaper) // the shipped remote config

        click(quality(detail, "f102").requireView().findViewById(R.id.btn_fullhd))
        assertTrue(media.inserted.isEmpty())
        click(freeSheet(detail).requireView().findViewById(R.id.btnWatchAds))
        AppHost.idle(2)
        assertEquals(1, media.inserted.size) // watched: saved

        click(quality(detail, "f102").requireView().findViewById(R.id.btn_4k))
        click(freeSheet(detail).requireView().findViewById(R.id.btnWatchAds)) // no second ad
        assertEquals("No Ads to show :(", ShadowToast.getTextOfLatestToast())
        assertEquals(1, media.inserted.size)

        try {
            RTRemoteConfig.tools = tools.copy(reward_downloadwallpaper = 0)
            val sheet = quality(detail, "f102")
            click(sheet.requireView().findViewById(R.id.btn_fullhd))
            assertEquals(SubActivity::class.java.name, shadowOf(app()).nextStartedActivity.component!!.className)
            click(sheet.requireView().findViewById(R.id.btn_4k))
            val premium = follow(SubActivity::class.java)
            assertEquals(1, media.inserted.size)

            BillingProcessor.testPurchaseAllowed = true // the user buys premium in the store
            click(premium.findViewById(R.id.btnPurchase))
        } finally {
            BillingProcessor.testPurchaseAllowed = false
            RTRemoteConfig.tools = tools
        }
        assertTrue(AppPreferences.isPurchased)
        click(quality(detail, "f102").requireView().findViewById(R.id.btn_4k))
        AppHost.idle(2)
        assertEquals(2, media.inserted.size) // purchased: 4K straight to the gallery
    }

    /** An image that cannot be fetched: nothing saved, and the loading dialog does not stay up. */
    @Test
    fun aFailedFetchTakesTheLoadingDialogDown() {
        AppHost.launch()
        val missing = WallpaperObject(id = 104, image = "http://api.example:81/media/none.png", name = "Meadow", tag = "nature")
        val intent = Intent(app(), DetailWallpaperActivity::class.java).putExtras(Bundle().apply {
            putBoolean("is_show", true)
            putInt("current_position", 0)
            putParcelableArrayList("wallpapers", arrayListOf(missing))
            putString("load_more_url", "")
        })
        val detail = Robolectric.buildActivity(DetailWallpaperActivity::class.java, intent).setup().get()
        AppHost.idle(2)
        val sheet = quality(detail, "f104")
        click(sheet.requireView().findViewById(R.id.btn_fullhd))
        AppHost.idle(2)
        assertTrue(media.inserted.isEmpty())
        assertTrue(detail.supportFragmentManager.fragments.none { it is LoadingDialog })
        assertTrue(sheet.isAdded)
    }

    /** A live category page the server does not have (404, no body): the loading view goes away. */
    @Test
    fun aMissingLiveCategoryPageTakesTheLoadingViewDown() {
        AppHost.launch()
        val intent = Intent(app(), CategoryLiveWallpaperActivity::class.java)
            .putExtra("titleCategory", "Ocean")
            .putExtra("urlLoadMore", "http://api.example:81/api/category/live-wallpaper/none")
        val all = Robolectric.buildActivity(CategoryLiveWallpaperActivity::class.java, intent).setup().get()
        AppHost.idle(2)
        assertEquals(View.GONE, all.findViewById<View>(R.id.loadingView).visibility)
    }

    /**
     * The way the app reaches the set sheet: the page's download button, Full HD in the quality
     * sheet, the download; then a tap on one row of the set sheet's list.
     */
    private fun setFrom(detail: DetailWallpaperActivity, page: String, row: Int) {
        click(quality(detail, page).requireView().findViewById(R.id.btn_fullhd))
        AppHost.idle(2)
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<SetWallpaperSheet>().single()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerViewTutorialSetWallpaper)
        click(options.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    /** Home only, lock only; or a contact's photo: picked in the contact picker, written to its raw contact. */
    @Test
    fun setOnlyHomeOnlyLockOrPickAContact() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val tab = child<WallpaperTabFragment>(WallpaperHost.wallpaperTab(AppHost.launch()))
        // Each served image is one solid colour, named in its address: Meadow's, then Waterfall's.
        val nature = tab.viewModel.listWallpapers()[0].items
        fun colour(index: Int) = Color.parseColor("#" + nature[index].image.substringAfterLast('/').substringBefore('.'))
        assertEquals(listOf("Meadow", "Waterfall"), listOf(nature[1].name, nature[2].name))
        tapThumbnail(list(tab, R.id.listWallpaper), 0, 1)
        val detail = follow(DetailWallpaperActivity::class.java)
        val wallpapers = shadowOf(WallpaperManager.getInstance(app()))

        setFrom(detail, "f104", 1) // Meadow on the home screen only
        assertEquals(colour(1), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.getPixel(0, 0))
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
        detail.findViewById<ViewPager2>(R.id.detail_wallpaper_viewpager).setCurrentItem(2, false) // swiped on to Waterfall
        AppHost.idle(3)
        setFrom(detail, "f106", 2) // Waterfall on the lock screen only
        assertEquals(colour(1), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.getPixel(0, 0))
        assertEquals(colour(2), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)!!.getPixel(0, 0))
        assertTrue(detail.supportFragmentManager.fragments.none { it is SetWallpaperSheet })

        // A contact's photo: the user picks contact 7, whose raw contact 12 gets the PNG.
        val contacts = Robolectric.setupContentProvider(WallpaperHost.ContactsHost::class.java, ContactsContract.AUTHORITY)
        setFrom(detail, "f106", 3)
        val pick = shadowOf(detail).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.data)
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)))
        // The success dialog, as soon as it is shown (the looper's clock can run past its 1.6-s stay in one step)
        detail.supportFragmentManager.executePendingTransactions()
        val success = detail.supportFragmentManager.fragments.filterIsInstance<LoadingDialog>().single()
        val word = success.requireView().findViewById<TextView>(R.id.txtDescription)
        val png = contacts.photo(12).readBytes()
        assertEquals(listOf(0x89, 'P'.code, 'N'.code, 'G'.code), png.take(4).map { it.toInt() and 0xff })
        assertEquals(colour(2), BitmapFactory.decodeByteArray(png, 0, png.size).getPixel(0, 0))
        AppHost.idle(2)
        assertEquals("Success", word.text.toString())
        assertTrue(detail.supportFragmentManager.fragments.none { it is LoadingDialog || it is SetWallpaperSheet })
    }

    /** A 16:9 screen asks for 16:9 images and sizes the thumbnails to them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aShorterScreenGetsTheSixteenByNineImages() {
        val tab = child<WallpaperTabFragment>(WallpaperHost.wallpaperTab(AppHost.launch()))
        assertEquals("16:9", tab.viewModel.ratio)
        val row = list(tab, R.id.listWallpaper).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerViewItemWallpaper)
        assertEquals(240 / 9 * 16, row.getChildAt(0).layoutParams.height)
        assertTrue(tab.viewModel.listWallpapers()[0].items[0].image.contains("/108x192/"))
    }
}
