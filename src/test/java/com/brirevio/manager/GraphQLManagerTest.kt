package com.brirevio.manager

import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.offMain
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Station details with schedule, show details and stations by ids, each read by its own query through the app's GraphQLManager. */
@RunWith(RobolectricTestRunner::class)
class GraphQLManagerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun stationDetailsShowDetailsAndStationsComeFromTheirOwnQueries() {
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        AppUnderTest.start()
        val graph = app.appComponent.graphQLManager()

        val details = offMain { graph.fetchStationsDetailsQueryCoroutine(101) }!!.stationDetails!!
        assertEquals("KRVR", details.callsign)
        assertEquals(listOf("Morning Riff", "Afternoon Drive", "River Rock Nonstop"), details.schedule.nodes.map { it.shows?.name }.distinct())

        // each query parses with its own response mapper (two mappers share a generated name)
        assertEquals("Morning Riff", offMain { graph.fetchShowIdQueryCoroutine(201, false) }!!.show.fragments.show.name)
        assertEquals(listOf("River Rock 98.1", "Lakeside Jazz 88.5"),
            offMain { graph.fetchStationsQueryCoroutine(listOf(101, 103)) }!!.stationByIds.nodes.map { it.fragments.station.name })
    }
}
