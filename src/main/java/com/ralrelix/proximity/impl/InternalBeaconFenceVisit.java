/*
 * Holds the record of one beacon fence visit as a mutable bean that callers fill through setters.
 * It covers the place, fence and transmitter identifiers, the arrival, departure and last-sighting
 * times, the arrival and departure signal strengths, major and minor, the two departure intervals,
 * coordinates, a visit id and a beacon type. An instance is sent through an Android Parcel:
 * writeToParcel writes the fields in a fixed order, and CREATOR rebuilds the object through the
 * private Parcel constructor, which reads them back in that same order. The three time fields go
 * through the serializable path, so they may be null, while the other boxed numbers are unboxed
 * when written.
 */
package com.ralrelix.proximity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelix.proguard.Keep;
import com.ralrelix.proximity.core.bluetooth.BeaconTypeDetector;

public class InternalBeaconFenceVisit implements Parcelable,Keep {
    
    private Long placeId;
    private String beaconFenceIdentifier;
    private String transmitterIdentifier;
    private Long arrivalDate;
    private Long departureDate;
    private Long dateOfLastSighting;
    private Integer arrivalRSSI;
    private Integer departureRSSI;
    private  Integer minor;
    private  Integer major;
    private  String visitId;


    private Long departureIntervalInForeground;
    private Long departureIntervalInBackground;

    /**
     * These are primitives, so an instance whose coordinates were never set holds 0.0 for both,
     * and that 0.0 is parceled like any real coordinate.
     */
    private  double latitude;
    private  double longitude;

    /**
     * writeToParcel writes this field last and the Parcel constructor reads it last, so an instance
     * rebuilt through CREATOR keeps the beaconType the sender held, null included.
     */
    private BeaconTypeDetector.BeaconType beaconType;
    
    /**
     * Every boxed field starts out null here, and writeToParcel unboxes most of them, so they must
     * be set before the object is parceled.
     */
    public InternalBeaconFenceVisit() {
    }



    /**
     * Reads must follow exactly the order writeToParcel writes, because a Parcel has no field
     * names, only a position. If a field is added to one method it must be added at the same place
     * in the other, or every later value is read from the wrong offset. For example, reading minor
     * before major would silently swap the two.
     */
    private InternalBeaconFenceVisit(Parcel in) {
        placeId = in.readLong();
        beaconFenceIdentifier = in.readString();
        transmitterIdentifier = in.readString();
        // readSerializable gives back null for a null that was written with writeSerializable, so
        // these three times keep their nullability across the parcel; the cast needs the stored
        // object to be a Long.
        arrivalDate = (Long) in.readSerializable();
        departureDate = (Long) in.readSerializable();
        dateOfLastSighting = (Long) in.readSerializable();
        // readInt returns a primitive that is boxed on assignment, so after unparceling these
        // Integer fields and the two intervals below are never null.
        arrivalRSSI = in.readInt();
        departureRSSI = in.readInt();
        major = in.readInt();
        minor = in.readInt();
        departureIntervalInForeground = in.readLong();
        departureIntervalInBackground = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
        visitId = in.readString();
        beaconType = (BeaconTypeDetector.BeaconType) in.readValue(BeaconTypeDetector.BeaconType.class.getClassLoader());
    }
    
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the arrivalDate
     */
    public Long getArrivalDate() {
        return arrivalDate;
    }

    /**
     * @return the arrivalRSSI
     */
    public Integer getArrivalRSSI() {
        return arrivalRSSI;
    }

    /**
     * @return the beaconFenceIdentifier
     */
    public String getBeaconFenceIdentifier() {
        return beaconFenceIdentifier;
    }

    /**
     * @return the beaconType
     */
    public BeaconTypeDetector.BeaconType getBeaconType() {
        return beaconType;
    }
    
    /**
     * @return the dateOfLastSighting
     */
    public Long getDateOfLastSighting() {
        return dateOfLastSighting;
    }
    
    /**
     * @return the departureDate
     */
    public Long getDepartureDate() {
        return departureDate;
    }


    /**
     * @return the departureIntervalInBackground
     */
    public Long getDepartureIntervalInBackground() {
        return departureIntervalInBackground;
    }

    /**
     * @return the departureIntervalInForeground
     */
    public Long getDepartureIntervalInForeground() {
        return departureIntervalInForeground;
    }


    /**
     * @return the departureRSSI
     */
    public Integer getDepartureRSSI() {
        return departureRSSI;
    }

    /**
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * @return the major
     */
    public Integer getMajor() {
        return major;
    }

    /**
     * @return the minor
     */
    public Integer getMinor() {
        return minor;
    }

