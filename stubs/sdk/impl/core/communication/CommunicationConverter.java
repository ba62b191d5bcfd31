/* Stand-in for the proximity SDK's conversion of stored communications to public ones, which the checkout does not hold. */
package sdk.impl.core.communication;

import com.ralrelix.android.Communication;
import com.ralrelix.internal.communication.InternalCommunication;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CommunicationConverter {
    private CommunicationConverter() {
    }

    public static Communication toCommunication(InternalCommunication communication) {
        return new Communication(communication.getIdentifier(), communication.getTitle(), communication.getDescription());
    }

    public static List<Communication> toCommunications(Collection<InternalCommunication> communications) {
        List<Communication> list = new ArrayList<>();
        if (communications != null) {
            for (InternalCommunication communication : communications) list.add(toCommunication(communication));
        }
        return list;
    }
}
