/* Stand-in for the proximity SDK's FCM token manager (not in the checkout): asks Firebase Messaging for the token and
 * hands it to the push delegate; the push configuration's options give the sender id an older setup stored. */
package lib.mobile.core.push;

import com.google.firebase.messaging.FirebaseMessaging;

import lib.mobile.core.app.AppContext;

public class TokenManager {
    public final PushConfig pushConfig = new PushConfig();

    public void acquireToken() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(
                token -> ((PushDelegateImpl) AppContext.instance().pushDelegate).handleToken(token));
    }

    public static final class PushConfig {
        public Options options() {
            return new Options();
        }
    }

    public static final class Options {
        public String getSenderId() {
            return sdk.impl.core.container.AppContext.getInstance().application
                    .getSharedPreferences("com.ralrelix.sdk", 0).getString("Sender_Id", null);
        }
    }
}
