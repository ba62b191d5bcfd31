/*
 * Persists the geofence UUIDs already requested as one string array under a single
 * SharedPreferences key, through a PrefsSerializer subclass.
 */
package app.geofence;

import android.content.SharedPreferences;

import app.config.PrefsSerializer;
import app.logging.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;

public class UuidStore {
    public static final Logger LOG = new Logger(UuidStore.class.getName());
    public SharedPreferences prefs;
    public UuidPreference serializer;

    public UuidStore(SharedPreferences prefs) {
        this.prefs = prefs;
        this.serializer = new UuidPreference();
    }

    public Set<String> getUuids() {
        String[] array = (String[]) serializer.read("requested_geofence_uuids");
        // A missing key yields an empty set; null entries are dropped and duplicates collapse.
        // Each call builds a new set, so edits reach storage only through saveUuids.
        Set<String> uniqueUuids = new NonNullStringSet(this);
        if (array != null) {
            Collections.addAll(uniqueUuids, array);
        }

        return uniqueUuids;
    }

    public final void saveUuids(Set<String> uuids) {
        try {
            serializer.write(uuids.toArray(new String[0]));
        } catch (IOException ex) {
            // A write failure is only logged, so the caller returns normally with the set unsaved.
            LOG.warn("Could not persist set of geofence UUIDs", ex);
        }

    }

    public class UuidPreference extends PrefsSerializer {

        public UuidPreference() {
            super(prefs, String[].class);
        }

        @Override
        public Object getKey(Object value) {
            return "requested_geofence_uuids";
        }

    }
}
