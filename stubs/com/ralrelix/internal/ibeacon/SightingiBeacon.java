/* Stand-in for the proximity SDK's iBeacon sighting (not in the checkout): the beacon's UUID, major and minor, its
 * payload and when it was seen; the upload sends copies. */
package com.ralrelix.internal.ibeacon;

import java.util.Date;

public class SightingiBeacon implements Cloneable {
    private final String uuid;
    private final int major;
    private final int minor;
    private final String payload;
    private final Date date;

    public SightingiBeacon(String uuid, int major, int minor, String payload, Date date) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.payload = payload;
        this.date = date;
    }

    public String getUuid() {
        return uuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public String getPayload() {
        return payload;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
