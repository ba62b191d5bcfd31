package com.brirevio.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.facebook.AccessToken
import com.facebook.c
import com.facebook.d
import com.facebook.login.j
import com.facebook.login.l
import com.brirevio.R

class FacebookButtonCustom(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs), View.OnClickListener {

    init {
        inflate(getContext(), R.layout.facebook_button_custom, this)
        setOnClickListener(this)
    }

    private var onLoginAction: (() -> Unit)? = null

    override fun onClick(v: View?) {
        toggleLogin()
    }

    /**
     * Stores the action run on click when signed out and registers the callback for the login
     * result.
     */
    fun logIn(callbackManager: c, facebookCallback: d<l>, facebookLoginAction: () -> Unit) {
        onLoginAction = facebookLoginAction
        j.a().a(callbackManager, facebookCallback)
    }

    // Logs out when already signed in, otherwise runs the login action
    private fun toggleLogin() {
        // Treated as signed out when either the access token or the com.facebook.j.a() result is
        // null.
        if (AccessToken.getCurrentAccessToken() == null || com.facebook.j.a() == null) {
            onLoginAction?.invoke()
        } else {
            j.a().b()
        }
    }
}
