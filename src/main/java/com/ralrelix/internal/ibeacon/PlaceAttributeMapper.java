/*
 * Converts protocol ibeacon Attribute entries into ProtocolPlaceAttribute objects by copying each
 * key and value pair into a new list.
 */
package com.ralrelix.internal.ibeacon;

import com.ralrelix.protocol.ProtocolPlaceAttribute;
import com.ralrelix.protocol.ibeacon.Attribute;

import java.util.ArrayList;
import java.util.List;

public final class PlaceAttributeMapper {
    static List<ProtocolPlaceAttribute> toPlaceAttributes(List<Attribute> attributes) {
        List<ProtocolPlaceAttribute> placeAttributes = new ArrayList();
        // A null or empty input gives an empty mutable list, never null; entry order and duplicate
        // keys are kept as given.
        if (attributes != null && !attributes.isEmpty()) {
            for (Attribute attribute : attributes) {
                ProtocolPlaceAttribute protocolPlaceAttribute = new ProtocolPlaceAttribute();
                protocolPlaceAttribute.setKey(attribute.getKey());
                protocolPlaceAttribute.setValue(attribute.getValue());
                placeAttributes.add(protocolPlaceAttribute);
            }
        }
        return placeAttributes;
    }
}
