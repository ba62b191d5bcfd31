/*
 * Null-safe readers for fixed intent extras: the user query, the title and the start-playback
 * flag.
 */
package com.brirevio.util.extensions;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class IntentExtrasKt {
    public static final String getUserQuery(Intent $this$userQuery) {
        Bundle it;
        if ($this$userQuery == null || (it = $this$userQuery.getExtras()) == null) {
            return null;
        }
        return it.getString("android.intent.extra.user_query");
    }

    public static final String getExtraTitle(Bundle $this$extraTitle) {
        if ($this$extraTitle != null) {
            return $this$extraTitle.getString("android.intent.extra.title");
        }
        return null;
    }

    public static final boolean isStartPlayback(Intent $this$isStartPlayback) {
        Bundle it;
        // Only a Boolean true counts; a missing extra, a null intent or a value such as the string
        // "true" all return false.
        Object start = ($this$isStartPlayback == null || (it = $this$isStartPlayback.getExtras()) == null) ? null : it.get("android.intent.extra.START_PLAYBACK");
        if (Intrinsics.areEqual(start, (Object) true)) {
            return true;
        }
        return false;
    }
}
