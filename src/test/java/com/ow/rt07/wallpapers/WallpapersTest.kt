/*
 * Robolectric tests that drive the wallpaper screens as a user would, and each test starts from
 * its own AppHost.launch(). WallpaperHost's helpers reach the views: list finds a RecyclerView by
 * id in a fragment or activity, and click and tapThumbnail tap views. follow returns the activity
 * a tap opened, typed as the given class, and keeps its controller in WallpaperHost.followed for
 * the close and recreate steps. served gives a number per wallpaper name that the tests expect to
 * rise by one for each counted view or download. The assertions rest on fixed data: a first page
 * of three rows, Nature first among static categories and Ocean first among live ones, and item
 * ids 102 (Mountain) and 104 (Meadow).
 */
package com.ow.rt07.wallpapers

import android.Manifest
import android.app.WallpaperManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.lujun.androidtagview.TagContainerLayout
import com.ow.rt07.AppHost
import com.ow.rt07.R
import com.ow.rt07.config.AppConfig
import com.ow.rt07.db.DBManager
import com.ow.rt07.ui.main.favorites.FavoriteFragment
import com.ow.rt07.ui.main.favorites.live.LiveWallpaperFavoriteFragment
import com.ow.rt07.ui.main.favorites.wallpaper.WallpaperFavoriteFragment
import com.ow.rt07.ui.main.sheet.SetWallpaperSheet
import com.ow.rt07.ui.main.wallpapers.ChooseWallpaperQualityFragment
import com.ow.rt07.ui.main.wallpapers.WallpaperFragment
import com.ow.rt07.ui.main.wallpapers.livewallpaper.LiveWallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.livewallpaper.detail.LiveWallpaperDetailActivity
import com.ow.rt07.ui.main.wallpapers.livewallpaper.seeall.CategoryLiveWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.livewallpaper.tag.SearchLiveWallpaperTagActivity
import com.ow.rt07.ui.main.wallpapers.search.SearchWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.search.live.SearchLiveWallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.search.wallpaper.SearchWallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.wallpaper.WallpaperTabFragment
import com.ow.rt07.ui.main.wallpapers.wallpaper.detail.DetailWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.seeall.CategoryWallpaperActivity
import com.ow.rt07.ui.main.wallpapers.wallpaper.tag.SearchTagWallpaperActivity
import com.ow.rt07.wallpapers.WallpaperHost.child
import com.ow.rt07.wallpapers.WallpaperHost.click
import com.ow.rt07.wallpapers.WallpaperHost.follow
import com.ow.rt07.wallpapers.WallpaperHost.list
import com.ow.rt07.wallpapers.WallpaperHost.scrollToEnd
import com.ow.rt07.wallpapers.WallpaperHost.served
import com.ow.rt07.wallpapers.WallpaperHost.tapThumbnail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The wallpaper jobs, each from the app's start. The screen is 720 x 1480 px: the "18:9" images. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class WallpapersTest {
    /**
     * The !! makes a list that has no adapter yet fail with an exception instead of counting as
     * zero.
     */
    private fun count(list: RecyclerView) = list.adapter!!.itemCount

    @Test
    fun staticCategoriesPageRefreshAndTheRememberedSegment() = AppHost.withDrawnFrames {
        val main = AppHost.launch()
        val wallpapers = WallpaperHost.wallpaperTab(main)
        click(wallpapers.requireView().findViewById(R.id.btnWallpaper)) // on the Wallpaper segment
        val tab = child<WallpaperTabFragment>(wallpapers)
        val rows = list(tab, R.id.listWallpaper)
        // The first page holds three category rows.
        assertEquals(3, count(rows))
        assertEquals("Nature", rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.txt_title_cate_wallpaper).text)
        val cell = rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<RecyclerView>(R.id.recyclerViewItemWallpaper).getChildAt(0)
        // Kotlin divides before it multiplies, so 240 / 9 * 18 is 26 * 18 = 468 px, not 480; the
        // cell's height must come out the same way. The 240 px width is a third of the 720 px
        // screen.
        assertEquals(listOf(240, 240 / 9 * 18), listOf(cell.layoutParams.width, cell.layoutParams.height))

        scrollToEnd(rows)
        // Scrolling to the end fetches one more category, taking the rows from 3 to 4.
        assertEquals(4, count(rows))
        assertEquals("", tab.viewModel.urlLoadMore)
        rows.scrollToPosition(0) // back to the top, where a pull refreshes
        AppHost.idle(1)
        AppHost.pull(tab.requireView().findViewById(R.id.swipeRefresh))
        // The pull reloads from the first page instead of adding to it, so the count drops from 4
        // back to 3.
        assertEquals(3, count(rows))

        val pager = wallpapers.requireView().findViewById<ViewPager2>(R.id.viewPager)
        click(wallpapers.requireView().findViewById(R.id.btnLive))
        // The segment moves the pager and also writes AppConfig.currentTabWallpaper, with Live as
        // 1 and Wallpaper as 0.
        assertEquals(listOf(1, 1), listOf(AppConfig.currentTabWallpaper, pager.currentItem))
        click(wallpapers.requireView().findViewById(R.id.btnWallpaper))
        assertEquals(listOf(0, 0), listOf(AppConfig.currentTabWallpaper, pager.currentItem))

        // Favorites, live page, "find": the wallpaper tab opens on its live segment
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
            .selectedItemId = R.id.navigation_favorites
        // The new bottom-nav selection is given time to swap fragments before shown(main) reads
        // the visible one.
        AppHost.idle(2)
        val favorites = WallpaperHost.shown(main) as FavoriteFragment
        click(favorites.requireView().findViewById(R.id.btnLive))
        click(child<LiveWallpaperFavoriteFragment>(favorites).requireView().findViewById(R.id.btnFindWallpaper))
        // The find button switches the main screen back to the wallpaper tab, so shown(main) is
        // read again; the cast fails the test if the favorites fragment is still shown.
        val again = WallpaperHost.shown(main) as WallpaperFragment
        assertEquals(1, again.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(again.requireView().findViewById<View>(R.id.btnLive).isSelected)
    }

    @Test
    fun liveCategoriesPage() {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        click(wallpapers.requireView().findViewById(R.id.btnLive))
        val rows = list(child<LiveWallpaperTabFragment>(wallpapers), R.id.listWallpaper)
        // Live categories page like the static ones: three rows with Ocean first, then four after
        // scrolling to the end.
        assertEquals(3, count(rows))
        assertEquals("Ocean", rows.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.txt_title_cate_wallpaper).text)
        scrollToEnd(rows)
        assertEquals(4, count(rows))
    }

    @Test
    fun seeAllOfACategoryStaticAndLive() {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        val rows = list(child<WallpaperTabFragment>(wallpapers), R.id.listWallpaper)
        // Row 0 is Nature, so its see-all opens the Nature category.
        click(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.btn_see_all))
        val all = follow(CategoryWallpaperActivity::class.java)
        val grid = list(all, R.id.recyclerView_category_wallpaper)
        assertEquals(3, count(grid))
        scrollToEnd(grid)
        assertEquals(4, count(grid)) // Nature holds four 18:9 wallpapers

        click(wallpapers.requireView().findViewById(R.id.btnLive))
        val liveRows = list(child<LiveWallpaperTabFragment>(wallpapers), R.id.listWallpaper)
        // Row 1 is taken this time, so the live see-all opens the second live category rather than
        // Ocean.
        click(liveRows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.btn_see_all))
        val liveAll = follow(CategoryLiveWallpaperActivity::class.java)
        val liveGrid = list(liveAll, R.id.listView)
        assertEquals(3, count(liveGrid))
        scrollToEnd(liveGrid)
        assertEquals(4, count(liveGrid))
    }

    @Test
    fun staticDetailPagesOnAndCountsTheView() {
        val tab = child<WallpaperTabFragment>(WallpaperHost.wallpaperTab(AppHost.launch()))
        val rows = list(tab, R.id.listWallpaper)
        // The view count is read from the list before the tap, so this is the value the list
        // carries and not the one the backend holds after counting the open.
        val listed = tab.viewModel.listWallpapers()[0].items[0].view
        val views = served("Mountain")
        tapThumbnail(rows, 0, 0)
        val detail = follow(DetailWallpaperActivity::class.java)
        // Opening the detail adds one counted view for Mountain.
        assertEquals(views + 1, served("Mountain"))
        val pager = detail.findViewById<ViewPager2>(R.id.detail_wallpaper_viewpager)
        // The pager starts with the three items of the category's first page and shows item 0, the
        // one tapped.
        assertEquals(listOf(3, 0), listOf(pager.adapter!!.itemCount, pager.currentItem))
        // FragmentStateAdapter tags each page fragment "f" plus its item id, and item ids here are
        // wallpaper ids, so "f102" is Mountain's page.
        val page = detail.supportFragmentManager.findFragmentByTag("f102")!!.requireView()
        // If the row carried 12, the page must read "12 views"; a count fetched after the open
        // would not match.
        assertEquals("$listed views", page.findViewById<TextView>(R.id.txt_views).text)

        pager.setCurrentItem(2, false)
        AppHost.idle(3)
        // Moving to the last loaded item (index 2) fetches the category's next page, taking the
        // pager from 3 to 4 items.
        assertEquals(4, pager.adapter!!.itemCount) // the category's next page: Glacier
        pager.setCurrentItem(3, false)
        AppHost.idle(2)
        // Reaching index 3 brings no more items, so the count stays at 4.
        assertEquals(4, pager.adapter!!.itemCount) // no further page
    }

    /** After a pull to refresh, a row's thumbnail opens the refreshed wallpaper, with its new view count. */
    @Test
    fun aRefreshedRowOpensItsFreshItems() = AppHost.withDrawnFrames {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        click(wallpapers.requireView().findViewById(R.id.btnWallpaper)) // on the Wallpaper segment
        val tab = child<WallpaperTabFragment>(wallpapers)
        val rows = list(tab, R.id.listWallpaper)
        tapThumbnail(rows, 0, 0) // Mountain: the backend counts this view
        // The detail is closed and the app idled, so the pull acts on the tab's list.
        follow(DetailWallpaperActivity::class.java).finish()
        AppHost.idle(1)
        AppHost.pull(tab.requireView().findViewById(R.id.swipeRefresh))
        AppHost.idle(2)
        val listed = tab.viewModel.listWallpapers()[0].items[0].view // the refreshed count, passed on as it is
        tapThumbnail(rows, 0, 0)
        val detail = follow(DetailWallpaperActivity::class.java)
        val page = detail.supportFragmentManager.findFragmentByTag("f102")!!.requireView()
        // listed was read after the pull, so this fails if the thumbnail still opens the item from
        // before the refresh with its old count.
        assertEquals("$listed views", page.findViewById<TextView>(R.id.txt_views).text)
    }

    @Test
    fun favouriteStaticAndLiveShownInFavorites() {
        val main = AppHost.launch()
        val wallpapers = WallpaperHost.wallpaperTab(main)
        tapThumbnail(list(child<WallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, 1)
        val detail = follow(DetailWallpaperActivity::class.java)
        // "f104" is the page of item 104, Meadow, the second thumbnail in row 0.
        val heart = detail.supportFragmentManager.findFragmentByTag("f104")!!.requireView().findViewById<View>(R.id.btn_favorite)
        click(heart)
        // A new DBManager still sees the favourite, so the flag is stored outside any one
        // DBManager object.
        assertTrue(DBManager().isWallpaperFavorite(104))

        click(wallpapers.requireView().findViewById(R.id.btnLive))
        tapThumbnail(list(child<LiveWallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, 0)
        val live = follow(LiveWallpaperDetailActivity::class.java)
        // Live detail pages use the same "f" plus id tags; 202 is the first item in Ocean's row.
        val liveHeart = live.supportFragmentManager.findFragmentByTag("f202")!!.requireView().findViewById<View>(R.id.btnFavorite)
        click(liveHeart)
        assertTrue(DBManager().isLiveWallpaperFavourite(202))

        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_nav)
            .selectedItemId = R.id.navigation_favorites
        AppHost.idle(2)
        val favorites = WallpaperHost.shown(main) as FavoriteFragment
        click(favorites.requireView().findViewById(R.id.btnWallpaper))
        // Each favorites segment lists exactly the one wallpaper marked above.
        assertEquals(1, count(list(child<WallpaperFavoriteFragment>(favorites), R.id.listView)))
        click(favorites.requireView().findViewById(R.id.btnLive))
        assertEquals(1, count(list(child<LiveWallpaperFavoriteFragment>(favorites), R.id.listView)))

        click(heart)
        click(liveHeart)
        assertFalse(DBManager().isWallpaperFavorite(104))
        // A second tap on each heart clears its favourite, so the hearts toggle.
        assertFalse(DBManager().isLiveWallpaperFavourite(202))
    }

    /** Free wallpaper (vip 0), Full HD: saved to the gallery, counted, then set on both screens. */
    @Test
    fun downloadFullHdToTheGalleryThenSetItOnHomeAndLock() {
        // The content provider is registered under MediaStore.AUTHORITY before launch, so the
        // download's insert goes to it; inserted holds the ContentValues rows and files the
        // written files.
        val media = Robolectric.setupContentProvider(WallpaperHost.MediaStoreHost::class.java, MediaStore.AUTHORITY)
        val main = AppHost.launch()
        // The permissions are granted before any tap, so the download and set steps find them
        // already held.
        shadowOf(main.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER)
        val rows = list(child<WallpaperTabFragment>(WallpaperHost.wallpaperTab(main)), R.id.listWallpaper)
        val counted = served("Meadow")
        tapThumbnail(rows, 0, 1)
        val detail = follow(DetailWallpaperActivity::class.java)
        click(detail.supportFragmentManager.findFragmentByTag("f104")!!.requireView().findViewById(R.id.btn_download_wallpaper))
        // The quality choice is a fragment on the detail's own fragment manager, under this tag.
        val quality = detail.supportFragmentManager.findFragmentByTag("ChooseWallpaperQualityFragment") as ChooseWallpaperQualityFragment
        click(quality.requireView().findViewById(R.id.btn_fullhd))
        AppHost.idle(3)

        assertEquals(counted + 2, served("Meadow")) // the view, then the download
        val saved = media.inserted.single()
        assertTrue(saved.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"))
        assertEquals("image/jpeg", saved.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("DCIM", saved.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val bytes = media.files.single().readBytes()
        // A JPEG file starts with the bytes FF D8. Kotlin bytes are signed (-1, -40), so masking
        // with 0xFF turns them into 255 and 216 before the compare.
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })

        // Once the download is done, no loading dialog may remain.
        assertTrue(detail.supportFragmentManager.fragments.none { it is com.ow.rt07.utils.base.LoadingDialog })
        val sheet = detail.supportFragmentManager.fragments.filterIsInstance<SetWallpaperSheet>().single()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerViewTutorialSetWallpaper)
        // Option 0 sets both screens, as the two bitmap checks below show.
        click(options.findViewHolderForAdapterPosition(0)!!.itemView)
        AppHost.idle(2)
        val wallpaperManager = shadowOf(WallpaperManager.getInstance(main))
        assertNotNull(wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotNull(wallpaperManager.getBitmap(WallpaperManager.FLAG_LOCK))
        // 192 * 9 = 1728, and 1728 / 18 = 96, so the home bitmap must be 96 px wide.
        assertEquals(192 * 9 / 18, wallpaperManager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
        // Setting the wallpaper dismisses the sheet.
        assertTrue(detail.supportFragmentManager.fragments.none { it is SetWallpaperSheet })
    }

    @Test
    fun tagSearchFromADetailTagStaticAndLive() {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        tapThumbnail(list(child<WallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, 1)
        val detail = follow(DetailWallpaperActivity::class.java)
        val tags = detail.supportFragmentManager.findFragmentByTag("f104")!!.requireView().findViewById<TagContainerLayout>(R.id.tagView)
        // getTags returns the tag texts in order; the detail shows its first tag as "#nature".
        assertEquals("#nature", tags.tags[0])
        // The click on child 0 hands position 0 and its text to the tag listener, which opens the
        // tag search.
        tags.getChildAt(0).performClick()
        val found = follow(SearchTagWallpaperActivity::class.java)
        val grid = list(found, R.id.recyclerViewCategoryWallpaper)
        assertEquals(3, count(grid))
        scrollToEnd(grid)
        // Tag results page like the see-all grids: 3 items, then 4.
        assertEquals(4, count(grid))

        click(wallpapers.requireView().findViewById(R.id.btnLive))
        tapThumbnail(list(child<LiveWallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, 0)
        val live = follow(LiveWallpaperDetailActivity::class.java)
        val liveTags = live.supportFragmentManager.findFragmentByTag("f202")!!.requireView().findViewById<TagContainerLayout>(R.id.tagView)
        assertEquals("#ocean", liveTags.tags[0])
        liveTags.getChildAt(0).performClick()
        val liveFound = follow(SearchLiveWallpaperTagActivity::class.java)
        val liveGrid = list(liveFound, R.id.listView)
        assertEquals(3, count(liveGrid))
        scrollToEnd(liveGrid)
        assertEquals(4, count(liveGrid))
    }

    /** Both tag screens, once closed, leave no receiver with the system. */
    @Test
    fun closedTagScreensLeaveNoReceiver() {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        click(wallpapers.requireView().findViewById(R.id.btnWallpaper)) // on the Wallpaper segment
        tapThumbnail(list(child<WallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, 1)
        follow(DetailWallpaperActivity::class.java).supportFragmentManager.findFragmentByTag("f104")!!.requireView()
            .findViewById<TagContainerLayout>(R.id.tagView).getChildAt(0).performClick()
        follow(SearchTagWallpaperActivity::class.java)
        // Each tag screen is closed through its own back button id on the followed activity.
        AppHost.close(WallpaperHost.followed, R.id.btnBack)
        // Zero means the closed screen unregistered every receiver it had registered.
        assertEquals(0, AppHost.receiversOf(SearchTagWallpaperActivity::class.java))

        click(wallpapers.requireView().findViewById(R.id.btnLive))
        tapThumbnail(list(child<LiveWallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, 0)
        follow(LiveWallpaperDetailActivity::class.java).supportFragmentManager.findFragmentByTag("f202")!!.requireView()
            .findViewById<TagContainerLayout>(R.id.tagView).getChildAt(0).performClick()
        follow(SearchLiveWallpaperTagActivity::class.java)
        AppHost.close(WallpaperHost.followed, R.id.btnBackSearchWallpaper)
        assertEquals(0, AppHost.receiversOf(SearchLiveWallpaperTagActivity::class.java))
    }

    /** The quality sheet, left open while the system rebuilds the detail screen, closes: it no longer knows its wallpaper. */
    @Test
    fun theQualitySheetClosesWhenTheSystemRebuildsTheDetail() {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        click(wallpapers.requireView().findViewById(R.id.btnWallpaper)) // on the Wallpaper segment
        tapThumbnail(list(child<WallpaperTabFragment>(wallpapers), R.id.listWallpaper), 0, 1)
        var detail = follow(DetailWallpaperActivity::class.java)
        click(detail.supportFragmentManager.findFragmentByTag("f104")!!.requireView().findViewById(R.id.btn_download_wallpaper))
        assertNotNull(detail.supportFragmentManager.findFragmentByTag("ChooseWallpaperQualityFragment"))
        // recreate() destroys the activity and builds a new one from saved state, as on a
        // configuration change. The fragment manager would normally restore the open sheet, so the
        // null check below shows that the screen removes it.
        WallpaperHost.followed.recreate()
        // After recreate the controller holds a new instance, and the old detail reference points
        // at the destroyed one.
        detail = WallpaperHost.followed.get() as DetailWallpaperActivity
        AppHost.idle(1)
        assertNull(detail.supportFragmentManager.findFragmentByTag("ChooseWallpaperQualityFragment"))
    }

    @Test
    fun keywordSearchFromSuggestionsWithBothTabsPaging() {
        val wallpapers = WallpaperHost.wallpaperTab(AppHost.launch())
        click(wallpapers.requireView().findViewById(R.id.btnSearch))
        val search = follow(SearchWallpaperActivity::class.java)
        val tags = search.findViewById<TagContainerLayout>(R.id.tagView)
        // The suggestions appear in this order, without the "#" that detail tags carry.
        assertEquals(listOf("nature", "calm", "city", "space", "neon", "ocean", "dark"), tags.tags)
        // Child 1 is the "calm" suggestion.
        tags.getChildAt(1).performClick()
        AppHost.idle(3)
        val still = list(search.supportFragmentManager.fragments.filterIsInstance<SearchWallpaperTabFragment>().single(), R.id.listSearch)
        assertEquals(3, count(still))
        scrollToEnd(still)
        // Keyword search pages by three, going from 3 to 6, while the category and tag lists add
        // one item.
        assertEquals(6, count(still))

        click(search.findViewById(R.id.btnLive))
        val live = list(search.supportFragmentManager.fragments.filterIsInstance<SearchLiveWallpaperTabFragment>().single(), R.id.listSearch)
        // The live results tab, reached through the search screen's own Live button, pages the
        // same way from 3 to 6.
        assertEquals(3, count(live))
        scrollToEnd(live)
        assertEquals(6, count(live))
    }
}
