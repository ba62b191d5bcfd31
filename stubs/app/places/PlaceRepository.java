/* Stand-in for the location SDK's place store (not in the checkout): the SDK's places as its sync keeps them (the
 * JSON array under "Places" in the SDK's preferences: id, latitude, longitude, radius), each a place with a circular
 * geofence whose UUID is its id. */
package app.places;

import com.zalsavo.faar.protocol.GeoFenceCircle;
import com.zalsavo.faar.protocol.Location;
import com.zalsavo.faar.protocol.OrganizationPlace;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sdk.impl.core.container.AppContext;

public class PlaceRepository {
    public List<OrganizationPlace> getPlaces() {
        List<OrganizationPlace> places = new ArrayList<>();
        String stored = AppContext.getInstance().preferences.getString("Places");
        if (stored == null) return places;
        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject place = array.getJSONObject(i);
                String uuid = place.getString("id");
                Location center = new Location();
                center.setLatitude(place.getDouble("latitude"));
                center.setLongitude(place.getDouble("longitude"));
                GeoFenceCircle circle = new GeoFenceCircle();
                circle.setLocation(center);
                circle.setRadius(place.getInt("radius"));
                circle.setUuid(uuid);
                places.add(new OrganizationPlace(uuid, circle, null));
            }
        } catch (JSONException ignored) {
        }
        return places;
    }
}
