/* Stand-in for React Native's UiThreadUtil (no registry serves React Native's Android library): checks that a call runs on the main thread. */
package com.facebook.react.bridge;

import android.os.Looper;

public class UiThreadUtil {
    public static void assertOnUiThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) throw new AssertionError("Expected to run on UI thread!");
    }
}
