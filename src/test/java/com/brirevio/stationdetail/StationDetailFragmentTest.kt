package com.brirevio.stationdetail

import android.view.View
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.ScreenHost
import com.brirevio.ScreenHost.Companion.texts
import com.brirevio.playerComponents.AppPlayerService
import com.brirevio.playerComponents.CastHandOverTest
import com.brirevio.ui.main.MainActivity
import com.brirevio.util.NavigationHelper
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J4: a market's and a genre's station pages as NavigationHelper opens them, on the stand-in backend's stations. */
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

    /** A genre's page (GenreDetailsFragment) lists its stations; a row's play goes through MainActivity, which plays it. */
    @Test
    @Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
        instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
            "com.google.android.gms.cast.framework.SessionManager"])
    fun aGenrePageListsItsStationsAndARowsPlayPlaysIt() {
        AppPlayerService.startApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        NavigationHelper().showNewsPage(main, 13)
        val page = main.findViewById<View>(R.id.fragment_container)
        AppUnderTest.waitFor { texts(page).containsAll(listOf("Jazz", "Lakeside Jazz 88.5")) }
        assertFalse("Lakeside Sports Radio" in texts(page))

        page.findViewById<View>(R.id.new_station_play_button).performClick()
        // MainActivity hands the station to the session's controller and opens the live player on it.
        AppUnderTest.waitFor { main.supportFragmentManager.findFragmentById(R.id.player_fragment_container)?.arguments?.getInt("stid") == 103 }
    }
}
