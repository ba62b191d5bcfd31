/*
 * Lookup tables that turn an OauthLoginViewModel.LoginState ordinal into a small case number for
 * switches on that state. Both arrays are sized to the whole enum, so every ordinal is a valid
 * index. The first table maps LOGOUT_FINISHED and LOGIN_FINISHED to 1 and 2, and the second maps
 * IDLE, LOGIN_STARTED and LOGOUT_STARTED to 1, 2 and 3. Every other state stays 0, which matches
 * no listed case.
 */
package com.brirevio.ui.authentication;

public final class AuthenticationStateMappings {
    public static final int[] $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State = new int[OauthLoginViewModel.LoginState.values().length];
    public static final int[] $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State$;

    static {
        $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State[OauthLoginViewModel.LoginState.LOGOUT_FINISHED.ordinal()] = 1;
        $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State[OauthLoginViewModel.LoginState.LOGIN_FINISHED.ordinal()] = 2;
        $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State$ = new int[OauthLoginViewModel.LoginState.values().length];
        $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State$[OauthLoginViewModel.LoginState.IDLE.ordinal()] = 1;
        $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State$[OauthLoginViewModel.LoginState.LOGIN_STARTED.ordinal()] = 2;
        $SwitchMap$com$brirevio$ui$authentication$AuthenticationFlow$State$[OauthLoginViewModel.LoginState.LOGOUT_STARTED.ordinal()] = 3;
    }
}
