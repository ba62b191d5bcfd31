/*
 * Stand-in for the proximity SDK's place manager, which the checkout does not hold. startMonitoring
 * asks the platform for location updates (when fine location is granted); each location is
 * checked against the SDK's places (the JSON array under "Places" in its preferences, each with
 * id, name, latitude, longitude and radius in metres, as the SDK's place sync stores them). Coming
 * inside a place's circle starts a visit and going outside ends it: listeners get onLocation,
 * onVisitStart and onVisitEnd, and the communication service gets the visit.
 */
package com.ralrelix.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.ralrelix.internal.places.InternalPlace;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.impl.core.communication.VisitInfo;
import sdk.impl.core.container.AppContext;
import sdk.impl.core.container.ServiceContainer;
import sdk.impl.core.places.PlaceConverter;
import sdk.impl.core.places.VisitAccess;

public class PlaceManager implements LocationListener {
    private static PlaceManager instance;

    private final List<MonitoringListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Long, InternalPlace> placesInside = new HashMap<>();
    private final Map<Long, Integer> visitCounts = new HashMap<>();
    private boolean monitoring;

    public static synchronized PlaceManager getInstance() {
        if (instance == null) instance = new PlaceManager();
        return instance;
    }

    public void addListener(MonitoringListener listener) {
        listeners.add(listener);
    }

    public synchronized void startMonitoring() {
        Context context = AppContext.getInstance().application;
        if (monitoring || context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this, Looper.getMainLooper());
        monitoring = true;
    }

    @Override
    public void onLocationChanged(Location location) {
        for (MonitoringListener listener : listeners) listener.onLocation(location);
        long now = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
        for (JSONObject json : places()) {
            long id = json.optLong("id");
            float[] distance = new float[1];
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    json.optDouble("latitude"), json.optDouble("longitude"), distance);
            boolean inside = distance[0] <= json.optDouble("radius");
            InternalPlace place = placesInside.get(id);
            if (inside && place == null) {
                place = new InternalPlace();
                place.setId(id);
                place.setName(json.optString("name"));
                place.setVisitID(UUID.randomUUID().toString());
                place.setEntryTimeMillis(now);
                place.addGeofenceIdCurrentlyIn(id);
                placesInside.put(id, place);
                int count = visitCounts.containsKey(id) ? visitCounts.get(id) + 1 : 1;
                visitCounts.put(id, count);
                VisitInfo info = new VisitInfo(place, now, null, Collections.emptyList());
                Visit visit = toVisit(info);
                for (MonitoringListener listener : listeners) listener.onVisitStart(visit);
                ServiceContainer.getInstance().communicationService.onVisit(info, count == 1);
            } else if (!inside && place != null) {
                place.removeGeofenceIdCurrentlyIn(id);
                place.setExitTimeMillis(now);
                placesInside.remove(id);
                Visit visit = toVisit(new VisitInfo(place, place.getEntryTimeMillis(), now, Collections.emptyList()));
                for (MonitoringListener listener : listeners) listener.onVisitEnd(visit);
            }
        }
    }

    private static Visit toVisit(VisitInfo info) {
        Visit visit = new Visit();
        VisitAccess.visitAccessor.setField(visit, "place", PlaceConverter.toPlace(info.internalPlace));
        VisitAccess.visitAccessor.setField(visit, "arrivalTimeInMillis", info.arrivalTime != null ? info.arrivalTime : 0L);
        VisitAccess.visitAccessor.setField(visit, "departureTimeInMillis", info.departureTime != null ? info.departureTime : 0L);
        VisitAccess.visitAccessor.setField(visit, "visitID", info.internalPlace.getVisitID());
        return visit;
    }

    private static List<JSONObject> places() {
        List<JSONObject> places = new java.util.ArrayList<>();
        String stored = AppContext.getInstance().preferences.getString("Places");
        if (stored == null) return places;
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) places.add(array.getJSONObject(i));
        } catch (JSONException ignored) {
        }
        return places;
    }
}
