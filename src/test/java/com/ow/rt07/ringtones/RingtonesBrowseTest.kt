/*
 * Drives the Ringtones tab under Robolectric from a launched MainActivity through the home list,
 * the category screens, search, in-list playback, native ad rows and My Tones. Each test finds
 * views, clicks them, and then runs the looper with AppHost.idle so the app's replies have arrived
 * before it checks adapter counts and visibility. RingtoneHost supplies the shared gestures: row
 * scrolls a position into view, dragToEnd drags a list to its end to ask for the next page, and
 * serve hands started-service commands to PlayerService. The counts checked follow the pages the
 * host serves, three tones at a time.
 */
package com.ow.rt07.ringtones

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.lujun.androidtagview.TagContainerLayout
import com.google.android.gms.ads.TestAds
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.AppHost
import com.ow.rt07.R
import com.ow.rt07.ringtones.RingtoneHost.dragToEnd
import com.ow.rt07.ringtones.RingtoneHost.row
import com.ow.rt07.ui.main.maker.mytone.MytoneActivity
import com.ow.rt07.ui.main.ringtones.AdapterRingtonesCategory
import com.ow.rt07.ui.main.ringtones.category.AllCategoryRingtoneActivity
import com.ow.rt07.ui.main.ringtones.category.DetailCategoryRingtoneActivity
import com.ow.rt07.ui.main.ringtones.search.SearchRingtoneActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.audioplayer.DTPlayerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The Ringtones tab's lists, from the app's start: home, all categories, one category, search, My Tones. */
@RunWith(RobolectricTestRunner::class)
class RingtonesBrowseTest {
    /**
     * AdmobObject, DTPlayerManager and TestAds are objects that keep their values between tests in
     * one process, so they are reset before every test.
     */
    @Before
    fun setUp() = RingtoneHost.reset()

