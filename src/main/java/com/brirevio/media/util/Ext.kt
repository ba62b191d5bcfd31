/*
 * Extension helpers shared by the media code. They build android.resource URIs from resource ids
 * and map React Native arrays of objects into Kotlin lists. They read Parcelable extras correctly
 * on both sides of the Android 13 API change, and convert seconds given as Double or Float into
 * whole milliseconds. Every function is standalone and none keeps state.
 */
package com.brirevio.media.util

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.AnyRes
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap

private const val MILLISECONDS_IN_SECOND = 1000L

/**
 * Simplify the creation of an `android.resource://` URI for this resource.
 *
 * @param resId the resource identifier
 * @return the URI for the given resource as a string
 */
internal fun Context.resourceIconUrl(@AnyRes resId: Int): String {
    val pkg = resources.getResourcePackageName(resId)
    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$pkg/$resId"
}

/**
 * Gives the same result as the Context overload. The URI holds the numeric id in decimal, not the
 * resource's name.
 */
internal fun ReactApplicationContext.resourceIconUrl(@AnyRes resId: Int): String {
    val pkg = resources.getResourcePackageName(resId)
    return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$pkg/$resId"
}

fun <T> ReadableArray.mapObjects(block: (map: ReadableMap) -> T): List<T> = buildList {
    for (i in 0 until size()) {
        // Entries for which getMap returns null are skipped, so the list can be shorter than the
        // array and its indexes may not line up with it.
        getMap(i)?.also { map ->
            val mappedValue = block(map)
            add(mappedValue)
        }
    }
}

inline fun <reified T : Parcelable> Intent.getParcelableExtraSafe(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableArraySafe(key: String): Array<T>? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArray(key, T::class.java)
    } else {
        // Older releases return a plain Parcelable array, so each element is cast to T and an
        // element of another type throws ClassCastException here.
        @Suppress("DEPRECATION")
        getParcelableArray(key)?.map { it as T }?.toTypedArray()
    }
}

/**
 * Truncates toward zero: 1.9999 seconds gives 1999 ms and -0.5 gives -500.
 */
fun Double.asMilliseconds() = (this * MILLISECONDS_IN_SECOND).toLong()

/**
 * Float times Long is computed in Float, so large values keep fewer exact digits than the Double
 * version.
 */
fun Float.asMilliseconds() = (this * MILLISECONDS_IN_SECOND).toLong()
