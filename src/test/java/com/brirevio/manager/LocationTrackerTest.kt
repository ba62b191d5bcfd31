package com.brirevio.manager

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.brirevio.AppUnderTest
import com.brirevio.BrirevioApplication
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Markets by location through the app's LocationTracker: the nearest markets with a fix, the IP lookup without one. */
@RunWith(RobolectricTestRunner::class)
class LocationTrackerTest {

    companion object {
        @BeforeClass @JvmStatic fun beforeApp() = AppUnderTest.beforeApp()
    }

    private fun fetch(tracker: LocationTracker): Boolean =
        Executors.newSingleThreadExecutor().submit(Callable { runBlocking { tracker.fetchMarkets() } }).get(90, TimeUnit.SECONDS)

    @Test
    fun aFixSavesTheNearestMarketsWithoutPermissionTheIpLookupAnswers() {
        val app = RuntimeEnvironment.getApplication() as BrirevioApplication
        AppUnderTest.start()
        val tracker = app.appComponent.locationManager()
        val prefs = app.appComponent.appPreferences()

        // no permission: the IP lookup, markets in the service's order, the first two kept
        assertTrue(fetch(tracker))
        assertEquals(listOf(1, 2), prefs.getMarketsNearMe())

        // a GPS fix in Lakeside: Lakeside first, then the next nearest (Harbor City)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.88; longitude = -87.63 })
        assertTrue(fetch(tracker))
        assertEquals(listOf(2, 3), prefs.getMarketsNearMe())
    }
}