    /**
     * This test and the pull test below are the ones that call AppHost.pull, and both run with
     * native graphics inside AppHost.withDrawnFrames.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsCategoryStripAndPopularPagesAndRefreshes() = AppHost.withDrawnFrames {
        val home = RingtoneHost.home(AppHost.launch())
        val list = home.binding.listRingtone
        // Adapter position 0 of the home list holds the category strip; the cast throws if any
        // other holder sits there.
        val strip = (list.findViewHolderForAdapterPosition(0) as AdapterRingtonesCategory.RowCategoryHolder)
            .binding.recycleViewCategoryRingtones
        assertEquals(1 + 3, strip.adapter!!.itemCount) // the "All" tile and the home categories
        // Two header rows (the strip and the title) plus 3 popular tones give 5.
        assertEquals(2 + 3, home.adapter.itemCount) // strip, title, first page of popular

        // dragToEnd does not run the looper, so the spinner can be checked while the next page is
        // still on its way.
        dragToEnd(list)
        assertEquals(View.VISIBLE, home.binding.loadMoreView.visibility)
        AppHost.idle()
        // The second page appends 3 more tones: 2 + 3 + 3 = 8.
        assertEquals(2 + 6, home.adapter.itemCount)
        assertEquals(View.GONE, home.binding.loadMoreView.visibility)

        // A pull reloads from the first page, so the count falls back to 2 + 3 and does not grow
        // to 2 + 9.
        AppHost.pull(home.binding.swipeRefresh)
        AppHost.idle()
        assertEquals(2 + 3, home.adapter.itemCount)
        assertFalse(home.binding.swipeRefresh.isRefreshing)
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun allTileOpensGridWhoseCategoryOpensItsRingtones() {
        val main = AppHost.launch()
        val list = RingtoneHost.home(main).binding.listRingtone
        val strip = (list.findViewHolderForAdapterPosition(0) as AdapterRingtonesCategory.RowCategoryHolder)
            .binding.recycleViewCategoryRingtones
        // Strip position 0 is the "All" tile, ahead of the three home categories.
        row(strip, 0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AllCategoryRingtoneActivity::class.java.name, intent.component!!.className)

        val all = Robolectric.buildActivity(AllCategoryRingtoneActivity::class.java, intent).setup().get()
        AppHost.idle()
        val grid = all.findViewById<RecyclerView>(R.id.listView)
        // The grid shows 5 categories; position 3 opens the one with id 4, named "Funny".
        assertEquals(5, grid.adapter!!.itemCount)
        row(grid, 3).performClick()
        val next = shadowOf(all).nextStartedActivity
        assertEquals(DetailCategoryRingtoneActivity::class.java.name, next.component!!.className)
        // getIntExtra falls back to 0, so a missing id fails the check instead of throwing.
        assertEquals(4, next.getIntExtra("id", 0))
        assertEquals("Funny", next.getStringExtra("name"))
    }

    @Test
    fun categoryTilePagesToTheLastPageAndStops() {
        val main = AppHost.launch()
        val list = RingtoneHost.home(main).binding.listRingtone
        val strip = (list.findViewHolderForAdapterPosition(0) as AdapterRingtonesCategory.RowCategoryHolder)
            .binding.recycleViewCategoryRingtones
        // Strip position 1 is the first home category, the tile after "All".
        row(strip, 1).performClick() // Classic: 5 ringtones, pages of 3
        val intent = shadowOf(main).nextStartedActivity
        val category = Robolectric.buildActivity(DetailCategoryRingtoneActivity::class.java, intent).setup().get()
        AppHost.idle()
        val rows = category.findViewById<RecyclerView>(R.id.listRingtone)
        val loadMore = category.findViewById<View>(R.id.load_more_view)
        assertEquals("Classic", category.findViewById<android.widget.TextView>(R.id.lbTitle).text.toString())
        assertEquals(3, rows.adapter!!.itemCount)

        dragToEnd(rows)
        AppHost.idle()
        // The second request brings the remaining 2 of the 5 tones: 3 + 2 = 5.
        assertEquals(5, rows.adapter!!.itemCount)

        dragToEnd(rows) // no further page: no request, no spinner
        // This is checked before the looper runs, so a spinner started by the drag would be caught
        // at once.
        assertEquals(View.GONE, loadMore.visibility)
        AppHost.idle()
        // After the looper has run the count is still 5, which shows that no further page was
        // appended.
        assertEquals(5, rows.adapter!!.itemCount)
    }

    @Test
    fun searchByTagAndTypedKeywordPagesAndShowsEmptyView() {
        val main = AppHost.launch()
        RingtoneHost.home(main).binding.btnSearch.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchRingtoneActivity::class.java.name, intent.component!!.className)
        val search = Robolectric.buildActivity(SearchRingtoneActivity::class.java, intent).setup().get()
        AppHost.idle()
        val tags = search.findViewById<TagContainerLayout>(R.id.tagView)
        // The tags appear in the order the search screen receives them.
        assertEquals(listOf("piano", "bell", "bird", "alarm", "funny", "rain"), tags.tags)
        val results = search.findViewById<RecyclerView>(R.id.listSearch)
        val bar = search.findViewById<EditText>(R.id.searchBar)
        val empty = search.findViewById<View>(R.id.viewSearchEmpty)

        // Child 1 is the second tag, "bell"; tapping it fills the bar and runs that search.
        tags.getChildAt(1).performClick()
        AppHost.idle()
        assertEquals("bell", bar.text.toString())
        assertEquals(2, results.adapter!!.itemCount) // Church Bell, Wind Bell
        assertEquals(View.VISIBLE, results.visibility)

        // Setting the text and sending IME_ACTION_SEARCH is what the keyboard's search key does to
        // the bar.
        bar.setText("a")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.idle()
        // "a" matches at least six tones: 3 on the first page, and 6 after dragging to the end.
        assertEquals(3, results.adapter!!.itemCount)
        dragToEnd(results)
        AppHost.idle()
        assertEquals(6, results.adapter!!.itemCount)

        bar.setText("zzz")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.idle()
        assertEquals(View.VISIBLE, empty.visibility)
        // With no results the list becomes INVISIBLE, not GONE, and the empty view shows.
        assertEquals(View.INVISIBLE, results.visibility)
    }

    /** Play on a popular row plays that tone right in the list, and that row then shows the pause icon. */
    @Test
    fun playOnTheFirstPopularRowPlaysInTheListAndThatRowShowsIt() {
        val home = RingtoneHost.home(AppHost.launch())
        // popular[0] is shown at list position 2, after the strip and the title rows.
        val tone = home.adapter.popular[0]
        // Robolectric's media player needs each data source registered before it can prepare it;
        // the tone's duration is multiplied by 1000 because MediaInfo takes milliseconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.m4r), ShadowMediaPlayer.MediaInfo(tone.duration * 1000, 0))

        row(home.binding.listRingtone, 2).findViewById<View>(R.id.actionPlay).performClick()
        // The click only queues a start-service command; serve delivers it to the bound
        // PlayerService, and run(300) lets playback begin.
        RingtoneHost.serve()
        RingtoneHost.run(300)

        assertEquals(tone.m4r, DTPlayerManager.path) // played here, not handed to the detail screen
        // The row is fetched again because the change of play state rebinds it.
        val icon = row(home.binding.listRingtone, 2).findViewById<ImageView>(R.id.btnPlay)
        // createdFromResId records which drawable resource the icon was given.
        assertEquals(R.drawable.ic_pause_ringtone_home, shadowOf(icon.drawable).createdFromResId)
    }

