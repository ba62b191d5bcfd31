package com.brirevio.ui.shared.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.ViewIds
import com.brirevio.util.NavigationHelper
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J5: the search screen as NavigationHelper opens it, on the stand-in backend's search service, and its recent searches. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    /** Hosts the screen as MainActivity does: its fragment container. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        }
    }

    @Test
    fun submittingAQueryShowsTheMatchingStationsAndKeepsItAsARecentSearch() {
        val server = AppUnderTest.start()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()

        NavigationHelper().showSharedPage(activity)
        ShadowLooper.idleMainLooper()
        val searchView = activity.findViewById<SearchView>(ViewIds.search_view)
        searchView.setQuery("Lakeside", true)

        AppUnderTest.waitFor { texts(activity.window.decorView).containsAll(listOf("Lakeside Jazz 88.5", "Lakeside Sports Radio")) }
        assertFalse("River Rock 98.1" in texts(activity.window.decorView))

        // The submitted query is kept as a recent search, which the cleared field lists.
        searchView.setQuery("", false)
        AppUnderTest.waitFor { "Lakeside" in texts(activity.window.decorView) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