    /**
     * @return the placeId
     */
    public Long getPlaceId() {
        return placeId;
    }

    /**
     * @return the transmitterIdentifier
     */
    public String getTransmitterIdentifier() {
        return transmitterIdentifier;
    }
    
    /**
     * @return the visitId
     */
    public String getVisitId() {
        return visitId;
    }

    /**
     * @param arrivalDate
     *            the arrivalDate to set
     */
    public void setArrivalDate(Long arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    /**
     * @param arrivalRSSI
     *            the arrivalRSSI to set
     */
    public void setArrivalRSSI(Integer arrivalRSSI) {
        this.arrivalRSSI = arrivalRSSI;
    }
    
    /**
     * @param beaconFenceIdentifier
     *            the beaconFenceIdentifier to set
     */
    public void setBeaconFenceIdentifier(String beaconFenceIdentifier) {
        this.beaconFenceIdentifier = beaconFenceIdentifier;
    }

    /**
     * @param beaconType
     *            the beaconType to set
     */
    public void setBeaconType(BeaconTypeDetector.BeaconType beaconType) {
        this.beaconType = beaconType;
    }
    
    /**
     * @param dateOfLastSighting
     *            the dateOfLastSighting to set
     */
    public void setDateOfLastSighting(Long dateOfLastSighting) {
        this.dateOfLastSighting = dateOfLastSighting;
    }

    /**
     * @param departureDate
     *            the departureDate to set
     */
    public void setDepartureDate(Long departureDate) {
        this.departureDate = departureDate;
    }

    /**
     * @param departureIntervalInBackground
     *            the departureIntervalInBackground to set
     */
    public void setDepartureIntervalInBackground(Long departureIntervalInBackground) {
        this.departureIntervalInBackground = departureIntervalInBackground;
    }

    /**
     * @param departureIntervalInForeground
     *            the departureIntervalInForeground to set
     */
    public void setDepartureIntervalInForeground(Long departureIntervalInForeground) {
        this.departureIntervalInForeground = departureIntervalInForeground;
    }


    /**
     * @param departureRSSI
     *            the departureRSSI to set
     */
    public void setDepartureRSSI(Integer departureRSSI) {
        this.departureRSSI = departureRSSI;
    }

    /**
     * @param latitude
     *            the latitude to set
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * @param longitude
     *            the longitude to set
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
    
    /**
     * @param major
     *            the major to set
     */
    public void setMajor(Integer major) {
        this.major = major;
    }
    

    /**
     * @param minor
     *            the minor to set
     */
    public void setMinor(Integer minor) {
        this.minor = minor;
    }


    /**
     * @param placeId
     *            the placeId to set
     */
    public void setPlaceId(Long placeId) {
        this.placeId = placeId;
    }

    /**
     * @param transmitterIdentifier
     *            the transmitterIdentifier to set
     */
    public void setTransmitterIdentifier(String transmitterIdentifier) {
        this.transmitterIdentifier = transmitterIdentifier;
    }

    /**
     * @param visitId
     *            the visitId to set
     */
    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // writeLong takes a primitive, so placeId is unboxed here and a null placeId throws
        // NullPointerException before anything useful is written.
        dest.writeLong(placeId);
        dest.writeString(beaconFenceIdentifier);
        dest.writeString(transmitterIdentifier);
        // The serializable path is what lets a visit with no departure yet, or no last sighting,
        // cross the parcel with null intact.
        dest.writeSerializable(arrivalDate);
        dest.writeSerializable(departureDate);
        dest.writeSerializable(dateOfLastSighting);
        // Auto-unboxing again: arrivalRSSI, departureRSSI, major, minor and both departure
        // intervals must all be non-null when this runs, or a NullPointerException is thrown.
        dest.writeInt(arrivalRSSI);
        dest.writeInt(departureRSSI);

        dest.writeInt(major);
        dest.writeInt(minor);

        dest.writeLong(departureIntervalInForeground);
        dest.writeLong(departureIntervalInBackground);

        dest.writeDouble(latitude);
        dest.writeDouble(longitude);

        // writeString accepts null and readString returns it as null, so visitId may be absent;
        // beaconType follows it as the final value the constructor reads.
        dest.writeString(visitId);
        dest.writeValue(beaconType);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances; newArray only
     * allocates an array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<InternalBeaconFenceVisit> CREATOR = new Parcelable.Creator<InternalBeaconFenceVisit>() {
        public InternalBeaconFenceVisit createFromParcel(Parcel in) {
            return new InternalBeaconFenceVisit(in);
        }

        public InternalBeaconFenceVisit[] newArray(int size) {
            return new InternalBeaconFenceVisit[size];
        }
    };


}
