/*
 * Stand-in for the Appboy SDK's UriUtils (no registry serves com.appboy): hands on to the served
 * Braze SDK's com.braze.ui.support.UriUtils (the same SDK renamed).
 */
package com.appboy.ui.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class UriUtils {
    private UriUtils() {
    }

    /** The launch intent of the app's main activity, carrying the given extras. */
    public static Intent getMainActivityIntent(Context context, Bundle extras) {
        return com.braze.ui.support.UriUtils.getMainActivityIntent(context, extras);
    }
}
