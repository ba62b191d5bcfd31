/*
 * Describes one place as a mutable bean: a numeric id, uuid, name, domain, arrival and departure
 * signal-strength thresholds, and foreground and background departure intervals. It crosses an
 * Android Parcel with writeToParcel and the private Parcel constructor, which must keep the same
 * field order. TransmitterInternal parcels its list of places through this class's CREATOR and
 * writeToParcel, so any change to this layout changes what a transmitter's parcel contains.
 */
package com.ralrelix.proximity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelix.proguard.Keep;

public class PlaceInternal implements Parcelable, Keep {

    private Long    id;
    private String  uuid;
    private String  name;
    private String  domain;
    private Integer arrivalRssi;
    private Integer departureRssi;
    private Integer departureInterval;
    private Integer backgroundDepartureInterval;

    /**
     * All fields start null, and writeToParcel unboxes every numeric one, so id and the four
     * Integer settings must be set before parceling.
     */
    public PlaceInternal() {
    }

    /**
     * Mirrors the write order field for field; a mismatch shifts every later read. Because
     * readLong and readInt give primitives, an unparceled PlaceInternal never has null numbers
     * even if a default-built one does.
     */
    private PlaceInternal(Parcel in) {
        id = in.readLong();
        uuid = in.readString();
        name = in.readString();
        domain = in.readString();

        arrivalRssi = in.readInt();
        departureRssi = in.readInt();

        departureInterval = in.readInt();
        backgroundDepartureInterval = in.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the arrivalRssi
     */
    public Integer getArrivalRssi() {
        return arrivalRssi;
    }

    /**
     * @return the backgroundDepartureInterval
     */
    public Integer getBackgroundDepartureInterval() {
        return backgroundDepartureInterval;
    }

    /**
     * @return the departureInterval
     */
    public Integer getDepartureInterval() {
        return departureInterval;
    }
    
    /**
     * @return the departureRssi
     */
    public Integer getDepartureRssi() {
        return departureRssi;
    }
    
    /**
     * @return the domain
     */
    public String getDomain() {
        return domain;
    }
    
    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param arrivalRssi
     *            the arrivalRssi to set
     */
    public void setArrivalRssi(Integer arrivalRssi) {
        this.arrivalRssi = arrivalRssi;
    }

    /**
     * @param backgroundDepartureInterval
     *            the backgroundDepartureInterval to set
     */
    public void setBackgroundDepartureInterval(Integer backgroundDepartureInterval) {
        this.backgroundDepartureInterval = backgroundDepartureInterval;
    }

    /**
     * @param departureInterval
     *            the departureInterval to set
     */
    public void setDepartureInterval(Integer departureInterval) {
        this.departureInterval = departureInterval;
    }

    /**
     * @param departureRssi
     *            the departureRssi to set
     */
    public void setDepartureRssi(Integer departureRssi) {
        this.departureRssi = departureRssi;
    }

    /**
     * @param domain
     *            the domain to set
     */
    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param uuid
     *            the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Unboxing id, and below the four Integer fields, throws NullPointerException if any of
        // them is null. Only uuid, name and domain may be left null, since writeString and
        // readString carry null through.
        dest.writeLong(id);
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(domain);

        dest.writeInt(arrivalRssi);
        dest.writeInt(departureRssi);

        dest.writeInt(departureInterval);
        dest.writeInt(backgroundDepartureInterval);
    }

    /**
     * Besides direct use, this creator is what TransmitterInternal passes to createTypedArrayList
     * when it rebuilds its places list.
     */
    public static final Parcelable.Creator<PlaceInternal> CREATOR = new Parcelable.Creator<PlaceInternal>() {
        public PlaceInternal createFromParcel(Parcel in) {
            return new PlaceInternal(in);
        }

        public PlaceInternal[] newArray(int size) {
            return new PlaceInternal[size];
        }
    };


}
