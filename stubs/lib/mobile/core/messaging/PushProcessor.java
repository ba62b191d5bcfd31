/* Stand-in for the proximity SDK's push processor (not in the checkout): hands a pushed communication to the SDK's
 * communication service, which runs the app's push filter and notification builder (GimbalManager's listener). */
package lib.mobile.core.messaging;

import com.ralrelix.internal.communication.InternalCommunication;

import sdk.impl.core.container.ServiceContainer;

public class PushProcessor {
    public void process(InternalCommunication communication) {
        ServiceContainer.getInstance().communicationService.onPush(communication);
    }
}
