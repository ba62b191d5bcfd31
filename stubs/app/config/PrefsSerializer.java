/* Stand-in for the location SDK's preference serializer (not in the checkout): the proximity SDK's TypedPreferences
 * under the names the geofence store calls (read, write, getKey); a value that cannot be read is absent. */
package app.config;

import android.content.SharedPreferences;

import com.ralrelix.internal.persistance.TypedPreferences;

import java.io.IOException;

public abstract class PrefsSerializer extends TypedPreferences<Object> {
    @SuppressWarnings("unchecked")
    protected PrefsSerializer(SharedPreferences preferences, Class<?> type) {
        super(preferences, (Class<Object>) type);
    }

    public abstract Object getKey(Object value);

    @Override
    protected Object keyOf(Object item) {
        return getKey(item);
    }

    public Object read(String key) {
        try {
            return get(key);
        } catch (IOException e) {
            return null;
        }
    }

    public void write(Object value) throws IOException {
        save(value);
    }
}
