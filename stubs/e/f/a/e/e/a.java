/* Stand-in for the shortened name e.f.a.e.e.a: Google Cloud Messaging's GoogleCloudMessaging, whose library no
 * registry here serves (and whose service is gone). A plain stand-in: a = getInstance; b = getMessageType, the
 * "message_type" extra of a received intent, or "gcm" for a plain message, as GCM gives it; c = register, which
 * always fails as GCM does when its service can't be reached. */
package e.f.a.e.e;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public class a {
    private static a instance;

    private a() {
    }

    public static synchronized a a(Context context) {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    public String b(Intent intent) {
        String type = intent.getStringExtra("message_type");
        return type != null ? type : "gcm";
    }

    public String c(String... senderIds) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
