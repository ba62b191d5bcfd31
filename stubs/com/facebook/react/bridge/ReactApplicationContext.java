/* Stand-in for React Native's ReactApplicationContext (no registry serves React Native's Android library): a ReactContext over the application. */
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
