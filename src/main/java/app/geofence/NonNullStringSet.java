/*
 * A HashSet of strings whose add drops null and returns false; the constructor ignores its
 * argument.
 */
package app.geofence;

import java.util.HashSet;

public class NonNullStringSet extends HashSet<String> {
    public NonNullStringSet(UuidStore store) {

    }

    @Override
    public boolean add(String value) {
        if(value!= null) return super.add(value);
        return false;
    }
}
