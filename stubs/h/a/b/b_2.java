/*
 * The shortened name h.a.b.b_2: io.branch.referral.Branch, the referral-link SDK, handing on to the served Branch SDK
 * (io.branch 5.0.0, the one MainActivity calls). X and J = getAutoInstance, Q = getInstance, H0 = setRequestMetadata,
 * C = expectDelayedSessionInitialization, y0 = sessionBuilder (d = withCallback, a = init), g_2 =
 * BranchReferralInitListener. T0 and E0 = setReferrerGclidValidForWindow, which the served 5.0.0 does not have: the
 * window is kept here and nothing reads it.
 */
package h.a.b;

import android.app.Activity;
import android.content.Context;
import io.branch.referral.Branch;
import org.json.JSONObject;

public class b_2 {
    private static long gclidWindowMillis;

    private final Branch branch;

    private b_2(Branch branch) {
        this.branch = branch;
    }

    public static b_2 X(Context context) {
        return new b_2(Branch.getAutoInstance(context));
    }

    public static b_2 J(Context context) {
        return X(context);
    }

    public static b_2 Q() {
        Branch branch = Branch.getInstance();
        return branch == null ? null : new b_2(branch);
    }

    public void H0(String key, String value) {
        branch.setRequestMetadata(key, value);
    }

    public static void T0(long windowMillis) {
        gclidWindowMillis = windowMillis;
    }

    public static void E0(long windowMillis) {
        T0(windowMillis);
    }

    public static void C(boolean expectDelayed) {
        Branch.expectDelayedSessionInitialization(expectDelayed);
    }

    public static InitSessionBuilder y0(Activity activity) {
        return new InitSessionBuilder(Branch.sessionBuilder(activity));
    }

    public interface g_2 {
        void a(JSONObject referringParams, e_2 error);
    }

    /** Branch.InitSessionBuilder. */
    public static final class InitSessionBuilder {
        private final Branch.InitSessionBuilder builder;

        InitSessionBuilder(Branch.InitSessionBuilder builder) {
            this.builder = builder;
        }

        public InitSessionBuilder d(g_2 callback) {
            builder.withCallback((Branch.BranchReferralInitListener) (params, error) ->
                    callback.a(params, error == null ? null : new e_2(error.getMessage(), error.getErrorCode())));
            return this;
        }

        public void a() {
            builder.init();
        }
    }
}
