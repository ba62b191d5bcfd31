/* Stand-in for the proximity SDK's push delegate (not in the checkout): keeps the FCM token and whether push is on in
 * the SDK's preferences, and turns an FCM message (data "identifier", "title", "description") into a pushed
 * communication for the push processor. */
package lib.mobile.core.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.ralrelix.internal.communication.InternalCommunication;

import java.util.Map;

import lib.mobile.core.app.Services;
import sdk.impl.core.container.AppContext;

public class PushDelegateImpl implements PushDelegate {
    public void handleMessage(RemoteMessage message, Context context) {
        Map<String, String> data = message.getData();
        String identifier = data.get("identifier");
        if (identifier == null) {
            return;
        }
        Services.instance().pushProcessor.process(new InternalCommunication(identifier,
                InternalCommunication.CommunicationType.INSTANT_PUSH, data.get("title"), data.get("description")));
    }

    public void handleToken(String token) {
        AppContext.getInstance().preferences.putString("Push_Token", token);
    }

    public void setPushEnabled(boolean enabled) {
        AppContext.getInstance().preferences.putBoolean("Push_Enabled", enabled);
    }
}
