/*
 * Lets JavaScript trigger native RuntimeExceptions through two bridge methods, one carrying the
 * caller's message and one a fixed test message.
 */
package com.brirevio.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class AUDError(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  @ReactMethod
  fun raiseNativeErrorFromJavascript(message: String) {
    throw RuntimeException(message)
  }

  @ReactMethod
  fun raiseTestNativeError() {
    throw RuntimeException("THIS IS A TEST EXCEPTION")
  }

  override fun getName(): String {
    // JavaScript looks the module up under this name.
    return "AUDError"
  }
}
