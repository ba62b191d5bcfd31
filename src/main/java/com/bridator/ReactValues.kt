/*
 * Value helpers for the React Native player events: times in seconds, JSON text as a JS map, and
 * metadata values put under the type they read as.
 */
package com.bridator

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Milliseconds to seconds, as the JS player reads positions and durations. */
fun Long.msToS(): Double = this / 1000.0

@JvmName("msToSeconds")
fun msToS(ms: Long): Double = ms.msToS()

/** A JSON object as a JS map; null when the text is not a JSON object. */
fun jsonToMap(json: String): WritableMap? =
    try {
        toMap(JSONObject(json))
    } catch (e: JSONException) {
        null
    }

private fun toMap(json: JSONObject): WritableMap {
    val map = WritableNativeMap()
    for (key in json.keys()) {
        when (val value = json.get(key)) {
            JSONObject.NULL -> map.putNull(key)
            is JSONObject -> map.putMap(key, toMap(value))
            is JSONArray -> map.putArray(key, toArray(value))
            is Boolean -> map.putBoolean(key, value)
            is Number -> map.putDouble(key, value.toDouble())
            else -> map.putString(key, value.toString())
        }
    }
    return map
}

private fun toArray(json: JSONArray): WritableArray {
    val array = WritableNativeArray()
    for (i in 0 until json.length()) {
        when (val value = json.get(i)) {
            JSONObject.NULL -> array.pushNull()
            is JSONObject -> array.pushMap(toMap(value))
            is JSONArray -> array.pushArray(toArray(value))
            is Boolean -> array.pushBoolean(value)
            is Number -> array.pushDouble(value.toDouble())
            else -> array.pushString(value.toString())
        }
    }
    return array
}

/**
 * Puts a metadata text under the type it reads as: a JSON object or array, a number, true or
 * false, and otherwise the text itself.
 */
fun WritableMap.putBestGuess(key: String, value: String?) {
    val text = value?.trim()
    when {
        text == null -> putNull(key)
        text.startsWith("{") && jsonToMap(text) != null -> putMap(key, jsonToMap(text))
        text.startsWith("[") && runCatching { JSONArray(text) }.isSuccess -> putArray(key, toArray(JSONArray(text)))
        text.toDoubleOrNull() != null -> putDouble(key, text.toDouble())
        text == "true" || text == "false" -> putBoolean(key, text == "true")
        else -> putString(key, value)
    }
}

/** Private frame data read as UTF-8 text. */
fun WritableMap.putBestGuess(key: String, value: ByteArray?) = putBestGuess(key, value?.toString(Charsets.UTF_8))
