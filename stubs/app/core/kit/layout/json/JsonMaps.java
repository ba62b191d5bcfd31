/*
 * Stand-in for the experience SDK's JSON map helpers, which the checkout does not hold: reads a
 * JSON object of whole numbers into a map, keeping the object's key order.
 */
package app.core.kit.layout.json;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMaps {

    private JsonMaps() {
    }

    public static Map<String, Integer> toIntMap(JSONObject json) throws JSONException {
        Map<String, Integer> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.getInt(key));
        }
        return map;
    }
}
