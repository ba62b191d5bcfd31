/*
 * Wraps the sign-in callback for SignInItemViewModel: invoke runs execute, which invokes the
 * callback, and then returns Unit.INSTANCE.
 */
package com.brirevio.model;

import kotlin.Unit;

final class SignInAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    SignInAction(kotlin.jvm.functions.Function0 callback) {
        super(0);
        this.signInAction = callback;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        signInAction.invoke();
    }

    private final kotlin.jvm.functions.Function0 signInAction;
}
