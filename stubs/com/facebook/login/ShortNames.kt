/* Stand-in for the shortened name com.facebook.login.l (Kotlin callers only): the Facebook SDK's LoginResult, the
 * very type. */
package com.facebook.login

typealias l = LoginResult
