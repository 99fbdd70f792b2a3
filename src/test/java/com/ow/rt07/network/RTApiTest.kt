/*
 * Checks paging within one category: page 1 of category 1 is fetched, its next_page_url is
 * followed, and the second page must end the chain with an empty next_page_url.
 */
package com.ow.rt07.network

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's API client against the backend stand-in (started by .ci/run on api.example:81). */
@RunWith(RobolectricTestRunner::class)
class RTApiTest {
    @Test
    fun categoryPagesFollowNextPageUrl() {
        val api = RTApi()
        val first = api.getRingtoneInCategory(1, 1).execute().body()!!
        assertNotEquals("", first.next_page_url)
        val second = api.loadMoreRingtone(first.next_page_url).execute().body()!!

        val ids = (first.data + second.data).map { it.id }
        assertTrue(first.data.isNotEmpty() && second.data.isNotEmpty())
        // distinct() keeps the first of each id, so the two lists are equal only when no id
        // repeats across both pages.
        assertEquals(ids.distinct(), ids)
        assertTrue((first.data + second.data).all { it.category?.id == 1 })
        assertEquals("", second.next_page_url)
    }
}
