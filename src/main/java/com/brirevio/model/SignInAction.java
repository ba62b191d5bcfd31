/*
 * Wraps the sign-in callback for SignInItemViewModel: invoke runs execute, which invokes the
 * callback, and then returns c0.a.
 */
package com.brirevio.model;

import j.c0;

final class SignInAction extends kotlin.jvm.internal.Lambda implements j.j0.c.a {

    SignInAction(j.j0.c.a callback) {
        super(0);
        this.signInAction = callback;
    }

    @Override
    public Object invoke() {
        execute();
        return c0.a;
    }

    public final void execute() {
        signInAction.invoke();
    }

    private final j.j0.c.a signInAction;
}
