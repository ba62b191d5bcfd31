/*
 * Converts a protocol place into an InternalPlace by copying its identity, name, domain, entry
 * delay and attributes. Either a fresh object or an existing one can be the target.
 */
package com.ralrelix.internal.places;

import com.ralrelix.protocol.ProtocolPlace;
import com.ralrelix.protocol.ProtocolPlaceAttribute;

import java.util.ArrayList;
import java.util.List;

public final class InternalPlaceConverter {

    public static InternalPlace toInternalPlace(ProtocolPlace place) {
        InternalPlace internalPlace = new InternalPlace();
        copyInto(place, internalPlace);
        return internalPlace;
    }

    /**
     * Overwrites only the descriptive fields. Beacon, geofence and visit state on an existing
     * target are left as they were.
     */
    public static InternalPlace copyInto(ProtocolPlace place, InternalPlace internalPlace) {
        internalPlace.setId(place.getId());
        internalPlace.setUuid(place.getUuid());
        internalPlace.setName(place.getName());
        internalPlace.setDomain(place.getDomain());
        internalPlace.setEntryDelayInSeconds(place.getEntryDelayInSeconds());
        // When the protocol place has no attributes, the target keeps whatever attributes it
        // already had.
        if (place.getAttributes() != null) {
            // A new list of InternalAttribute copies is built, so the target does not share the
            // protocol list.
            List<InternalAttribute> internalAttributes = new ArrayList<>();
            List<ProtocolPlaceAttribute> attributes = place.getAttributes();
            for (ProtocolPlaceAttribute attribute : attributes) {
                InternalAttribute a = new InternalAttribute();
                a.setKey(attribute.getKey());
                a.setValue(attribute.getValue());
                internalAttributes.add(a);
            }
            internalPlace.setAttributes(internalAttributes);
        }
        return internalPlace;
    }

}
