/*
 * Builds the user agent string for requests and adds an app-instance token built from the stored
 * registration properties. If the identifier can't be read, "UNKNOWN" goes in its place, so a user
 * agent is always produced.
 */
package com.ralrelix.internal.rest.context;

import android.content.Context;

import com.ralrelix.android.util.UserAgentBuilder;
import com.ralrelix.internal.protocol.RegistrationProperties;

import lib.mobile.core.logging.Logger;
import lib.mobile.core.store.Settings2;

/**
 * @hide
 */
public class GimbalUserAgentBuilder extends UserAgentBuilder {
    private static final String UNKNOWN = "UNKNOWN";

    private static final Logger privateLogger = new Logger(GimbalUserAgentBuilder.class.getName());
    private Settings2 localDataStore;

    public GimbalUserAgentBuilder(Context ctx, Settings2 store) {
        super(ctx);
        this.localDataStore = store;
    }

    /**
     * Falls back to UNKNOWN when the store is null, the registration properties are null, the
     * identifier is null, or reading throws; a thrown exception is also logged as a warning.
     */
    private String getAppInstanceId() {
        String appInstanceId = UNKNOWN;
        try {
            if (localDataStore != null) {
                RegistrationProperties regProps = localDataStore.registrationProperties();
                if (regProps != null) {
                    appInstanceId = regProps.getApplicationInstanceIdentifier() != null ? regProps.getApplicationInstanceIdentifier() : UNKNOWN;
                }

            }
        } catch (Exception e) {
            privateLogger.warn("Couldn't get app instance ID for user agent string.", e);
        }
        return appInstanceId;
    }

    public String getUserAgent() {
        // For example, a stored identifier of abc gives the token "app-instance/abc", and a
        // missing one gives "app-instance/UNKNOWN".
        return super.getUserAgent("app-instance/" + getAppInstanceId());
    }
}
