package com.brirevio.ui.shared.search

import android.view.View
import androidx.appcompat.widget.SearchView
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.UserActions
import com.brirevio.UserActions.screenshot
import com.brirevio.UserActions.shownText
import com.brirevio.UserActions.tap
import com.brirevio.UserActions.tapText
import com.brirevio.UserActions.texts
import com.brirevio.ViewIds
import com.brirevio.playerComponents.CastHandOverTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Search, opened from the explore tab's search bar: typing lists the matching stations, a submitted query is kept as a recent search, a query nothing matches shows the no-results row, and after the field's X a query and a history entry list their matches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
class SearchScreenTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun typingListsMatchesSubmittingKeepsARecentSearchAndNoMatchShowsTheNoResultsRow() {
        AppUnderTest.start()
        val main = UserActions.launch()
        val content = main.findViewById<View>(R.id.fragment_container)
        tapText(main.findViewById(R.id.bottom_nav_bar), "Explore")
        tap(shownText(content, "Markets").rootView.findViewById(R.id.search_edit_text))
        AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is SearchScreen }
        val field = content.findViewById<SearchView>(ViewIds.search_view)
        tap(field)

        field.setQuery("Lake", false)
        // The suggestions take the place of the stations near you the screen opens with.
        AppUnderTest.waitFor { "River Rock 98.1" !in texts(content) }
        shownText(content, "Lakeside Jazz 88.5")
        shownText(content, "Lakeside Sports Radio")
        screenshot(content, "typing")

        // A submitted query lists its matches and is kept: the cleared field lists it under the search history.
        field.setQuery("River", true)
        AppUnderTest.waitFor { "Lakeside Jazz 88.5" !in texts(content) }
        shownText(content, "River Rock 98.1")
        field.setQuery("", false)
        shownText(content, main.getString(R.string.search_history))
        shownText(content, "River")
        screenshot(content, "recent")

        field.setQuery("zzqx", true)
        shownText(content, main.getString(R.string.browse_error_title))
        screenshot(content, "no-results")

        // Cleared with its X, the field takes the next query: a station's name lists the station (in place of the
        // stations near you) and stays in the field; cleared again, the query's history entry tapped lists it again.
        for (submit in listOf<() -> Unit>({ field.setQuery("Lakeside Jazz", true) }, { tapText(content, "Lakeside Jazz") })) {
            tap(field.findViewById(R.id.search_close_btn))
            shownText(content, "River Rock 98.1")
            submit()
            AppUnderTest.waitFor { "River Rock 98.1" !in texts(content) }
            shownText(content, "Lakeside Jazz 88.5")
            assertEquals("Lakeside Jazz", field.query.toString())
        }
        screenshot(content, "after-clear")
    }
}
