package com.brirevio.manager

import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
import com.brirevio.offMain
import com.brirevio.repository.room.entity.ScheduleEntity
import java.time.Instant
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rewind: a station's week of shows (stored in Room) and the segments of a time range, through the app's RemoteDataSource (as the rewind player and deep links ask). */
@RunWith(RobolectricTestRunner::class)
class RemoteDataSourceTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    @Test
    fun aStationsScheduleAndTheSegmentsOfTheLastHour() {
        AppUnderTest.start()
        val schedule = offMain { RemoteDataSource.INSTANCE.fetchSchedulesRemote(101) }!!.data!!
        // Morning Riff and Afternoon Drive, Monday to Friday; River Rock Nonstop in the hours between and at weekends
        assertEquals(mapOf("Morning Riff" to 5, "Afternoon Drive" to 5, "River Rock Nonstop" to 17),
            schedule.groupingBy { it.attributes.show.name }.eachCount())

        // stored as the rewind player stores them, one row a show; a repeated save replaces the station's rows
        val db = (RuntimeEnvironment.getApplication() as BrirevioApplication).appComponent.roomDatabase()
        val rows = ArrayList(schedule.mapIndexed { index, show -> ScheduleEntity(index, show) })
        repeat(2) { RemoteDataSource.INSTANCE.saveSchedules(db, rows) }
        assertEquals(27, RemoteDataSource.INSTANCE.getSchedulesForDay(db, 101).size)

        val now = Instant.now()
        val body = InteractiveNetworkManager.buildSegmentsBody(now.minus(1, ChronoUnit.HOURS).toString(), now.toString())
        val segments = offMain { RemoteDataSource.INSTANCE.fetchSegmentsRemote(101, body) }!!.data!!
        assertTrue(segments.isNotEmpty())
        assertEquals(1, segments.count { it.attributes.segmentType == "now" })
    }
}
