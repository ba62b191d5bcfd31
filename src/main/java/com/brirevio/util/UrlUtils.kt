package com.brirevio.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * URL checks: a base URL is valid when it parses as an http or https URL.
 */
object UrlUtils {

    fun isValidUrl(url: String?): Boolean = url?.toHttpUrlOrNull() != null
}
