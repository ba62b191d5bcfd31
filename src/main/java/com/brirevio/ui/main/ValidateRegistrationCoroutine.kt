/*
 * Reports that the user is already logged in. The same string resource is written to the debug log
 * under an authentication-flow tag and also shown as a toast.
 */
package com.brirevio.ui.main

import android.content.Context
import android.util.Log
import com.brirevio.R
import com.brirevio.model.AppLogging
import com.brirevio.util.AppHelper

internal fun validateRegistrationCoroutine(context: Context) {
    AppLogging.log(Log.DEBUG, "AUTHENTICATION_FLOW validateRegistration: ${context.resources.getText(R.string.already_logged_in)}")
    AppHelper.showToast(context, context.resources.getText(R.string.already_logged_in), false)
}
