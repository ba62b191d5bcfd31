/*
 * Null-safe readers for fixed intent extras: the user query, the title and the start-playback
 * flag.
 */
package com.brirevio.util.extensions;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class IntentExtrasKt {
    public static final String getUserQuery(Intent intent) {
        Bundle it;
        if (intent == null || (it = intent.getExtras()) == null) {
            return null;
        }
        return it.getString("android.intent.extra.user_query");
    }

    public static final String getExtraTitle(Bundle bundle) {
        if (bundle != null) {
            return bundle.getString("android.intent.extra.title");
        }
        return null;
    }

    public static final boolean isStartPlayback(Intent intent) {
        Bundle it;
        // Only a Boolean true counts; a missing extra, a null intent or a value such as the string
        // "true" all return false.
        Object start = (intent == null || (it = intent.getExtras()) == null) ? null : it.get("android.intent.extra.START_PLAYBACK");
        if (Intrinsics.areEqual(start, (Object) true)) {
            return true;
        }
        return false;
    }
}
