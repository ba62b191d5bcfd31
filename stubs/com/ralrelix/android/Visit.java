/*
 * Stand-in for the proximity SDK's public visit, which the checkout does not hold. The SDK fills
 * its fields by name (place, arrivalTimeInMillis, departureTimeInMillis, visitID) through
 * VisitAccess; a departure time of 0 means the visit is still going on.
 */
package com.ralrelix.android;

public class Visit {
    private Place place;
    private long arrivalTimeInMillis;
    private long departureTimeInMillis;
    private String visitID;

    public Place getPlace() {
        return place;
    }

    public long getArrivalTimeInMillis() {
        return arrivalTimeInMillis;
    }

    public long getDepartureTimeInMillis() {
        return departureTimeInMillis;
    }

    public String getVisitID() {
        return visitID;
    }
}
