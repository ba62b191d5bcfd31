/*
 * Makes the whole inflated layout a button that toggles Facebook sign-in: when signed in, a click
 * logs out through LoginManager, otherwise it runs the action given to logIn. logIn must be called
 * first to store that action and register the result callback.
 */
package com.brirevio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.brirevio.R

class FacebookButtonCustom(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    init {
        inflate(getContext(), R.layout.facebook_button_custom, this)
        setOnClickListener(this)
    }

    /**
     * Stays null until logIn is called, so a click while signed out does nothing before then.
     */
    private var onLoginAction: (() -> Unit)? = null

    override fun onClick(v: View?) {
        toggleLogin()
    }

    fun logIn(callbackManager: CallbackManager, facebookCallback: FacebookCallback<LoginResult>, facebookLoginAction: () -> Unit) {
        onLoginAction = facebookLoginAction
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback)
    }

    // Logs out when already signed in, otherwise runs the login action
    private fun toggleLogin() {
        // Treated as signed out when either the access token or the com.facebook.Profile.getCurrentProfile() result is
        // null.
        if (AccessToken.getCurrentAccessToken() == null || com.facebook.Profile.getCurrentProfile() == null) {
            onLoginAction?.invoke()
        } else {
            LoginManager.getInstance().logOut()
        }
    }
}
