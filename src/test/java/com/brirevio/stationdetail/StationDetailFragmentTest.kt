package com.brirevio.stationdetail

import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.ScreenHost
import com.brirevio.ScreenHost.Companion.texts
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

    @Test
    fun aMarketPageListsTheStationsOfThatMarket() {
        val server = AppUnderTest.start()
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showSubcategory(activity, 2)

        AppUnderTest.waitFor { texts(activity.window.decorView).containsAll(listOf("Lakeside Jazz 88.5", "Lakeside Sports Radio")) }
        assertFalse("River Rock 98.1" in texts(activity.window.decorView))
    }
}
