package com.brirevio.util

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.brirevio.AppUnderTest
import com.brirevio.R
import com.brirevio.ScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J25: the station page's details overlay shares the station through the app's BranchShareManager. */
@RunWith(RobolectricTestRunner::class)
class BranchShareManagerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun theOverlaysShareButtonOffersTheLinkFromTheSharingService() {
        AppUnderTest.start()
        val activity = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        NavigationHelper().showArticlePage(activity, 101, "test")
        AppUnderTest.waitFor { activity.findViewById<TextView>(R.id.station_title)?.text?.toString() == "River Rock 98.1" }
        activity.findViewById<View>(R.id.overlay_button).performClick()
        AppUnderTest.waitFor { activity.findViewById<View>(R.id.share_station_button) != null }

        activity.findViewById<View>(R.id.share_station_button).performClick()

        val chooser = AppUnderTest.nextStartedActivity(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Listen to River Rock 98.1", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/site/share-station-101"))
    }
}
