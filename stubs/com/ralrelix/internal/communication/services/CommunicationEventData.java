/* Stand-in for the older proximity SDK's communication event data (not in the checkout): the communications of a
 * place event, the place and its arrival and departure times. */
package com.ralrelix.internal.communication.services;

import com.ralrelix.internal.places.InternalPlace;

import java.util.List;

public class CommunicationEventData {
    public List communications;
    public InternalPlace place;
    public long arrivalTimeMillis;
    public long departureTimeMillis;
}
