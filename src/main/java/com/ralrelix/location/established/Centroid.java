/*
 * Represents a cluster of points by their average longitude and latitude and a radius that reaches
 * the farthest one. The isClose overloads compare it with another point or centroid, using that
 * radius plus a margin.
 */
package com.ralrelix.location.established;

import java.util.Iterator;
import java.util.List;

/**
 * Only for internal use, do not import
 * @hide
 */
public class Centroid extends Point {

    private double radius;

    /**
     * Marker for members used only by Json initialization
     */
    public static final String FOR_JSON_INITIALIZATION_ONLY = "unused";

    private Centroid() {}

    public Centroid(List<? extends Point> points) {
        // An empty list is refused, since the average below would divide by zero.
        if (points.size() == 0) {
            throw new IllegalArgumentException("No points");
        }

        double x = 0;
        double y = 0;
        Iterator<? extends Point> iterator = points.iterator();
        Point p = iterator.next();
        x = p.getLongitude();
        y = p.getLatitude();
        int count = 1;
        while (iterator.hasNext()) {
            p = iterator.next();
            x += p.getLongitude();
            y += p.getLatitude();
            ++count;
        }
        // Plain arithmetic mean; points at longitudes 10 and 12 give a center at 11.
        setLongitude(x / count);
        setLatitude(y / count);

        Double rad = 0.0;
        // The radius is the largest metersTo distance from the new center, so every input point
        // lies inside it.
        for (Point pt : points) {
            rad = Math.max(rad, metersTo(pt));
        }

        setRadius(rad);
    }

    private void setRadius(double radius) {
        this.radius = radius;
    }

    public double getRadius() {
        return radius;
    }

    public boolean isClose(Centroid other, double margin, double limit) {
        double distance = metersTo(other);
        // Close when the two circles, each widened by the margin, touch and the centers are no
        // farther apart than limit. With radii 50 and 30 and margin 20, the distance must be at
        // most 100 and at most limit.
        return distance <= getRadius() + other.getRadius() + margin && distance <= limit;
    }

    public boolean isClose(Point other, double margin) {
        return metersTo(other) <= radius + margin;
    }

    @Override
    public String toString() {
        return "{" + getLatitude() + "," + getLongitude() + "#" + getRadius() + "}";
    }
}
