/*
 * Wraps a URLConnection's output stream so that each write is forwarded to the real stream while
 * the byte count is tracked and, when allowed, the request body is copied into a buffer. On close,
 * the captured body is stored in extras under "rqb" and the buffer is released. If opening the
 * real stream fails, sendEvent fills extras with status, method, duration and response headers and
 * sends them as an "outStream" network event before the exception is rethrown. The shouldReport
 * flag is shared with the caller and lets only one report go out.
 */
package com.conviva.instrumentation.tracker

import com.conviva.apptracker.internal.tracker.Logger
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class InstrumentedOutputStream(val urlConn: URLConnection, val urlWithQuery: String,
                               val extras: HashMap<String, Any?>, val timer: Timer, val shouldReport: AtomicBoolean, val matchingConditions: JSONObject?): OutputStream() {
    /**
     * Set in init; if getOutputStream throws, construction fails, so a built instance has whatever
     * stream the connection returned.
     */
    var stream: OutputStream? = null
    var bytesWritten: Long = 0
    /**
     * Holds the captured body only while capture is allowed; once it is set to null, later writes
     * skip it through the null-safe call, so capture never resumes.
     */
    var requestBody: ByteArrayOutputStream? = ByteArrayOutputStream()
    val stopCollectingExtraInformation = true

    init {
        try {
            stream = urlConn.getOutputStream()
        } catch (e: Exception) {
            // The failure is reported before it is rethrown, so the caller still sees the original
            // exception.
            sendEvent(matchingConditions = matchingConditions, e1 = e)
            throw e
        }
    }

    private fun sendEvent(matchingConditions: Any? = null, e1: Exception) {
        // compareAndSet lets only the first caller that finds the shared flag true build and send
        // the event; any later call does nothing.
        if (shouldReport.compareAndSet(true, false)) {
            try {
                // The timer is ended before durationInMillis is read, so the recorded duration
                // runs up to this report.
                timer.end()
                if (urlConn is HttpURLConnection) {
                    if (!extras.containsKey("targetUrl"))
                        extras["targetUrl"] = urlWithQuery
                    try {
                        // Reading the status code can throw when no response is available; 0 is
                        // recorded instead.
                        extras["responseStatusCode"] = urlConn.responseCode
                    } catch (e: Exception) {
                        extras["responseStatusCode"] = 0
                    }
                    if (!extras.containsKey("method")) {
                        extras["method"] = urlConn.requestMethod
                    }
                    if (!extras.containsKey("duration")) {
                        extras["duration"] = timer.durationInMillis
                    }
                    if (!stopCollectingExtraInformation) {
                        try {
                            extras["responseStatusText"] = urlConn.responseMessage
                        } catch (e: Exception) {
                            extras["responseStatusText"] = e1.message
                        }
                        if (!extras.containsKey("requestSize")) {
                            extras["requestSize"] = Math.max(bytesWritten, 0)
                        }
                        if (!extras.containsKey("responseSize")) {
                            extras["responseSize"] = 0
                        }
                    }
                    // rsh = response headers
                    try {
                        val headers = mutableMapOf<String, String>()
                        // The entry with a null key is skipped and keys are lowercased. Each value
                        // is a list whose toString is bracketed, so cutting the first and last
                        // characters turns [text/html, x] into "text/html, x".
                        urlConn.headerFields?.map {
                            it.key?.let { k ->
                                val key = k.lowercase(Locale.ROOT)
                                val value = it.value
                                val v = value.toString().substring(1, value.toString().length - 1)
                                headers[key] = v
                            }
                        }
                        if (headers.isNotEmpty()) {
                            extras["rsh"] = headers
                        }
                    } catch (e: Exception) {
                        e.localizedMessage?.let { message ->
                            Logger.e(UrlConnectionInstrumentation.TAG, "Exception in retrieving headers: $message")
                        }
                    }
                }
                // Also reached for non-HTTP connections, where extras carries only what the caller
                // supplied.
                UrlConnectionInstrumentation.sendNetworkEvent(extras, "outStream", matchingConditions)
            } catch (_: Exception) {}
            shouldReport.set(false)
        }
    }

    override fun write(b: Int) {
        stream?.write(b)
        // The count is raised before capture because isRequestBodyWriteAllowed requires
        // bytesWritten above 0.
        bytesWritten += 1
        requestBodyWrite(b)
    }

    override fun write(b: ByteArray?) {
        stream?.write(b)
        try {
            bytesWritten += b?.size ?: 0
        } catch (_: Exception) {}
        b?.let { bb ->
            requestBodyWrite(b = bb, off = 0, len = bb.size)
        }
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        stream?.write(b, off, len)
        try {
            bytesWritten += len
        } catch (_: Exception) {}
        requestBodyWrite(b = b, off = off, len = len)
    }

    override fun flush() {
        stream?.flush()
        try {
            requestBody?.flush()
        } catch (_: Exception) {}
    }

    override fun close() {
        wrapWithTryCatch(matchingConditions, ::sendEvent) {
            stream?.close()
            try {
                if (!stopCollectingExtraInformation) {
                    extras["requestSize"] = Math.max(bytesWritten, 0)
                }
                requestBody?.let { body ->
                    if (body.size() > 0) {
                        // Kotlin's String(ByteArray) decodes as UTF-8; an empty buffer adds no
                        // "rqb" entry.
                        extras["rqb"] = String(body.toByteArray())
                    }
                }
            } catch (_: Exception) {
            }
            // The buffer is released after its text is copied, so the body lives on only in
            // extras.
            cleanupRequestBody()
        }
    }

    private fun cleanupRequestBody() {
        try {
            requestBody?.let {
                it.close()
                requestBody = null
            }
        } catch (_: Exception) {}
    }

    /**
     * Capture needs the global flag, an HTTP connection, a Content-Type containing "json" or
     * "text/plain", and a running total under the size limit. A missing Content-Type header throws
     * inside the check and yields false.
     */
    private fun isRequestBodyWriteAllowed():Boolean {
        return try {
            if (NetworkRequestConfig.RQBCollectionEnabled.get()) {
                if (urlConn is HttpURLConnection) {
                    val contentType = urlConn.getRequestProperty("Content-Type")
                    (contentType.contains("json") || contentType.contains("text/plain")) && bytesWritten > 0 && bytesWritten < NetworkRequestConfig.getMaxRequestResponseBodySize()
                } else false
            } else false
        } catch (_:Exception) {
            false
        }
    }

    /**
     * A refused write drops everything captured so far: with a limit of 100, writes of 60 and 60
     * reach a total of 120, so the first 60 bytes are discarded too.
     */
    private fun requestBodyWrite(b: ByteArray?, off: Int, len: Int) {
        if(isRequestBodyWriteAllowed()) {
            try {
                requestBody?.write(b, off, len)
            } catch (_: Exception) {}
        } else {
            cleanupRequestBody()
        }
    }

    private fun requestBodyWrite(b: Int) {
        if(isRequestBodyWriteAllowed()) {
            try {
                requestBody?.write(b)
            } catch (_: Exception) {}
        } else {
            cleanupRequestBody()
        }
    }

}
