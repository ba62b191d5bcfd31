package com.brirevio.util

import android.app.Activity
import android.content.Intent
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J25: sharing a podcast, as the details overlay's share button does, through the app's BranchShareManager. */
@RunWith(RobolectricTestRunner::class)
class BranchShareManagerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun podcastShareOffersTheLinkFromTheSharingService() {
        val server = AppUnderTest.start()
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        runBlocking { app.appComponent.branchShareManager().sharePodcast(activity, 701, null) }

        val chooser = AppUnderTest.nextStartedActivity(activity)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Listen to Riffs & Stories", share.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/site/share-podcast-701"))
    }
}
