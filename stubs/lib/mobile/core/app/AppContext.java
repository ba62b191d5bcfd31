/* Stand-in for the proximity SDK's push context (not in the checkout): the push delegate and the token manager. */
package lib.mobile.core.app;

import lib.mobile.core.push.PushDelegate;
import lib.mobile.core.push.PushDelegateImpl;
import lib.mobile.core.push.TokenManager;

public final class AppContext {
    private static final AppContext instance = new AppContext();
    public final PushDelegate pushDelegate = new PushDelegateImpl();
    public final TokenManager tokenManager = new TokenManager();

    private AppContext() {
    }

    public static AppContext instance() {
        return instance;
    }
}
