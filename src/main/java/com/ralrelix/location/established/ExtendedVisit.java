/*
 * Adds a location id and a creation time to the protocol Visit. Both are set only through the
 * constructor and read through accessors named after the fields.
 */
package com.ralrelix.location.established;

import com.ralrelix.proguard.Keep;

/**
 * Only for internal use, do not import
 *
 * @hide
 */
public class ExtendedVisit extends com.ralrelix.protocol.established.locations.Visit implements Keep {

    private String locationId;
    private Long createdAt;

    public ExtendedVisit(String locationId, Long createdAt) {
        this.locationId = locationId;
        this.createdAt = createdAt;
    }

    public Long createdAt() {
        return createdAt;
    }

    public String locationId() {
        return locationId;
    }
}
