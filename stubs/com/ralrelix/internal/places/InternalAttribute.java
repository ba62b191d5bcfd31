/* Stand-in for the proximity SDK's place attribute type that InternalPlace names, which the checkout does not hold: a
 * key and a value, as in the wire form it is copied from. */
package com.ralrelix.internal.places;

import com.ralrelix.protocol.ProtocolPlaceAttribute;

public class InternalAttribute extends ProtocolPlaceAttribute {
}
