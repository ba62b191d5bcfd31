package com.brirevio.station.presenter

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.R
import com.brirevio.ScreenHost
import com.brirevio.ScreenHost.Companion.texts
import com.brirevio.fragment.views.detailsoverlay.DetailsOverlayFragment
import com.brirevio.offMain
import com.brirevio.util.NavigationHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** J13: a station's details page as NavigationHelper opens it, on the stand-in backend's station details, and its overlay, whose share button shares the station through BranchShareManager (J25). */
@RunWith(RobolectricTestRunner::class)
class StationDetailsFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun keys() = AppUnderTest.beforeApp()
    }

    @Test
    fun theStationPageShowsTheStationAndItsDetailsOverlaySharesIt() {
        AppUnderTest.start()
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showArticlePage(activity, 101, "test")

        AppUnderTest.waitFor { activity.findViewById<TextView>(R.id.station_title)?.text?.toString() == "River Rock 98.1" }
        activity.findViewById<View>(R.id.overlay_button).performClick()
        AppUnderTest.waitFor {
            activity.supportFragmentManager.findFragmentById(R.id.main_details_overlay_container) is DetailsOverlayFragment
        }
        AppUnderTest.waitFor { activity.findViewById<View>(R.id.share_station_button) != null }

        activity.findViewById<View>(R.id.share_station_button).performClick() // J25: BranchShareManager shares the station

        val chooser = AppUnderTest.nextStartedActivity(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Listen to River Rock 98.1", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/site/share-station-101"))
    }

    /** The station's modules: its schedule, the songs it played and its podcasts, which subscribe from their card. */
    @Test
    @Config(qualifiers = "h2400dp") // a tall screen: the list lays out all the modules
    fun theStationPageListsScheduleRecentlyPlayedAndPodcastsAndSubscribesToOne() {
        AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()

        NavigationHelper().showArticlePage(activity, 101, "test")
        AppUnderTest.waitFor { activity.findViewById<RecyclerView>(R.id.rv_stations_list)?.adapter?.itemCount ?: 0 > 10 }
        val list = activity.findViewById<RecyclerView>(R.id.rv_stations_list)
        AppUnderTest.waitFor { allTexts(list).containsAll(listOf("Schedule", "Morning Riff", "Recently played", "Coastline", "Podcasts", "Riffs & Stories")) }
        list.findViewById<View>(R.id.podcast_subscribe_button).performClick()
        AppUnderTest.waitFor { offMain { app.appComponent.roomDatabase().historyDao().getById(701) } != null }
    }

    /** What the list shows, row by row as it scrolls to each. */
    private fun allTexts(list: RecyclerView): Set<String> = (0 until list.adapter!!.itemCount).flatMapTo(LinkedHashSet()) {
        list.scrollToPosition(it)
        ShadowLooper.idleMainLooper()
        texts(list)
    }
}
