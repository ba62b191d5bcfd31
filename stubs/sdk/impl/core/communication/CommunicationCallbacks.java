/* Stand-in for the proximity SDK's calls from its communication service to the app's handler, which the checkout does not hold. */
package sdk.impl.core.communication;

import android.app.Notification;
import com.ralrelix.internal.communication.InternalCommunication;
import java.util.Collection;
import java.util.List;
import sdk.impl.core.util.Callback;

public interface CommunicationCallbacks {
    void requestPushFilter(Collection<InternalCommunication> communications, Callback<Collection<InternalCommunication>> callback);

    void deliverCommunications(List<InternalCommunication> communications);

    void requestFirstVisitFilter(VisitInfo visitInfo, Callback<Collection<InternalCommunication>> callback);

    void requestRepeatVisitFilter(VisitInfo visitInfo, Callback<Collection<InternalCommunication>> callback);

    void requestVisitNotification(InternalCommunication communication, VisitInfo visitInfo, int notificationId, Callback<Notification.Builder> callback);

    void requestPushNotification(InternalCommunication communication, int notificationId, Callback<Notification.Builder> callback);
}
