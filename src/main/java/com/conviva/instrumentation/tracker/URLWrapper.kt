/*
 * Wraps a URL and passes openConnection and toString straight through to it.
 */
package com.conviva.instrumentation.tracker

import java.net.URL
import java.net.URLConnection

class URLWrapper(private val url: URL) {
    fun openConnection(): URLConnection {
        return url.openConnection()
    }

    override fun toString(): String {
        return url.toString()
    }
}
