/* Stand-in for the shortened name com.facebook.login.j: the Facebook SDK's LoginManager (final), holding the served
 * one: a() = getInstance, a(manager, callback) = registerCallback,
 * b = logOut. */
package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public final class j {
    private final LoginManager manager;

    private j(LoginManager manager) {
        this.manager = manager;
    }

    public static j a() {
        return new j(LoginManager.getInstance());
    }

    public void a(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        manager.registerCallback(callbackManager, callback);
    }

    public void b() {
        manager.logOut();
    }
}
