package com.brirevio.manager

import com.brirevio.AppUnderTest
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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

    private fun <T> call(block: suspend () -> T): T =
        Executors.newSingleThreadExecutor().submit(Callable { runBlocking { block() } }).get(20, TimeUnit.SECONDS)

    @Test
    fun aStationsScheduleAndTheSegmentsOfTheLastHour() {
        AppUnderTest.start()
        val schedule = call { RemoteDataSource.INSTANCE.fetchSchedulesRemote(101) }!!.data!!
        // Morning Riff and Afternoon Drive, Monday to Friday
        assertEquals(mapOf("Morning Riff" to 5, "Afternoon Drive" to 5),
            schedule.groupingBy { it.attributes.show.name }.eachCount())

        val now = Instant.now()
        val body = InteractiveNetworkManager.buildSegmentsBody(now.minus(1, ChronoUnit.HOURS).toString(), now.toString())
        val segments = call { RemoteDataSource.INSTANCE.fetchSegmentsRemote(101, body) }!!.data!!
        assertTrue(segments.isNotEmpty())
        assertEquals(1, segments.count { it.attributes.segmentType == "now" })
    }
}
