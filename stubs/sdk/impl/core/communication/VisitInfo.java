/* Stand-in for the proximity SDK's visit record handed to communication listeners, which the checkout does not hold. */
package sdk.impl.core.communication;

import com.ralrelix.internal.communication.InternalCommunication;
import com.ralrelix.internal.places.InternalPlace;
import java.util.Collection;

public class VisitInfo {
    public final InternalPlace internalPlace;
    public final Long arrivalTime;
    public final Long departureTime;
    public final Collection<InternalCommunication> communications;

    public VisitInfo(InternalPlace internalPlace, Long arrivalTime, Long departureTime, Collection<InternalCommunication> communications) {
        this.internalPlace = internalPlace;
        this.arrivalTime = arrivalTime;
        this.departureTime = departureTime;
        this.communications = communications;
    }
}
