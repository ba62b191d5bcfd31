/*
 * Reasons an authentication request can be raised: two error states and direct user action.
 */
package com.brirevio.model;

public enum AuthenticationReason {
    USER_NOT_LOGGED_IN_ERROR,
    ACCOUNT_EXPIRED_ERROR,
    USER_ACTION
}
