/*
 * Describes one transmitter: identifiers, name, owner, icon location, battery and temperature
 * readings, the places it belongs to, major, minor and beacon type. It is a mutable bean that can
 * cross an Android Parcel, writing its places as a typed list so each PlaceInternal is written and
 * read through that class's own parcel code. equals and hashCode share one set of fields, which
 * leaves out major, minor and beaconType. The parcel layout carries beaconType last.
 */
package com.ralrelix.proximity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelix.proguard.Keep;
import com.ralrelix.proximity.core.bluetooth.BeaconTypeDetector;

import java.util.List;

public class TransmitterInternal implements Parcelable, Keep {

    private String                          identifier;
    private String                          uuid;
    private String                          name;
    private String                          ownerId;
    private String                          iconUrl;
    /**
     * battery and temperature are primitives that default to 0, yet their setters take Integer, so
     * passing null to setBattery or setTemperature throws NullPointerException on unboxing.
     */
    private int battery;
    private int temperature;
    private List<PlaceInternal>             places;
    private Integer                         major;
    private Integer                         minor;

    private BeaconTypeDetector.BeaconType beaconType;

    public TransmitterInternal() {
    }
    
    /**
     * uuid is read after places, matching its position in writeToParcel rather than its place
     * among the fields, and major and minor come last.
     */
    private TransmitterInternal(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        ownerId = in.readString();
        iconUrl = in.readString();
        battery = in.readInt();
        temperature = in.readInt();
        // Each element is built through PlaceInternal.CREATOR; a null list written by
        // writeTypedList comes back as null, not as an empty list.
        places = in.createTypedArrayList(PlaceInternal.CREATOR);
        uuid = in.readString();
        // readValue yields null when the sender had null, so major and minor come back as they
        // were sent.
        setMajor((Integer) in.readValue(TransmitterInternal.class.getClassLoader()));
        setMinor((Integer) in.readValue(TransmitterInternal.class.getClassLoader()));
        beaconType = (BeaconTypeDetector.BeaconType) in.readValue(BeaconTypeDetector.BeaconType.class.getClassLoader());
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Two transmitters that differ only in major, minor or beaconType are equal here, since those
     * fields are never compared. places is compared with List.equals, which checks elements in
     * order with PlaceInternal.equals; PlaceInternal does not override it, so the lists match only
     * when they hold the same instances.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes, rather than using instanceof, means an instance of a subclass
        // is never equal to a TransmitterInternal.
        if (getClass() != obj.getClass()) {
            return false;
        }
        TransmitterInternal other = (TransmitterInternal) obj;
        if (battery != other.battery) {
            return false;
        }
        if (iconUrl == null) {
            if (other.iconUrl != null) {
                return false;
            }
        } else if (!iconUrl.equals(other.iconUrl)) {
            return false;
        }
        if (identifier == null) {
            if (other.identifier != null) {
                return false;
            }
        } else if (!identifier.equals(other.identifier)) {
            return false;
        }
        if (uuid == null) {
            if (other.uuid != null) {
                return false;
            }
        } else if (!uuid.equals(other.uuid)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (ownerId == null) {
            if (other.ownerId != null) {
                return false;
            }
        } else if (!ownerId.equals(other.ownerId)) {
            return false;
        }
        if (places == null) {
            if (other.places != null) {
                return false;
            }
        } else if (!places.equals(other.places)) {
            return false;
        }
        if (temperature != other.temperature) {
            return false;
        }
        return true;
    }

    /**
     * @return the battery
     */
    public int getBattery() {
        return battery;
    }

    /**
     * @return the beaconType
     */
    public BeaconTypeDetector.BeaconType getBeaconType() {
        return beaconType;
    }

    /**
     * @return the iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * @return the identifier
     */
    public String getIdentifier() {
        return identifier;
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
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the ownerId
     */
    public String getOwnerId() {
        return ownerId;
    }

    /**
     * @return the places
     */
    public List<PlaceInternal> getPlaces() {
        return places;
    }

    /**
     * @return the temperature
     */
    public int getTemperature() {
        return temperature;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }
    
    /**
     * Uses the same fields as equals, so equal objects always hash alike. Each step multiplies by
     * 31 and adds a field hash, and int overflow simply wraps. For example, an instance with every
     * reference null and battery and temperature 0 hashes to 31 to the 8th power wrapped to int,
     * which is -1807454463.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + battery;
        result = prime * result + ((iconUrl == null) ? 0 : iconUrl.hashCode());
        result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((ownerId == null) ? 0 : ownerId.hashCode());
        result = prime * result + ((places == null) ? 0 : places.hashCode());
        result = prime * result + temperature;
        return result;
    }

    /**
     * @param battery
     *            the battery to set
     */
    public void setBattery(Integer battery) {
        this.battery = battery;
    }

    /**
     * @param beaconType
     *            the beaconType to set
     */
    public void setBeaconType(BeaconTypeDetector.BeaconType beaconType) {
        this.beaconType = beaconType;
    }

    /**
     * @param iconUrl
     *            the iconUrl to set
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * @param identifier
     *            the identifier to set
     */
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param ownerId
     *            the ownerId to set
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * @param places
     *            the places to set
     */
    public void setPlaces(List<PlaceInternal> places) {
        this.places = places;
    }

    /**
     * @param temperature
     *            the temperature to set
     */
    public void setTemperature(Integer temperature) {
        this.temperature = temperature;
    }

    /**
     * @param uuid
     *            the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    
    /**
     * The output leaves out major, minor and beaconType, and prints places using each
     * PlaceInternal's default Object string.
     */
    @Override
    public String toString() {
        return "TransmitterInternal [identifier=" + identifier + ", uuid=" + uuid + ", name=" + name + ", ownerId="
                + ownerId + ", iconUrl=" + iconUrl + ", battery=" + battery + ", temperature=" + temperature
                + ", places=" + places + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order below is the contract the Parcel constructor reads back, with uuid after
        // places and major and minor last.
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(ownerId);
        dest.writeString(iconUrl);
        dest.writeInt(battery);
        dest.writeInt(temperature);
        // writeTypedList calls writeToParcel on every element, so each PlaceInternal in the list
        // must have its numeric fields set or this throws partway through.
        dest.writeTypedList(getPlaces());
        dest.writeString(uuid);
        // getMajor and getMinor return Integer, written with writeValue so either may be null.
        dest.writeValue(getMajor());
        dest.writeValue(getMinor());
        dest.writeValue(beaconType);
    }

    /**
     * Android finds this static field by the name CREATOR, and newArray only allocates an empty
     * array for the framework to fill.
     */
    public static final Parcelable.Creator<TransmitterInternal> CREATOR = new Parcelable.Creator<TransmitterInternal>() {
        public TransmitterInternal createFromParcel(Parcel in) {
            return new TransmitterInternal(in);
        }

        public TransmitterInternal[] newArray(int size) {
            return new TransmitterInternal[size];
        }
    };

}
