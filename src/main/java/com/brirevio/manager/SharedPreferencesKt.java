/*
 * Applies a caller's edits to a new editor and commits them.
 */
package com.brirevio.manager;

import android.content.SharedPreferences;

import j.c0;
import j.j0.c.l_2;
import j.j0.d.k_2;

public final class SharedPreferencesKt  {


     public static final void edit(SharedPreferences $this$editSharedPrefs, l_2<? super SharedPreferences.Editor, c0> editFunction) {
        k_2.e($this$editSharedPrefs, "$this$editSharedPrefs");
        k_2.e(editFunction, "editFunction");
        SharedPreferences.Editor it = $this$editSharedPrefs.edit();
        k_2.d(it, "it");
        editFunction.invoke(it);
        // commit writes synchronously on the calling thread and its result is dropped; if
        // editFunction throws, this line is never reached.
        it.commit();
    }

}
