/*
 * Keeps a trip's fixes in a list next to the Trip time data, so the start and end can be read as
 * the first and last entries. Every add goes through the overridden add, which updates both.
 */
package com.ralrelix.location.established;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only for internal use, do not import
 * @hide
 */
public class ActiveTrip extends Trip {
    public List<Fix> fixes = new ArrayList<>();

    private String fixTimeString(Fix f) {
        if (f != null) {
            return Long.toString(f.getTime());
        } else {
            return "null";
        }
    }

    private void setEndFix(Fix end) {
        add(end);
        // Sorting puts the fixes in the natural order of Fix; a plain add leaves them in insertion
        // order.
        Collections.sort(fixes);
    }

    private void setStartFix(Fix start) {
        add(start);
        Collections.sort(fixes);
    }

    @Override
    public void add(Fix fix) {
        super.add(fix);
        fixes.add(fix);
    }

    public List<Fix> fixes() {
        return fixes;
    }

    public Fix getEndFix() {
        // An empty trip returns null here and from getStartFix; toString then prints "null".
        if (fixes.size() > 0) {
            return fixes.get(fixes.size() - 1);
        }
        return null;
    }

    public Fix getStartFix() {
        if (fixes.size() > 0) {
            return fixes.get(0);
        }
        return null;
    }

    public int size() {
        return fixes.size();
    }

    @Override
    public String toString() {
        return getId() + " -- " + fixTimeString(getStartFix()) + ":" + fixTimeString(getEndFix());
    }
}
