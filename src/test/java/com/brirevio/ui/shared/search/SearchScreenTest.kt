package com.brirevio.ui.shared.search

import androidx.appcompat.widget.SearchView
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.ScreenHost
import com.brirevio.ScreenHost.Companion.texts
import com.brirevio.ViewIds
import com.brirevio.util.NavigationHelper
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J5: the search screen as NavigationHelper opens it, on the stand-in backend's search service: suggestions, recent searches, results and no results. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun typingSuggestsSubmittingKeepsARecentSearchAndNoMatchShowsTheEmptyState() {
        AppUnderTest.start()
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showSharedPage(activity)
        ShadowLooper.idleMainLooper()
        val searchView = activity.findViewById<SearchView>(ViewIds.search_view)
        // Typing suggests the matching stations.
        searchView.setQuery("Lake", false)
        AppUnderTest.waitFor { texts(activity.window.decorView).containsAll(listOf("Lakeside Jazz 88.5", "Lakeside Sports Radio")) }
        assertFalse("River Rock 98.1" in texts(activity.window.decorView))

        // A cleared field drops them; a submitted query gives the results and is kept as a recent search,
        // which the cleared field lists.
        searchView.setQuery("", false)
        AppUnderTest.waitFor { "Lakeside Jazz 88.5" !in texts(activity.window.decorView) }
        searchView.setQuery("Lakeside", true)
        AppUnderTest.waitFor { "Lakeside Jazz 88.5" in texts(activity.window.decorView) }
        searchView.setQuery("", false)
        AppUnderTest.waitFor { "Lakeside" in texts(activity.window.decorView) }

        // A query nothing matches shows the screen's no-results row.
        searchView.setQuery("Zzyzx", true)
        AppUnderTest.waitFor { activity.getString(R.string.browse_error_title) in texts(activity.window.decorView) }
    }
}
