/*
 * Runs the SDK's place monitoring end to end under Robolectric. It grants fine location,
 * initializes with a key, stores one place of radius 100 in the SDK's shared preferences, adds a
 * visit listener and starts the SDK. Locations are fed through the shadow LocationManager, and the
 * main looper is idled so that queued work runs. The test then checks that two fixes inside the
 * place open a single visit and a fix outside closes that same visit.
 */
package com.ralrelix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkStarterTest {

    private static Location at(double latitude, double longitude, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(time);
        return location;
    }

    @Test
    public void comingInsideAPlaceAndLeavingItMakesOneVisit() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SdkStarter.initialize(app, "test-key");
        // The place list is a JSON array under the Places key, written after initialize and before
        // start; commit writes it before returning.
        app.getSharedPreferences("com.ralrelix.sdk", 0).edit().putString("Places",
                "[{\"id\":7,\"name\":\"Studio\",\"latitude\":40.0,\"longitude\":-75.0,\"radius\":100}]").commit();
        final List<Visit> started = new ArrayList<>();
        final List<Visit> ended = new ArrayList<>();
        PlaceManager.getInstance().addListener(new MonitoringListener() {
            @Override
            public void onVisitStart(Visit visit) {
                started.add(visit);
            }

            @Override
            public void onVisitEnd(Visit visit) {
                ended.add(visit);
            }
        });
        SdkStarter.start();

        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // One degree of latitude is about 111 km, so 0.0003° is about 33 m and 0.0004° about 44 m,
        // both inside the 100 m radius.
        shadowOf(locationManager).simulateLocation(at(40.0003, -75.0, 1000L));   // about 33 m away
        shadowOf(locationManager).simulateLocation(at(40.0004, -75.0, 2000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, started.size());
        assertEquals("Studio", started.get(0).getPlace().getName());
        // The arrival time is the first inside fix's time, 1000, not the second's, 2000, so a
        // further fix inside the place does not start a new visit.
        assertEquals(1000L, started.get(0).getArrivalTimeInMillis());
        assertTrue(ended.isEmpty());

        // 0.01° of latitude is about 1.1 km, far outside the radius, so this fix closes the visit
        // with a departure time of 5000.
        shadowOf(locationManager).simulateLocation(at(40.01, -75.0, 5000L));    // about 1.1 km away
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ended.size());
        // Both events carry the same visit id, which ties the end to the visit that started.
        assertEquals(started.get(0).getVisitID(), ended.get(0).getVisitID());
        assertEquals(5000L, ended.get(0).getDepartureTimeInMillis());
    }
}
