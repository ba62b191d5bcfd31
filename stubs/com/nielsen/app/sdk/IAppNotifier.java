/* Stand-in for the Nielsen App SDK's event listener (see AppSdk.java). */
package com.nielsen.app.sdk;

public interface IAppNotifier {
    void onAppSdkEvent(long timestamp, int eventType, String description);
}
