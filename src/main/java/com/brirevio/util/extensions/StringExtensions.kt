/*
 * Short names the callers use for the string, JSON and bundle helpers of ExtensionsKt.
 */
@file:JvmName("StringExtensions")

package com.brirevio.util.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brirevio.util.BlurUtils
import org.json.JSONObject

/** A missing or non-numeric id becomes 0. */
fun String?.intOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0
fun Int?.intOrZero(): Int = this ?: 0
@JvmName("intOrZeroOf")
fun intOrZero(value: String?): Int = value.intOrZero()

fun String.toUrlEncoded(): String = toURLEncodedString()
fun String.appendQuestionMark(): String = appendQueryPrefixCharacterToUrl()
fun JSONObject.lowercaseTrimmedJson(): JSONObject = toLowercaseTrimmedJSONObject()
fun Bundle.lowercaseBundleKeys(): Bundle = toLowerCase()
/** destinationId pairOf type, the infix form of pairOf. */
infix fun <T, E> T.pairOf(second: E): Pair<T, E> = Pair(this, second)

fun Fragment.takeBlurredScreenshot(blurUtils: BlurUtils) = BlurScreenshotKt.captureBlurredScreen(this, blurUtils)
