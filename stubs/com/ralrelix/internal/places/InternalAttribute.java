/* Stand-in for the proximity SDK's place attribute type that InternalPlace names, which the checkout does not hold. */
package com.ralrelix.internal.places;

public class InternalAttribute {
}
