package com.bridator

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import h2.c_2

/**
 * React Native module exposing a string key-value store to JavaScript; every method blocks the JS
 * thread and returns synchronously.
 */
class AUDDataStore(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

  /**
   * The preferences file name comes from a string resource, so changing c_2.a points the store at
   * a different file.
   */
  private val sharedPreferences: SharedPreferences =
      reactContext.getSharedPreferences(reactContext.getString(c_2.a), Context.MODE_PRIVATE)

  /**
   * This method is also thread safe because of SharedPreferences implementation
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun setEntry(key: String, value: String?) {
    // this is just to ensure the entry was saved at least in android file system
    this.sharedPreferences.edit(commit = true) {
      // A null value is passed through to putString, which the platform treats as removing the
      // key.
      putString(key, value)
    }
  }

  /**
   * This method is also thread safe because of SharedPreferences implementation
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun getEntry(key: String): String? {
    // Returns null when the key was never set or was cleared.
    return this.sharedPreferences.getString(key, null)
  }

  /**
   * This method is also thread safe because of SharedPreferences implementation
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  fun clearEntry(key: String) {
    // this is just to ensure the entry was saved at least in android file system
    this.sharedPreferences.edit(commit = true) {
      remove(key)
    }
  }

  /**
   * Must match the module name JavaScript looks up.
   */
  override fun getName(): String {
    return "AUDDataStore"
  }
}
