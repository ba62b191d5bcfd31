package com.brirevio.stationdetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.util.NavigationHelper
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J4: a market's station page as NavigationHelper opens it, on the stand-in backend's stations. */
/* A tall screen: the page's layout shares its height with the lists other screens use. */
@Config(qualifiers = "h2400dp")
@RunWith(RobolectricTestRunner::class)
class StationDetailFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    /** Hosts the screen as MainActivity does: its fragment container and the component's view models. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.fragment_container })
        }

        override val defaultViewModelProviderFactory
            get() = (application as BrirevioApplication).appComponent.viewModelFactory().create(this)
    }

    @Test
    fun aMarketPageListsTheStationsOfThatMarket() {
        val server = AppUnderTest.start()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()

        NavigationHelper().showSubcategory(activity, 2)

        AppUnderTest.waitFor { texts(activity.window.decorView).containsAll(listOf("Lakeside Jazz 88.5", "Lakeside Sports Radio")) }
        assertFalse("River Rock 98.1" in texts(activity.window.decorView))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
