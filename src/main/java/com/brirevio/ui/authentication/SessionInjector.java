/*
 * Sets the activity's accountRepository field directly to the given repository, with no checks.
 */
package com.brirevio.ui.authentication;

import com.brirevio.registration.AccountRepository;

public final class SessionInjector {
    public static void injectAccountRepository(AuthenticationActivity authenticationActivity, AccountRepository accountRepository) {
        authenticationActivity.accountRepository = accountRepository;
    }
}
