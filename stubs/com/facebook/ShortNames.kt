/* Stand-ins for the shortened names com.facebook.c and com.facebook.d (Kotlin callers only): the Facebook SDK's
 * CallbackManager and FacebookCallback, the very types. */
package com.facebook

typealias c = CallbackManager
typealias d<T> = FacebookCallback<T>
