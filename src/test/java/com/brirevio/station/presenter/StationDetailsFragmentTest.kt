package com.brirevio.station.presenter

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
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

    /** Hosts the screen as MainActivity does: its fragment and details-overlay containers and the component's view models. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply {
                addView(FrameLayout(context).apply { id = R.id.fragment_container })
                addView(FrameLayout(context).apply { id = R.id.main_details_overlay_container })
            })
        }

        override val defaultViewModelProviderFactory
            get() = (application as BrirevioApplication).appComponent.viewModelFactory().create(this)
    }

    @Test
    fun theStationPageShowsTheStationAndOpensItsDetailsOverlay() {
        AppUnderTest.start()
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()

        NavigationHelper().showArticlePage(activity, 101, "test")

        AppUnderTest.waitFor { activity.findViewById<TextView>(R.id.station_title)?.text?.toString() == "River Rock 98.1" }
        activity.findViewById<android.view.View>(R.id.overlay_button).performClick()
        AppUnderTest.waitFor {
            activity.supportFragmentManager.findFragmentById(R.id.main_details_overlay_container) is DetailsOverlayFragment
        }
    }
}
