/*
 * Places in the app that can start an authentication request.
 */
package com.brirevio.model;

public enum AuthenticationSource {
    SETTINGS_LOGIN,
    SETTINGS_LOGOUT,
    FAVORITE,
    FAVORITE_ORDER
}
