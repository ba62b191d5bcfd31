/*
 * Stand-in for the shortened name h.a.b.b_2: io.branch.referral.Branch, the referral-link SDK, which no registry serves.
 * A plain stand-in that lets the app run: it keeps the settings and request metadata the callers give, and a session
 * it starts ends as Branch's does when its servers can't be reached (no link parameters, a no-connectivity error);
 * the referral service itself is not rebuilt. X and J = getAutoInstance, Q = getInstance, H0 = setRequestMetadata,
 * T0 and E0 = setReferrerGclidValidForWindow, C = expectDelayedSessionInitialization, y0 = sessionBuilder
 * (d = withCallback, a = init), g_2 = BranchReferralInitListener.
 */
package h.a.b;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;
import org.json.JSONObject;

public class b_2 {
    private static b_2 instance;
    private static long gclidWindowMillis;
    private static boolean delayedSessionInit;

    private final Context context;
    private final Map<String, String> requestMetadata = new LinkedHashMap<>();

    private b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 X(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }

    public static b_2 J(Context context) {
        return X(context);
    }

    public static synchronized b_2 Q() {
        return instance;
    }

    public void H0(String key, String value) {
        requestMetadata.put(key, value);
    }

    public static void T0(long windowMillis) {
        gclidWindowMillis = windowMillis;
    }

    public static void E0(long windowMillis) {
        T0(windowMillis);
    }

    public static void C(boolean expectDelayed) {
        delayedSessionInit = expectDelayed;
    }

    public static InitSessionBuilder y0(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface g_2 {
        void a(JSONObject referringParams, e_2 error);
    }

    /** Branch.InitSessionBuilder. */
    public static final class InitSessionBuilder {
        private g_2 callback;

        InitSessionBuilder() {
        }

        public InitSessionBuilder d(g_2 callback) {
            this.callback = callback;
            return this;
        }

        public void a() {
            final g_2 listener = callback;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.a(null,
                        new e_2("Trouble initializing Branch. Check network connectivity or that your branch key is"
                                + " valid.", e_2.ERR_NO_CONNECTIVITY)));
            }
        }
    }
}
