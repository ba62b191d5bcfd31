package com.brirevio.manager

import com.brirevio.AppUnderTest
import com.brirevio.offMain
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rewind: a station's week of shows and the segments of a time range, through the app's RemoteDataSource (as the rewind player and deep links ask). */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun aStationsScheduleAndTheSegmentsOfTheLastHour() {
        AppUnderTest.start()
        val schedule = offMain { RemoteDataSource.INSTANCE.fetchSchedulesRemote(101) }!!.data!!
        // Morning Riff and Afternoon Drive, Monday to Friday
        assertEquals(mapOf("Morning Riff" to 5, "Afternoon Drive" to 5),
            schedule.groupingBy { it.attributes.show.name }.eachCount())

        val now = Instant.now()
        val body = InteractiveNetworkManager.buildSegmentsBody(now.minus(1, ChronoUnit.HOURS).toString(), now.toString())
        val segments = offMain { RemoteDataSource.INSTANCE.fetchSegmentsRemote(101, body) }!!.data!!
        assertTrue(segments.isNotEmpty())
        assertEquals(1, segments.count { it.attributes.segmentType == "now" })
    }
}
