package com.brirevio.manager

import backend.StandInServer
import com.brirevio.api.metadata.LiveStationMetadataService
import com.brirevio.util.Result
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Retrofit

/** Live metadata (now playing, live events of several stations, recently played) against the stand-in station platform. */
class LiveStationMetadataManagerTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer.start() }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** The manager as ServiceModule builds it: Rx call adapter and the converter that reads the models' names. */
    private val manager = LiveStationMetadataManager(
        Retrofit.Builder().baseUrl(server.url("stations")).addCallAdapterFactory(n.z.a.h_2.d())
            .addConverterFactory(n.a0.a.a.f()).build().create(LiveStationMetadataService::class.java)
    )

    @Test
    fun nowPlayingLiveEventsAndRecentlyPlayedOfAStation() = runBlocking {
        val now = manager.getCurrentlyPlayingEventCoroutine(101) as Result.Success
        assertEquals("Static Hearts", now.value.data!!.currentEvent!!.title)

        val carousels = (manager.getLiveEventsForStationsCoroutine("101,103") as Result.Success).value
        assertEquals(listOf(101, 103), carousels.map { it.stationId })
        assertEquals("Static Hearts", carousels[0].title)

        val recent = manager.getRecentlyPlayed(101).blockingGet().data!!
        assertEquals(101, recent.id)
        assertTrue(recent.recentEvents.isNotEmpty())
    }
}
