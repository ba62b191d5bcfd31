/*
 * Chooses which organization places become circular geofences and builds the requests for them.
 * The constructor reads the geofence limit from settings and calls selectNearestPlaces. That
 * method loads every stored place, turns a polygon-only place into a bounding circle, ranks places
 * by distance from the device to the circle's edge, and keeps the nearest in placesByUuid.
 * addGeofences later adds a request for each place in a given map whose UUID the UuidStore does
 * not yet hold. The polygon solver is created on first need and reused.
 */
package app.geofence;

import com.ralrelix.internal.protocol.UserLocationGeofenceMode;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.Geofence;
import com.zalsavo.faar.protocol.GeoCircle;
import com.zalsavo.faar.protocol.GeoFenceCircle;
import com.zalsavo.faar.protocol.GeoFencePolygon;
import com.zalsavo.faar.protocol.Location;
import com.zalsavo.faar.protocol.OrganizationPlace;

import app.config.Settings2;
import app.logging.Logger;
import sdk.impl.core.container.AppContext;
import app.location.DeviceLocation;
import app.places.PlaceRepository;
import app.services.CoreServices;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class GeofenceRequestFactory {
    public static final Logger LOG;
    public GeofencingRequest geofencingRequest;
    public List<String> pendingUuids;
    /**
     * Created lazily in selectNearestPlaces, which the constructor runs, so it is non-null after
     * construction whenever at least one place was loaded.
     */
    public GeofenceCircleSolver polygonSolver;
    public UuidStore uuidStore;
    public DeviceLocation lastLocation;
    public Map<String, OrganizationPlace> placesByUuid;
    public UserLocationGeofenceMode mode;
    public boolean alwaysOn;

    static {
        String name = GeofenceRequestFactory.class.getName();
        LOG = new Logger(name);
    }

    public GeofenceRequestFactory(UuidStore uuidStore, DeviceLocation deviceLocation, UserLocationGeofenceMode mode, boolean alwaysOn) {
        this.uuidStore = uuidStore;
        this.lastLocation = deviceLocation;
        int geofenceCap = getSettings().getGeofenceLimit();
        // The place count is 98 minus the configured limit: a limit of 20 keeps at most 78 nearest
        // places, and a limit of 98 keeps none.
        int reservedGeoCountForCircle = 98 - geofenceCap;
        this.placesByUuid = selectNearestPlaces(this.lastLocation, reservedGeoCountForCircle);
        this.mode = mode;
        this.alwaysOn = alwaysOn;
    }

    public Settings2 getSettings() {
        return AppContext.getInstance().settings;
    }

    public final Geofence buildGeofenceRequest(Location eventLocation, int additionalRadiusMeters, String uuid, boolean exitTransition) {
        Geofence.Builder builder = new Geofence.Builder();

        int minEgmRadiusMeters = 50;
        // Smaller radii are raised to 50, so 30 becomes 50 while 120 stays 120; the logged radius
        // is the raised one.
        int radiusMeters = Math.max(additionalRadiusMeters, minEgmRadiusMeters);

        LOG.debug("geo: {} {},{}/{}m", uuid, eventLocation.getLatitude(), eventLocation.getLongitude(), radiusMeters);

        builder.setCircularRegion(eventLocation.getLatitude(), eventLocation.getLongitude(), radiusMeters);
        builder.setRequestId(uuid);
        builder.setExpirationDuration(-1L);
        builder.setTransitionTypes(exitTransition ? 3 : 2);
        return builder.build();
    }

    /**
     * Returns up to maxCount places, nearest edge first, keyed by UUID. As a side effect, each
     * place with a polygon but no circle gets a computed circle, or null, written onto it. Places
     * still without a circle are not ranked.
     */
    public final Map<String, OrganizationPlace> selectNearestPlaces(DeviceLocation targetLocation, int maxCount) {
        List<PlaceDistance> sortedByDistance = new ArrayList<>();

        List<OrganizationPlace> allPlaces = (ArrayList<OrganizationPlace>) (ArrayList) ((PlaceRepository) CoreServices.getInstance().placeStore).getPlaces();

        for (OrganizationPlace place : allPlaces) {
            // Only a missing circle with a present polygon triggers conversion; the result is
            // stored with setGeoFenceCircle so the ranking below reads it.
            if (place.getGeoFenceCircle() == null && place.getGeoFencePolygon() != null) {
                if (polygonSolver == null) {
                    polygonSolver = new GeofenceCircleSolver();
                }
                GeoFencePolygon polygon = place.getGeoFencePolygon();

                // Vertices as cumulative offsets from the first vertex
                List<Location> vertices = polygon.getLocations();
                GeofenceCircleSolver.PlanarPoint[] points = new GeofenceCircleSolver.PlanarPoint[vertices.size()];
                Location previous = null;
                int index = 0;
                for (Location vertex : vertices) {
                    if (index == 0) {
                        points[index] = new GeofenceCircleSolver.PlanarPoint(0.0, 0.0);
                    } else {
                        GeofenceCircleSolver.PlanarPoint last = points[index - 1];
                        GeofenceCircleSolver.PlanarPoint step = polygonSolver.offsetMeters(previous, vertex);
                        // Running sums of per-edge offsets: steps (10,0) then (0,5) give points
                        // (0,0), (10,0), (10,5).
                        points[index] = new GeofenceCircleSolver.PlanarPoint(last.x + step.x, last.y + step.y);
                    }
                    index++;
                    previous = vertex;
                }
                List<GeofenceCircleSolver.PlanarPoint> shuffled = new ArrayList<>(Arrays.asList(points));
                // The solver receives the vertices in a random order that differs between runs;
                // addFirst reverses the shuffled list, which keeps it random.
                Collections.shuffle(shuffled);
                ArrayDeque<GeofenceCircleSolver.PlanarPoint> remainingPoints = new ArrayDeque<>();
                for (GeofenceCircleSolver.PlanarPoint point : shuffled) {
                    remainingPoints.addFirst(point);
                }
                // The second deque starts empty; a null result leaves the place with a null
                // circle, so it gets no distance and is never selected.
                GeofenceCircleSolver.Circle bounding = polygonSolver.smallestEnclosingCircle(remainingPoints, new ArrayDeque<>());

                GeoFenceCircle circle;
                if (bounding == null) {
                    GeofenceCircleSolver.LOG.warn("Couldn't create minimum bounding circle for polygonal geofence id: {}",
                            polygon.getId());
                    circle = null;
                } else {
                    Location origin = polygon.getLocationAtIndex(0);
                    double originLatitude = Math.toRadians(origin.getLatitude());
                    double originLongitude = Math.toRadians(origin.getLongitude());
                    // 6.378137E06 m is the Earth's equatorial radius
                    double latitudeOffset = bounding.y / 6.378137E06;
                    // The center is a metre offset from the first vertex, since that vertex is
                    // point (0,0); dividing by the radius gives radians, so 6378.137 m north adds
                    // 0.001 rad, about 0.0573 degrees.
                    double longitudeOffset = bounding.x / 6.378137E06;
                    // East offsets are divided by the cosine at the midpoint latitude because
                    // longitude degrees shrink away from the equator; a zero cosine skips the
                    // division.
                    double cos = Math.cos(originLatitude + latitudeOffset / 2.0);
                    if (cos != 0.0) {
                        longitudeOffset /= cos;
                    }
                    Location center = new Location();
                    center.setLatitude(Math.toDegrees(originLatitude + latitudeOffset));
                    center.setLongitude(Math.toDegrees(originLongitude + longitudeOffset));
                    circle = new GeoFenceCircle();
                    circle.setLocation(center);
                    // The radius grows by 0.2% and is rounded up, so 300 becomes 301; the circle
                    // takes the polygon's UUID.
                    circle.setRadius(Double.valueOf(Math.ceil(bounding.radius * 1.002)).intValue());
                    circle.setUuid(polygon.getUuid());
                }
                place.setGeoFenceCircle(circle);
            }

            // Also created here because places that already had a circle skip the branch above but
            // still need offsetMeters.
            if (polygonSolver == null) {
                polygonSolver = new GeofenceCircleSolver();
            }

            GeoCircle geoFenceCircle = place.getGeoFenceCircle();
            Integer distance;
            if (geoFenceCircle == null) {
                distance = null;
            } else {
                Location target = new Location();
                target.setLatitude(targetLocation.latitude);
                target.setLongitude(targetLocation.longitude);
                GeofenceCircleSolver.PlanarPoint offset = polygonSolver.offsetMeters(target, geoFenceCircle.getLocation());
                // Truncated center distance minus radius, made absolute, gives distance to the
                // edge from either side: offset (300,400) is 500, so radius 200 gives 300, and a
                // point 100 from the center also gives 100.
                distance = Math.abs(Double.valueOf(Math.sqrt(Math.pow(0.0 - offset.x, 2.0) + Math.pow(0.0 - offset.y, 2.0)))
                        .intValue() - geoFenceCircle.getRadius().intValue());
            }

            // A place without a circle has no distance and cannot be ranked
            if (distance != null) {
                // Every ranked place is kept; places with equal distances keep their load order
                // after sorting.
                sortedByDistance.add(
                        new PlaceDistance(place, distance)
                );
            }
        }

        Collections.sort(sortedByDistance);
        Map<String, OrganizationPlace> topGeofances = new HashMap<>();
        int remaining = maxCount;
        for (PlaceDistance placeByDistance : sortedByDistance) {
            // Post-decrement lets exactly maxCount entries through: with 2 and distances 10, 40,
            // 90 the first two are kept; zero keeps none.
            if (remaining-- == 0) {
                break;
            }
            topGeofances.put(placeByDistance.place.getUuid(), placeByDistance.place);
        }
        return topGeofances;
    }

    /**
     * Adds geofences to the requestGeofences builder for new places
     **/
    public final boolean addGeofences(GeofencingRequest.Builder requestGeofences, Map<String, OrganizationPlace> curPlaces) {
        boolean addedNewPlace = false;
        for (OrganizationPlace organizationPlace : curPlaces.values()) {
            // The stored set is rebuilt on every iteration; nothing here records new UUIDs, so the
            // store only changes through saveUuids.
            boolean placeExists = this.uuidStore.getUuids().contains(organizationPlace.getUuid());
            if (!placeExists) {
                Geofence gcpCircle = null;
                GeoCircle egmCircle = organizationPlace.getGeoFenceCircle();
                if (egmCircle != null) {
                    gcpCircle = buildGeofenceRequest(egmCircle.getLocation(), egmCircle.getRadius(), organizationPlace.getUuid(), true);
                }
                if (gcpCircle != null) {
                    requestGeofences.addGeofence(gcpCircle);
                    addedNewPlace = true;
                }
            }
        }
        // True if at least one request went into the builder, false if every place was known or
        // had no circle.
        return addedNewPlace;
    }

    /** Simple pairing to hold a distance metric associated with a place. */
    public class PlaceDistance implements Comparable {
        public final OrganizationPlace place;
        public final int distance; // Distance to geofence, in meters

        public PlaceDistance(OrganizationPlace place, int distance) {
            this.place = place;
            this.distance = distance;
        }

        @Override
        public int compareTo(Object o) {
            // Ascending by distance: 40 against 90 gives -50, so the nearer place sorts first.
            return distance - ((PlaceDistance) o).distance;
        }

    }
}
