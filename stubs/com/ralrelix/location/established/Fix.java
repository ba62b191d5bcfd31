/* Stand-in for the proximity SDK's location fix (not in the checkout): a point with the time it was taken and the
 * device's time zone then; fixes sort by time. */
package com.ralrelix.location.established;

public class Fix extends Point implements Comparable<Fix> {
    private long time;
    private String timezone;

    public long getTime() {
        return time;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public int compareTo(Fix other) {
        return Long.compare(time, other.time);
    }

    @Override
    public String toString() {
        return "{" + getLatitude() + "," + getLongitude() + "@" + time + "}";
    }
}
