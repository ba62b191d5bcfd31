/*
 * Builds the live metadata manager directly through ServiceModule's companion, with a new
 * OkHttpClient and the app's preferences, after start() has pointed the app at its endpoints. It
 * then makes three reads: two coroutine calls that return Result and one reactive call taken with
 * blockingGet.
 */
package com.brirevio.manager

import com.brirevio.AppUnderTest
import com.brirevio.di.ServiceModule
import com.brirevio.util.Result
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Live metadata (now playing, live events of several stations, recently played) from the station endpoint the app is pointed at, through the manager ServiceModule builds. */
@RunWith(RobolectricTestRunner::class)
class LiveStationMetadataManagerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun nowPlayingLiveEventsAndRecentlyPlayedOfAStation() = runBlocking {
        AppUnderTest.start()
        val manager = ServiceModule.companion.provideLiveMetadataManager(OkHttpClient(),
            AppPreferences.getInstance(RuntimeEnvironment.getApplication()))

        // If the call returns any other Result, the cast to Result.Success throws
        // ClassCastException and fails the test.
        val now = manager.getCurrentlyPlayingEventCoroutine(101) as Result.Success
        assertEquals("Static Hearts", now.value.data!!.currentEvent!!.title)

        // The station ids go in as one comma-separated string, and the result holds one carousel
        // per id, in the same order.
        val carousels = (manager.getLiveEventsForStationsCoroutine("101,103") as Result.Success).value
        assertEquals(listOf(101, 103), carousels.map { it.stationId })
        assertEquals("Static Hearts", carousels[0].title)

        // blockingGet holds the thread until the reactive call emits its single value.
        val recent = manager.getRecentlyPlayed(101).blockingGet().data!!
        assertEquals(101, recent.id)
        assertTrue(recent.recentEvents.isNotEmpty())
    }
}
