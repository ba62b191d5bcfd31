/*
 * Keeps a visit's fixes and works out its location on demand as their Centroid. Adding a fix
 * clears the stored location, and the next getLocation rebuilds it from every fix and caches the
 * result.
 */
package com.ralrelix.location.established;

import java.util.ArrayList;
import java.util.List;

/**
 * Only for internal use, do not import
 * @hide
 */
public class ActiveVisit extends Visit {

    public List<Fix> fixes = new ArrayList<>();

    private void setFixes(List<Fix> fixes) {
        this.fixes.clear();
        for (Fix f : fixes) {
            add(f);
        }
    }

    @Override
    public void add(Fix fix) {
        super.add(fix);
        // Clearing the location means getLocation will recompute the centroid with this fix
        // included.
        fixes.add(fix);
        // force recalc
        setLocation(null);
    }

    public Point firstFix() {
        if (fixes.size() > 0) {
            return fixes.get(0);
        }
        return null;
    }

    public List<Fix> getFixes() {
        return fixes;
    }

    @Override
    public Centroid getLocation() {
        Centroid centroid = super.getLocation();
        // The fixes.size() guard matters because Centroid throws on an empty list; an empty visit
        // with no stored location returns null.
        if (centroid == null && fixes.size() > 0) {
            centroid = new Centroid(fixes);
            setLocation(centroid);
        }
        return centroid;
    }

    public int size() {
        return fixes.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString()).append(' ').append('[');
        for (Fix f : fixes) {
            sb.append(f).append(',');
        }
        if (fixes.size() > 0) {
            // Removes the trailing comma, so two fixes print as "[a,b]" and none print as "[]".
            sb.setLength(sb.length() - 1);
        }
        sb.append(']');
        return sb.toString();
    }
}
