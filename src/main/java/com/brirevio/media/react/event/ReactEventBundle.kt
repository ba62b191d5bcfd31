/*
 * Converts a ReactEvent to and from a Bundle holding "name" and "params", recursing through nested
 * maps and bundles.
 */
@file:JvmName("ReactEventKt")

package com.brirevio.media.react.event

import android.os.Bundle
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableNativeMap

internal fun ReactEvent.wrap(): Bundle {
  val bundle = Bundle()

  bundle.putString("name", this.name)

  bundle.putBundle("params", this.params.wrap())

  return bundle
}

internal fun Bundle.unwrapEvent(): ReactEvent {
  val params = WritableNativeMap()

  // A Bundle without "params" fails here with a NullPointerException.
  this.getBundle("params")!!.unwrap().also {
    params.merge(it)
  }

  return ReactEvent(
    this.getString("name") ?: "", params
  )
}

internal fun ReadableMap.wrap(): Bundle {
  val bundle = Bundle()
  entryIterator.forEachRemaining { entry ->
    when (getType(entry.key)) {
      // Null and Array entries are not supported and throw NotImplementedError.
      ReadableType.Null -> throw NotImplementedError()
      ReadableType.Boolean -> bundle.putBoolean(entry.key, getBoolean(entry.key))
      // The value is stored as a Double first; putInt is used only if getDouble throws.
      ReadableType.Number -> try {
        bundle.putDouble(entry.key, getDouble(entry.key))
      } catch (e: Exception) {
        bundle.putInt(entry.key, getInt(entry.key))
      }
      ReadableType.String -> bundle.putString(entry.key, getString(entry.key))
      ReadableType.Map -> bundle.putBundle(entry.key, getMap(entry.key)!!.wrap())
      ReadableType.Array -> throw NotImplementedError()
    }
  }
  return bundle
}

internal fun Bundle.unwrap(): ReadableMap {
  val map = WritableNativeMap()

  // Values that are not Boolean, Int, Double, String or Bundle, such as Long or Float, are skipped
  // without error.
  this.keySet().forEach {
    when (val data = this.get(it)) {
      is Boolean -> map.putBoolean(it, data)
      is Int -> map.putInt(it, data)
      is Double -> map.putDouble(it, data)
      is String -> map.putString(it, data)
      is Bundle -> map.putMap(it, data.unwrap())
    }
  }

  return map
}
