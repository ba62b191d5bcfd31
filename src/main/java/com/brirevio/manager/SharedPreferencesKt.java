/*
 * Applies a caller's edits to a new editor and commits them.
 */
package com.brirevio.manager;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesKt  {


     public static final void edit(SharedPreferences prefs, Function1<? super SharedPreferences.Editor, Unit> editFunction) {
        Intrinsics.checkNotNullParameter(prefs, "$this$editSharedPrefs");
        Intrinsics.checkNotNullParameter(editFunction, "editFunction");
        SharedPreferences.Editor it = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        editFunction.invoke(it);
        // commit writes synchronously on the calling thread and its result is dropped; if
        // editFunction throws, this line is never reached.
        it.commit();
    }

}
