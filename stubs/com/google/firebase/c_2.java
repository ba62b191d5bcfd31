/* Stand-in for the shortened name com.google.firebase.c_2: Firebase's FirebaseApp; m = initializeApp, handed on to
 * the served one. */
package com.google.firebase;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static FirebaseApp m(Context context) {
        return FirebaseApp.initializeApp(context);
    }
}
