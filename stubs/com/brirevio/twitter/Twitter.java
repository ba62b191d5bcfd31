/*
 * Stand-in for the app's Twitter sign-in (an OAuth web sign-in with twitter.com, which cannot be
 * had here): authenticate() answers onFailure, so the share screens stay signed out and offer no
 * tweet dialog. Only the members the share screens call.
 */
package com.brirevio.twitter;

import android.app.Activity;

public class Twitter {

    public interface TwitterAuthListener {
        void onFailure();

        void onAuthenticated();
    }

    private TwitterAuthListener mAuthListener;

    public Twitter(Activity activity) {
    }

    public void setAuthListener(TwitterAuthListener listener) {
        mAuthListener = listener;
    }

    public void authenticate() {
        if (mAuthListener != null) {
            mAuthListener.onFailure();
        }
    }
}