    /** A native ad that has no install button text still shows in its row among the popular tones, without a crash. */
    @Test
    fun aNativeAdWithoutCallToActionTakesItsRowAmongThePopularTones() {
        // The next native ad load hands out this ad, which has a headline and a body but no call
        // to action.
        TestAds.nextNative = NativeAd(headline = "Ad", body = "An ad") // no call to action
        val home = RingtoneHost.home(AppHost.launch())
        val list = home.binding.listRingtone
        // RTRemoteConfig.tools is shared with the other tests, so the old value is kept here and
        // put back in finally.
        val tools = RTRemoteConfig.tools
        try {
            RTRemoteConfig.tools = tools.copy(nativeads_ringtone_item = 2) // an ad after every 2 tones
            dragToEnd(list)
            AppHost.idle()
            // 2 header rows + 6 tones from two pages + 2 ads = 10.
            assertEquals(2 + 6 + 2, home.adapter.itemCount) // 6 tones, ads after the 2nd and the 4th
            // Row layout: strip 0, title 1, tones 2 and 3, ad 4, tones 5 and 6, ad 7, then tones 8
            // and 9.
            for (position in listOf(4, 7)) { // the first ad takes a row that showed a tone before
                val ad = row(list, position)
                assertTrue(list.findViewHolderForAdapterPosition(position) is AdapterRingtonesCategory.NativeAdsHolder)
                // Without call-to-action text the install button stays INVISIBLE, so the row keeps
                // its layout.
                assertEquals(View.INVISIBLE, ad.findViewById<View>(R.id.btnInstall).visibility)
            }
        } finally {
            RTRemoteConfig.tools = tools
        }
    }

    /** Pulling down typed search results loads them again and the spinner stops. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pullingTypedSearchResultsReloadsThemAndStopsTheSpinner() = AppHost.withDrawnFrames {
        val main = AppHost.launch()
        RingtoneHost.home(main).binding.btnSearch.performClick()
        // The intent started by the home screen's search button is passed straight to the search
        // activity.
        val search = Robolectric.buildActivity(SearchRingtoneActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppHost.idle()
        val bar = search.findViewById<EditText>(R.id.searchBar)
        bar.setText("bell")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.idle()

        val swipe = search.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The pull must search for the typed keyword again, so the list still holds the same 2
        // results.
        AppHost.pull(swipe)
        AppHost.idle()
        assertFalse(swipe.isRefreshing)
        assertEquals(2, search.findViewById<RecyclerView>(R.id.listSearch).adapter!!.itemCount) // Church Bell, Wind Bell
    }

    @Test
    fun myTonesOpensFromTheTabAndFromTheDetailScreen() {
        val main = AppHost.launch()
        RingtoneHost.home(main).binding.btnMyTones.performClick()
        assertEquals(MytoneActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // openDetail taps popular row 2 and builds the detail activity from the intent that tap
        // started.
        val (detail, _) = RingtoneHost.openDetail(main)
        detail.binding.btnMyTones.performClick()
        assertEquals(MytoneActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
