/*
 * Finds a minimum enclosing circle in a flat local frame. offsetMeters projects latitude and
 * longitude to metres around a chosen center using an equirectangular approximation.
 * smallestEnclosingCircle then runs a recursive Welzl-style search over those planar points. The
 * recursion changes both deques in place but puts them back before it returns. A Circle's x, y and
 * radius are in the same units as its input points.
 */
package app.geofence;

import com.zalsavo.faar.protocol.Location;

import app.logging.Logger;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Encapsulates the process of generating coordinates and radius of the smallest enclosing circle
 * of a list of points
 */
public class GeofenceCircleSolver {

  /**
   * Calculates and returns the corresponding Cartesian values of a given Location, relative to
   * some center point. Coordinates are returned in meters.
   *
   * @param center Location to use as our origin
   * @param loc Location to offset from center
   * @return PlanarPoint corresponding to the offset of loc relative to center in meters
   */
  public final PlanarPoint offsetMeters(Location center, Location loc) {
    double deltaLon = loc.getLongitude() - center.getLongitude();
    double deltaLat = loc.getLatitude() - center.getLatitude();
    // A degree of longitude shrinks toward the poles, so the east offset is scaled by the cosine
    // of the two points' mean latitude.
    double centerLatRad = Math.toRadians((center.getLatitude() + loc.getLatitude()) / 2.0);
    // Equatorial radius of the Earth in meters
    double radEarth = 6.378137E06;
    // For example, 0.001 degrees of longitude at a mean latitude of 60 degrees gives 0.001·π/180 ·
    // 0.5 · 6378137 ≈ 55.7 m.
    double offsetX = Math.toRadians(deltaLon) * Math.cos(centerLatRad) * radEarth;
    double offsetY = Math.toRadians(deltaLat) * radEarth;
    return new PlanarPoint(offsetX, offsetY);
  }

  /**
   * Finds the center and radius of the Minimum Enclosing Circle of the input points.
   *
   * @param points list of problem points with the top element being the next to be added
   * @param initialPoints list of Minimum Enclosing Circle boundary points, at most three in length
   * @return minimum enclosing circle encapsulating all input points
   */
  public final Circle smallestEnclosingCircle(Deque<PlanarPoint> points, Deque<PlanarPoint> initialPoints) {

    // Base case 1: terminate once the list of points has been fully processed
    // Base case 2: we have a MEC initialized with three points
    if (points.isEmpty() || (initialPoints.size() == 3)) {
      // A circle is only formed from 2 or 3 boundary points. With 0 or 1 point the result stays
      // null, and the caller treats null as enclosing nothing. For that reason, a single input
      // point gives null overall.
      List<PlanarPoint> boundaryPoints = new ArrayList<>(initialPoints);
      Circle circle = null;
      if (boundaryPoints.size() == 2) {
        PlanarPoint p0 = boundaryPoints.get(0);
        PlanarPoint p1 = boundaryPoints.get(1);
        // Two boundary points fix a circle with them as the diameter; (0,0) and (6,8) give center
        // (3,4) and radius 5.
        double centerX = (p0.x + p1.x) / 2;
        double centerY = (p0.y + p1.y) / 2;
        double radius = p0.distanceTo(p1) / 2;
        circle = new Circle(centerX, centerY, radius);
      } else if (boundaryPoints.size() == 3) {
        PlanarPoint p1 = boundaryPoints.get(0);
        PlanarPoint p2 = boundaryPoints.get(1);
        PlanarPoint p3 = boundaryPoints.get(2);
        // c is zero when the three points are collinear; no circumcircle exists then, and null is
        // returned.
        double c = 2 * (p1.x * (p2.y - p3.y) + p2.x * (p3.y - p1.y) + p3.x * (p1.y - p2.y));
        if (c != 0) {
          double p1sq = p1.x * p1.x + p1.y * p1.y;
          double p2sq = p2.x * p2.x + p2.y * p2.y;
          double p3sq = p3.x * p3.x + p3.y * p3.y;
          // Circumcenter formula; for (0,0), (2,0), (0,2): c = 8, center = (8/8, 8/8) = (1,1),
          // radius = √2.
          double centerX = (p1sq * (p2.y - p3.y) + p2sq * (p3.y - p1.y) + p3sq * (p1.y - p2.y)) / c;
          double centerY = (p1sq * (p3.x - p2.x) + p2sq * (p1.x - p3.x) + p3sq * (p2.x - p1.x)) / c;
          double radius = Math.sqrt(Math.pow(p1.x - centerX, 2) + Math.pow(p1.y - centerY, 2));
          circle = new Circle(centerX, centerY, radius);
        }
      }
      return circle;
    }

    // Arbitrarily pull a point from our enclosing points list
    PlanarPoint p = points.removeFirst();

    // Get a new MEC provided without p, i.e. the enclosing circle we would have if p was not
    // included
    Circle circle = smallestEnclosingCircle(points, initialPoints);

    // If the MEC does not contain p, then it will not work for the problem, so we must
    // reconstruct a new MEC with the inclusion of p
    boolean circleEncloses = circle != null && circle.distanceTo(p) <= circle.radius;

    // If p lies outside the circle built without it, p must lie on the boundary of the true
    // circle. It is pinned in initialPoints while the remaining points are solved again.
    if (!circleEncloses) {
      // Add p to enclosed points list
      initialPoints.addFirst(p);

      // Recursively build MEC incorporating new point
      circle = smallestEnclosingCircle(points, initialPoints);

      // Remove p from list of enclosing points so that we can add some other point to list before
      // stepping down the rest of the recursion tree
      initialPoints.removeFirst();
    }

    // Refresh points so that the list of points remains uncorrupted for the rest of the call stack
    points.addFirst(p);

    // Both deques are back in their state at entry here, which the caller's own second solve
    // relies on.
    return circle;
  }

  public static class PlanarPoint {
    public PlanarPoint(double x, double y) {
      this.x = x;
      this.y = y;
    }

    public final double x;
    public final double y;

    /**
     * Plain Euclidean distance in the planar frame.
     */
    public double distanceTo(PlanarPoint other) {
      return Math.sqrt(Math.pow(other.x - this.x, 2) + Math.pow(other.y - this.y, 2));
    }
  }

  /**
   * The center is stored as the inherited x and y, so distanceTo on a Circle measures from its
   * center.
   */
  public static class Circle extends PlanarPoint {
    public Circle(double x, double y, double radius) {
      super(x, y);
      this.radius = radius;
    }

    public final double radius;
  }

  public static final Logger LOG = new Logger(GeofenceCircleSolver.class.getName());
}
