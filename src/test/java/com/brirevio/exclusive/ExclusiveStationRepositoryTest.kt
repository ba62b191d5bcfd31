package com.brirevio.exclusive

import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The exclusive station's playback events: the exclusive player's stop event is kept in Room and stays kept while no Napster token is
 * stored; with one stored (under the key the repository reads; nothing in the code signs in to Napster) it is posted
 * to the stand-in, which takes it, and removed.
 */
@RunWith(RobolectricTestRunner::class)
class ExclusiveStationRepositoryTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun aStopEventIsStoredInSecondsAndPostedOnlyWithAToken() {
        AppUnderTest.start()
        val repository = (RuntimeEnvironment.getApplication() as BrirevioApplication).appComponent.napsterManager()
        val stored = { runBlocking { repository.getNapsterPlaybackEvents(Dispatchers.IO).await() } }

        repository.savePollingStopEvent("playbackStop", "Tra.5501", "2026-12-19T05:00:00Z", "pp.901", 2_999)
        AppUnderTest.waitFor { stored().isNotEmpty() }
        val event = repository.toNapsterPlaybackEvent(stored().single())
        assertEquals(2L, event.duration)
        assertEquals("Tra.5501", event.playback.id)

        // no token: nothing is posted, so sendAllPlaybackEvents keeps the row
        assertFalse(runBlocking { repository.sendPlaybackEvent(event, Dispatchers.IO).await() })

        RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs", 0).edit().putString("NAPSTER_ACCESS_TOKEN", "napster-token").commit()
        repository.sendAllPlaybackEvents()
        AppUnderTest.waitFor { stored().isEmpty() }
    }
}
