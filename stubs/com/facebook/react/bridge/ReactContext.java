/* Stand-in for React Native's ReactContext (no registry serves React Native's Android library): the app context a JS runtime would run in. */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactContext extends ContextWrapper {
    public ReactContext(Context base) {
        super(base);
    }
}
