package com.brirevio.stationdetail

import android.view.View
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.UserActions
import com.brirevio.UserActions.screenshot
import com.brirevio.UserActions.shownText
import com.brirevio.UserActions.tapText
import com.brirevio.UserActions.texts
import com.brirevio.playerComponents.CastHandOverTest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** From the explore tab, a market's page (titled with the market), a genre's page and the Rock feature page (from its tile) list their stations. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CastHandOverTest.PlayServices::class, CastHandOverTest.Cast::class, CastHandOverTest.Sessions::class],
    instrumentedPackages = ["com.google.android.gms.common.GoogleApiAvailability", "com.google.android.gms.cast.framework.CastContext",
        "com.google.android.gms.cast.framework.SessionManager"])
class StationDetailFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun exploreOpensAMarketAGenreAndTheRockFeaturePage() {
        AppUnderTest.start()
        val main = UserActions.launch()
        val bar = main.findViewById<View>(R.id.bottom_nav_bar)
        val content = main.findViewById<View>(R.id.fragment_container)

        tapText(bar, "Explore")
        tapText(content, "Lakeside, IL")
        shownText(content, "Lakeside Sports Radio")
        // titled with the market; each row shows its station's slogan once
        shownText(main.window.decorView, "Lakeside, IL Stations")
        assertEquals(1, texts(content).count { it == "Every game, every play" })
        screenshot(content, "market")

        tapText(bar, "Explore")
        tapText(content, "Jazz")
        shownText(content, "Lakeside Jazz 88.5")
        screenshot(content, "genre")

        tapText(bar, "Explore")
        tapText(content, "Rock") // the tile, above the genre of that name
        shownText(content, "Harbor Rock Deep Cuts")
        screenshot(content, "rock")
    }
}
