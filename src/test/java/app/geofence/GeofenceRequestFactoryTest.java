/*
 * Checks which stored places GeofenceRequestFactory keeps and which it adds to a geofencing
 * request. Each test initializes the SDK, writes a JSON list of places and a geofence limit into
 * the SDK's preferences, puts the device at a fixed point and builds the factory. placesByUuid
 * must hold the nearest places that fit the limit, and addGeofences must add only those whose ids
 * the UuidStore has not already saved.
 */
package app.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import app.location.DeviceLocation;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.ralrelix.android.SdkStarter;
import com.ralrelix.internal.protocol.UserLocationGeofenceMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies the Application and its SharedPreferences; a plain Application runs no
 * app-specific setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofenceRequestFactoryTest {

    @Test
    public void theNearestPlacesWithinTheLimitGetGeofencesUnlessAlreadyRequested() {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarter.initialize(app, "test-key");
        SharedPreferences prefs = app.getSharedPreferences("com.ralrelix.sdk", 0);
        // commit() writes at once, so the places and limit are stored before the factory is built.
        prefs.edit().putString("Places", "[{\"id\":1,\"latitude\":40.0,\"longitude\":-75.0,\"radius\":100},"
                + "{\"id\":2,\"latitude\":40.1,\"longitude\":-75.0,\"radius\":100},"
                + "{\"id\":3,\"latitude\":41.0,\"longitude\":-75.0,\"radius\":100}]")
                .putInt("Geofence_Limit", 96).commit();   // 98 - 96: two place geofences
        UuidStore store = new UuidStore(prefs);
        // Place 1 counts as already requested: it still takes one of the two slots but is not
        // added again.
        store.saveUuids(new HashSet<>(Collections.singleton("1")));
        // The device stands on place 1; place 2 is 0.1° of latitude north (about 11 km), place 3
        // is 1° north (about 111 km).
        Location here = new Location("gps");
        here.setLatitude(40.0);
        here.setLongitude(-75.0);

        GeofenceRequestFactory factory = new GeofenceRequestFactory(store, new DeviceLocation(here),
                UserLocationGeofenceMode.OFF, true);
        // The two nearest, 1 and 2, fill the two slots, and place 3 is left out.
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), factory.placesByUuid.keySet());
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        assertTrue(factory.addGeofences(builder, factory.placesByUuid));
        List<String> requested = new ArrayList<>();
        // Each geofence's request id is its place id as a string.
        for (Geofence geofence : builder.build().getGeofences()) requested.add(geofence.getRequestId());
        assertEquals(Collections.singletonList("2"), requested);
    }

    @Test
    public void placesAtTheSameDistanceBothGetGeofences() {
        Application app = RuntimeEnvironment.getApplication();
        SdkStarter.initialize(app, "test-key");
        SharedPreferences prefs = app.getSharedPreferences("com.ralrelix.sdk", 0);
        // Same latitude as the device and 0.01° of longitude on either side, so both places are
        // the same distance away.
        prefs.edit().putString("Places", "[{\"id\":1,\"latitude\":40.0,\"longitude\":-74.99,\"radius\":100},"
                + "{\"id\":2,\"latitude\":40.0,\"longitude\":-75.01,\"radius\":100}]")
                .putInt("Geofence_Limit", 96).commit();   // room for both; each is as far east as the other is west
        UuidStore store = new UuidStore(prefs);
        Location here = new Location("gps");
        here.setLatitude(40.0);
        here.setLongitude(-75.0);

        GeofenceRequestFactory factory = new GeofenceRequestFactory(store, new DeviceLocation(here),
                UserLocationGeofenceMode.OFF, true);
        // A tie in distance drops neither place while the limit has room.
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), factory.placesByUuid.keySet());
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        assertTrue(factory.addGeofences(builder, factory.placesByUuid));
        List<String> requested = new ArrayList<>();
        for (Geofence geofence : builder.build().getGeofences()) requested.add(geofence.getRequestId());
        // Sorted because the test does not fix the order of places at equal distance.
        Collections.sort(requested);
        assertEquals(Arrays.asList("1", "2"), requested);
    }
}
