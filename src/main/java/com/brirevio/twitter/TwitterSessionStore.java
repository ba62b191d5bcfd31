package com.brirevio.twitter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the Twitter OAuth token and secret in the app's preferences; restoring fills the given
 * holder, with nulls when no one has signed in.
 */
public class TwitterSessionStore {

    private static final String PREFS = "twitter_session";
    private static final String KEY_TOKEN = "oauth_token";
    private static final String KEY_SECRET = "oauth_token_secret";

    public static void restoreTwitterOAuth(OAuthDTO oAuthDto, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        oAuthDto.setToken(prefs.getString(KEY_TOKEN, null));
        oAuthDto.setTokenSecret(prefs.getString(KEY_SECRET, null));
    }
}
