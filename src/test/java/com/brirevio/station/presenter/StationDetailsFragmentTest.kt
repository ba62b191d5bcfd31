package com.brirevio.station.presenter

import android.view.View
import android.widget.TextView
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.ScreenHost
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment
import com.brirevio.util.NavigationHelper
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J13: a station's details page as NavigationHelper opens it, on the stand-in backend's station details, and its overlay. */
@RunWith(RobolectricTestRunner::class)
class StationDetailsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun theStationPageShowsTheStationAndOpensItsDetailsOverlay() {
        AppUnderTest.start()
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showArticlePage(activity, 101, "test")

        AppUnderTest.waitFor { activity.findViewById<TextView>(R.id.station_title)?.text?.toString() == "River Rock 98.1" }
        activity.findViewById<View>(R.id.overlay_button).performClick()
        AppUnderTest.waitFor {
            activity.supportFragmentManager.findFragmentById(R.id.main_details_overlay_container) is DetailsOverlayFragment
        }
    }
}
