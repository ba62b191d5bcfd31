/* Stand-in for the proximity SDK's place update (not in the checkout): a change to a known place. */
package com.ralrelix.internal.location.services;

public class PlaceUpdate {
}
