/*
 * Wraps a URLConnection's input stream so that reading a response also counts bytes and, when
 * allowed, buffers a JSON or plain-text body, then reports one network event with request and
 * response details. The constructor opens the underlying stream and fills the shared extras map
 * with the URL, the method and flattened headers. Each read, skip, available and reset is run
 * through wrapWithTryCatch, which is handed sendEvent. close reports once the stream is closed.
 * The AtomicBoolean shouldReport lets only the first reporting path build the event, which is
 * completed on a single-thread executor and passed to
 * UrlConnectionInstrumentation.sendNetworkEvent.
 */
package com.conviva.instrumentation.tracker

import com.conviva.apptracker.internal.emitter.Executor
import com.conviva.apptracker.internal.tracker.Logger
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import org.json.JSONObject

/**
 * extras is mutated in place by updateData and sendEvent and is the map finally sent, so callers
 * sharing it see those writes; shouldReport must start true for any event to be sent.
 */
internal class InstrumentedInputStream
    constructor(
        val urlConn: URLConnection,
        val urlWithQuery: String,
        val headers: Map<String, List<String>>,
        val timer: Timer,
        val extras: HashMap<String, Any?>,
        val shouldReport: AtomicBoolean,
        val matchingConditions: JSONObject?,
    ) : InputStream() {
        val stopCollectingExtraInformation = true
        // Counts bytes consumed through read and skip; it also gates body buffering, which only
        // happens while it is above 0 and below the configured maximum.
        var bytesRead: Long = 0
        var stream: InputStream? = null
        var responseContentType: String? = null
        // Starts empty and is set to null by cleanupResponseBody, either once buffering is refused
        // or after the event is built; after that, no more bytes are kept.
        var responseBody: ByteArrayOutputStream? = ByteArrayOutputStream(0)
        // Snapshots taken in mark so that reset can roll the buffer and the count back.
        private var markedBodySize: Int = 0
        private var markedBytesRead: Long = 0

        init {
            try {
                // If opening fails, the error stream is kept, the event is reported at once and
                // the exception is rethrown, so updateData below is skipped (sendEvent calls it
                // itself).
                stream = urlConn.getInputStream()
            } catch (e: Exception) {
                stream = (urlConn as? HttpURLConnection)?.errorStream
                sendEvent(matchingConditions)
                throw e
            }
            // Filling extras here means an event reported later already has the URL, method and
            // headers, even if no byte is read.
            updateData()
        }

        @Throws(IOException::class)
        override fun read(): Int =
            wrapWithTryCatch(matchingConditions, this::sendEvent) {
                // A missing stream is treated as end of stream.
                val c = stream?.read() ?: -1
                if (c != -1) {
                    try {
                        bytesRead++
                    } catch (_: Exception) {
                    }
                }
                // The end-of-stream marker is not part of the body
                if (c != -1) {
                    responseBodyWrite(c)
                }
                return@wrapWithTryCatch c
            }

        @Throws(IOException::class)
        override fun read(b: ByteArray?): Int =
            wrapWithTryCatch(matchingConditions, this::sendEvent) {
                // A null stream yields -1, so nothing is counted.
                val readBytes = stream?.read(b) ?: -1
                if (readBytes != -1) {
                    try {
                        bytesRead += readBytes
                    } catch (_: Exception) {
                    }
                }
                if (b != null) {
                    responseBodyWrite(b, 0, readBytes)
                }
                return@wrapWithTryCatch readBytes
            }

        @Throws(IOException::class)
        override fun read(
            b: ByteArray?,
            off: Int,
            len: Int,
        ): Int =
            wrapWithTryCatch(matchingConditions, this::sendEvent) {
                val readBytes = stream?.read(b, off, len) ?: -1
                if (readBytes != -1) {
                    try {
                        bytesRead += readBytes
                    } catch (_: Exception) {
                    }
                }
                if (b != null) {
                    responseBodyWrite(b, off, readBytes)
                }
                return@wrapWithTryCatch readBytes
            }

        @Throws(IOException::class)
        override fun skip(n: Long): Long =
            wrapWithTryCatch(matchingConditions, this::sendEvent) {
                // Skipped bytes raise bytesRead but are not added to the body buffer.
                val skippedBytes = stream?.skip(n) ?: 0L
                if (skippedBytes > 0) {
                    try {
                        bytesRead += skippedBytes
                    } catch (_: Exception) {
                    }
                }
                return@wrapWithTryCatch skippedBytes
            }

        @Throws(IOException::class)
        override fun available(): Int =
            wrapWithTryCatch(matchingConditions, this::sendEvent) {
                // Reports 0 when there is no underlying stream.
                return@wrapWithTryCatch stream?.available() ?: 0
            }

        @Throws(IOException::class)
        override fun close() {
            wrapWithTryCatch(matchingConditions, this::sendEvent) {
                stream?.close()
            }
            // Runs after the close attempt whether or not it threw inside the wrapper; a second
            // close is a no-op because shouldReport is already false.
            sendEvent(matchingConditions)
        }

        override fun mark(readLimit: Int) {
            stream?.mark(readLimit)
            // Example: with 40 bytes buffered and 100 counted at mark, a later reset cuts the
            // buffer back to 40 bytes and bytesRead back to 100.
            markedBodySize = responseBody?.size() ?: 0
            markedBytesRead = bytesRead
        }

        @Throws(IOException::class)
        override fun reset() {
            // Trimming the buffer and the byte count back to the mark means bytes read again after
            // reset are not buffered or counted twice.
            wrapWithTryCatch(matchingConditions, this::sendEvent) {
                stream?.reset()
                val respBody = responseBody
                if (respBody != null) {
                    // minOf stops copyOf from padding with zero bytes if the buffer is shorter
                    // than the recorded mark size.
                    val kept = respBody.toByteArray().copyOf(minOf(markedBodySize, respBody.size()))
                    respBody.reset()
                    respBody.write(kept, 0, kept.size)
                }
                bytesRead = markedBytesRead
            }
        }

        // False when there is no underlying stream, so callers won't try to mark.
        override fun markSupported(): Boolean = stream?.markSupported() ?: false

        // Called from init and again from sendEvent: targetUrl is only set if absent, while method
        // and the header maps are overwritten on each call.
        fun updateData() {
            try {
                val extras = extras
                if (urlConn is HttpURLConnection) {
                    if (!extras.containsKey("targetUrl")) {
                        extras["targetUrl"] = urlWithQuery
                    }
                    if (urlConn.requestMethod != null) {
                        extras["method"] = urlConn.requestMethod
                    }

                    /**
                     * stopCollectingExtraInformation is always true, so this block is skipped.
                     */
                    if (!stopCollectingExtraInformation) {
                        if (!extras.containsKey("requestSize")) {
                            extras["requestSize"] = 0
                        }
                        if (urlConn.contentType != null) {
                            extras["contentType"] = urlConn.contentType
                        }
                        extras["requestTimestamp"] = timer.startTimeMillis
                    }

                    try {
                        val respHeadersBundle = hashMapOf<String, Any?>()
                        urlConn.headerFields?.map { entry ->
                            entry.key?.also {
                                // A header value list prints as "[a, b]", and the substring strips
                                // the brackets, so ["application/json"] becomes "application/json"
                                // and several values become "a, b"; entries with a null key are
                                // skipped.
                                respHeadersBundle[entry.key.lowercase(Locale.ROOT)] = entry.value.toString().substring(1, entry.value.toString().length - 1)
                                if (entry.key.lowercase(Locale.ROOT) == "content-type") {
                                    // Saved for isResponseBodyWriteAllowed, which only buffers
                                    // bodies whose type mentions json or text/plain.
                                    responseContentType = respHeadersBundle[entry.key.lowercase(Locale.ROOT)] as? String
                                }
                            }
                        }
                        if (respHeadersBundle.isNotEmpty()) {
                            // The response header map is only added when at least one header was
                            // found.
                            extras["rsh"] = respHeadersBundle
                        }
                    } catch (e: Exception) {
                        Logger.e(UrlConnectionInstrumentation.TAG, "Exception in updateData respHeadersBundle :: " + e.localizedMessage)
                    }
                }
                try {
                    val reqHeadersBundle = hashMapOf<String, Any?>()
                    // Request headers are flattened the same way as response headers, with keys
                    // lowercased in the root locale.
                    headers.map { entry ->
                        reqHeadersBundle[entry.key.lowercase(Locale.ROOT)] = entry.value.toString().substring(1, entry.value.toString().length - 1)
                    }

                    if (reqHeadersBundle.isNotEmpty()) {
                        // The request header map is likewise only added when non-empty.
                        extras["rqh"] = reqHeadersBundle
                    }
                } catch (e: Exception) {
                    Logger.e(UrlConnectionInstrumentation.TAG, "Exception in updateData reqHeadersBundle :: " + e.localizedMessage)
                }
            } catch (e: Exception) {
                Logger.e(UrlConnectionInstrumentation.TAG, "Exception in updateData :: " + e.localizedMessage)
            }
        }

        fun sendEvent(
            matchingConditions: Any? = null,
            e: Exception? = null,
        ) {
            // compareAndSet makes the event run at most once, whichever of close, a failure or the
            // constructor reaches it first.
            if (shouldReport.compareAndSet(true, false)) {
                try {
                    // The timer is stopped before anything reads durationInMillis on the executor.
                    timer.end()
                    updateData()
                    var responseCode = 0
                    var method: String? = null
                    var responseMsg: String? = null
                    var targetUrl: String? = null
                    responseMsg = e?.message

                    if (urlConn is HttpURLConnection) {
                        targetUrl = urlWithQuery
                        responseCode =
                            try {
                                // A failure to read the status code is reported as 0 rather than
                                // aborting the event.
                                urlConn.responseCode
                            } catch (_: Exception) {
                                0
                            }
                        if (!stopCollectingExtraInformation) {
                            responseMsg =
                                try {
                                    urlConn.responseMessage
                                } catch (e: Exception) {
                                    e.message
                                }
                        }
                        method = urlConn.requestMethod
                    }
                    // Locals are captured before the hand-off, while extras and responseBody are
                    // read on the executor thread.
                    Executor.executeSingleThreadExecutor("sendEvent") {
                        val extras = extras
                        if (!extras.containsKey("targetUrl") && targetUrl != null) {
                            extras["targetUrl"] = targetUrl
                        }
                        if (method != null && !extras.containsKey("method")) {
                            extras["method"] = method
                        }

                        // Always written, overwriting any earlier value.
                        extras["responseStatusCode"] = responseCode
                        // NOTE :: Below is core to update timer and its always called,
                        // even if INFO collection is disabled .
                        extras["duration"] = timer.durationInMillis
                        /**
                         * stopCollectingExtraInformation is always true, so this information isn't collected.
                         */
                        if (!stopCollectingExtraInformation) {
                            if (responseMsg != null) {
                                extras["responseStatusText"] = responseMsg
                            }
                            extras["responseTimestamp"] = timer.endTimeMillis
                            if (!extras.containsKey("requestSize")) {
                                extras["requestSize"] = 0
                            }
                            if (!extras.containsKey("responseSize")) {
                                extras["responseSize"] = max(bytesRead, 0L)
                            }
                        }

                        try {
                            val respBody = responseBody
                            // rsb is only added for a non-empty buffer, decoded as UTF-8.
                            if (respBody != null && respBody.size() > 0) {
                                val respBodyBytes = respBody.toByteArray()
                                val respBodyStr = String(respBodyBytes, charset = Charsets.UTF_8)
                                extras["rsb"] = respBodyStr
                            }
                        } catch (e: Exception) {
                            e.localizedMessage?.let { Logger.e(UrlConnectionInstrumentation.TAG, it) }
                        } finally {
                            // The buffer is released after building the event, even if decoding
                            // failed; reads after this point no longer buffer, because
                            // responseBody is null.
                            cleanupResponseBody()
                        }
                        UrlConnectionInstrumentation.sendNetworkEvent(
                            this.extras,
                            "instream",
                            matchingConditions,
                        )
                    }
                } catch (e: Exception) {
                    // If building the event fails before the hand-off, the buffer is still
                    // released.
                    cleanupResponseBody()
                    e.localizedMessage?.let { Logger.e(UrlConnectionInstrumentation.TAG, it) }
                }
                shouldReport.set(false)
            }
        }

        private fun cleanupResponseBody() {
            try {
                if (responseBody != null) {
                    responseBody?.close()
                    responseBody = null
                }
            } catch (e1: Exception) {
                /** NO -OP **/
            }
        }

        // All of these must hold: body collection is enabled, the connection is HTTP, the content
        // type mentions json or text/plain, and bytesRead is strictly between 0 and the maximum.
        // bytesRead is increased before this check, so a read that goes over the limit (e.g. from
        // 900 to 1100 with a limit of 1000) is refused.
        private fun isResponseBodyWriteAllowed(): Boolean {
            try {
                if (NetworkRequestConfig.RSBCollectionEnabled.get() && urlConn is HttpURLConnection) {
                    val contentType = responseContentType
                    return contentType != null && (
                        contentType.contains("json") || contentType.contains("text/plain")
                    ) && (
                        bytesRead > 0 &&
                            bytesRead < NetworkRequestConfig.getMaxRequestResponseBodySize()
                    )
                }
                // Non-HTTP connections or disabled collection never buffer.
                return false
            } catch (e: Exception) {
                // Any failure while checking the configuration counts as not allowed.
                return false
            }
        }

        private fun responseBodyWrite(
            b: ByteArray,
            off: Int,
            len: Int,
        ) {
            if (isResponseBodyWriteAllowed()) {
                try {
                    responseBody?.write(b, off, len)
                } catch (e: Exception) {
                    /** NO -OP **/
                }
            } else {
                // Refusing once discards the whole buffer for good: it becomes null, so a later
                // allowed write does nothing.
                cleanupResponseBody()
            }
        }

        private fun responseBodyWrite(b: Int) {
            if (isResponseBodyWriteAllowed()) {
                try {
                    responseBody?.write(b)
                } catch (e: Exception) {
                    /** NO -OP **/
                }
            } else {
                // Same rule as the array variant: one refused byte drops everything buffered so
                // far.
                cleanupResponseBody()
            }
        }
    }
