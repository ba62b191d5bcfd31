/*
 * Supplies the Cast framework's options: each call to getCastOptions builds a new CastOptions
 * carrying one fixed receiver application id, and getAdditionalSessionProviders adds nothing more.
 * Neither method reads the Context it is given.
 */
package com.brirevio.playerComponents;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {

    /**
     * This method is used to provide the {@link CastOptions} needed
     * when initializing the Cast SDK.
     *
     * @param context is the context for the implementation of this method.
     */
    @Override
    public CastOptions getCastOptions(
            Context context) {
        // The result does not depend on the caller, because the context is never consulted; the
        // receiver id is the setting cast.receiver_app_id, with the code's literal as default.
        return new CastOptions.Builder().setReceiverApplicationId(System.getProperty("cast.receiver_app_id", "CAST_RECEIVER_APP_ID")).build();
    }

    /**
     * The Cast SDK will use this method to ask for additional {@link SessionProvider}s;
     * none are supplied here.
     *
     * @param context is the Context passed in by the Cast SDK.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

}
