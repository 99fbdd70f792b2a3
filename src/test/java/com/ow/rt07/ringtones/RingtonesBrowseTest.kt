package com.ow.rt07.ringtones

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import co.lujun.androidtagview.TagContainerLayout
import com.ow.rt07.AppHost
import com.ow.rt07.R
import com.ow.rt07.ringtones.RingtoneHost.dragToEnd
import com.ow.rt07.ringtones.RingtoneHost.row
import com.ow.rt07.ui.main.maker.mytone.MytoneActivity
import com.ow.rt07.ui.main.ringtones.AdapterRingtonesCategory
import com.ow.rt07.ui.main.ringtones.category.AllCategoryRingtoneActivity
import com.ow.rt07.ui.main.ringtones.category.DetailCategoryRingtoneActivity
import com.ow.rt07.ui.main.ringtones.search.SearchRingtoneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The Ringtones tab's lists, from the app's start: home, all categories, one category, search, My Tones. */
@RunWith(RobolectricTestRunner::class)
class RingtonesBrowseTest {
    @Before
    fun setUp() = RingtoneHost.reset()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun homeShowsCategoryStripAndPopularPagesAndRefreshes() = AppHost.withDrawnFrames {
        val home = RingtoneHost.home(AppHost.launch())
        val list = home.binding.listRingtone
        val strip = (list.findViewHolderForAdapterPosition(0) as AdapterRingtonesCategory.RowCategoryHolder)
            .binding.recycleViewCategoryRingtones
        assertEquals(1 + 3, strip.adapter!!.itemCount) // the "All" tile and the home categories
        assertEquals(2 + 3, home.adapter.itemCount) // strip, title, first page of popular

        dragToEnd(list)
        assertEquals(View.VISIBLE, home.binding.loadMoreView.visibility)
        AppHost.idle()
        assertEquals(2 + 6, home.adapter.itemCount)
        assertEquals(View.GONE, home.binding.loadMoreView.visibility)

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
        row(strip, 0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AllCategoryRingtoneActivity::class.java.name, intent.component!!.className)

        val all = Robolectric.buildActivity(AllCategoryRingtoneActivity::class.java, intent).setup().get()
        AppHost.idle()
        val grid = all.findViewById<RecyclerView>(R.id.listView)
        assertEquals(5, grid.adapter!!.itemCount)
        row(grid, 3).performClick()
        val next = shadowOf(all).nextStartedActivity
        assertEquals(DetailCategoryRingtoneActivity::class.java.name, next.component!!.className)
        assertEquals(4, next.getIntExtra("id", 0))
        assertEquals("Funny", next.getStringExtra("name"))
    }

    @Test
    fun categoryTilePagesToTheLastPageAndStops() {
        val main = AppHost.launch()
        val list = RingtoneHost.home(main).binding.listRingtone
        val strip = (list.findViewHolderForAdapterPosition(0) as AdapterRingtonesCategory.RowCategoryHolder)
            .binding.recycleViewCategoryRingtones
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
        assertEquals(5, rows.adapter!!.itemCount)

        dragToEnd(rows) // no further page: no request, no spinner
        assertEquals(View.GONE, loadMore.visibility)
        AppHost.idle()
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
        assertEquals(listOf("piano", "bell", "bird", "alarm", "funny", "rain"), tags.tags)
        val results = search.findViewById<RecyclerView>(R.id.listSearch)
        val bar = search.findViewById<EditText>(R.id.searchBar)
        val empty = search.findViewById<View>(R.id.viewSearchEmpty)

        tags.getChildAt(1).performClick()
        AppHost.idle()
        assertEquals("bell", bar.text.toString())
        assertEquals(2, results.adapter!!.itemCount) // Church Bell, Wind Bell
        assertEquals(View.VISIBLE, results.visibility)

        bar.setText("a")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.idle()
        assertEquals(3, results.adapter!!.itemCount)
        dragToEnd(results)
        AppHost.idle()
        assertEquals(6, results.adapter!!.itemCount)

        bar.setText("zzz")
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppHost.idle()
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.INVISIBLE, results.visibility)
    }

    @Test
    fun myTonesOpensFromTheTabAndFromTheDetailScreen() {
        val main = AppHost.launch()
        RingtoneHost.home(main).binding.btnMyTones.performClick()
        assertEquals(MytoneActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val (detail, _) = RingtoneHost.openDetail(main)
        detail.binding.btnMyTones.performClick()
        assertEquals(MytoneActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }
}
