/*
 * Routes URL content, stream and connection calls through openConnection. That method stores the
 * URL in shared companion state, may add a traceparent header, and wraps HTTP or HTTPS connections
 * in instrumented subclasses when the network request config allows tracking the query-stripped
 * URL. If a wrapped call throws, wrapWithTryCatch passes the URL and exception to sendEvent and
 * then rethrows. sendEvent builds a minimal event with status 0 and hands it to sendNetworkEvent.
 * sendNetworkEvent filters events on a single-thread executor against collect or block conditions
 * and broadcasts the collected attributes.
 */
package com.conviva.instrumentation.tracker

import com.conviva.apptracker.ConvivaAppAnalytics
import com.conviva.apptracker.internal.emitter.Executor
import com.conviva.apptracker.internal.tracker.Logger
import org.json.JSONObject
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection
import kotlin.math.roundToInt
import kotlin.reflect.KFunction

class UrlConnectionInstrumentation {

    companion object {

        const val EOF = -1
        val TAG = UrlConnectionInstrumentation::class.java.simpleName
        private const val stopCollectingExtraInformation = true

        /**
         * Shared across all connections, so they hold the latest connection's URL; sendNetworkEvent
         * takes the query parameters from the event's own targetUrl instead.
         */
        private var urlWithQuery: String = ""
        private var urlWithoutQuery: String = ""

        /**
         * Opens a connection through URLWrapper, instruments it and reads its content; an
         * exception is reported against this URL and then rethrown.
         */
        @JvmStatic
        fun getContent(url: URL): Any? {
            return wrapWithTryCatch(url, ::sendEvent) {
                openConnection(URLWrapper(url).openConnection()).content
            }
        }

        @JvmStatic
        fun getContent(url: URL, classes: Array<Class<Any>>?): Any? {
            return wrapWithTryCatch(url, ::sendEvent) {
                openConnection(URLWrapper(url).openConnection()).getContent(classes)
            }
        }

        /**
         * Instruments an existing connection; a failure is reported against conn.url.
         */
        @JvmStatic
        fun instrument(conn : URLConnection): URLConnection {
            return wrapWithTryCatch(conn.url, ::sendEvent) {
                openConnection(conn)
            }
        }

        /**
         * Returns the same connection unchanged when tracking is disabled, when the URL is not
         * allowed or when any exception occurs. Otherwise it returns an instrumented wrapper built
         * from the full URL and the matched config object.
         */
        @JvmStatic
        fun openConnection(conn: URLConnection): URLConnection {
            var conn = conn
            try {
                if (!ConvivaAppAnalytics.isTrackingEnabled()) {
                    return conn
                }
                // Each call overwrites the shared URL fields, so concurrent calls see whichever
                // URL was written last.
                urlWithQuery = conn.url.toString()
                urlWithoutQuery = Utils.stripQueryParams(urlWithQuery)

                // HttpsURLConnection is tested first because it extends HttpURLConnection;
                // reversing the order would send HTTPS connections down the plain HTTP branch.
                if (conn is HttpsURLConnection) {
                    validateAndGenerateTraceparent(conn, urlWithoutQuery)
                } else if (conn is HttpURLConnection) {
                    validateAndGenerateTraceparent(conn, urlWithoutQuery)

                }
                // The pair's first value must be a Boolean and its second a JSONObject; a failed
                // cast lands in the catch below and the original connection is returned.
                val allowStatusMap =
                    NetworkRequestConfig.isAllowedToTrack(urlWithoutQuery, "targetUrl");

                val status: Boolean = allowStatusMap.first as Boolean

                if (!(status)) return conn;

                val urlConfigObj: JSONObject = allowStatusMap.second as JSONObject
                conn = when (conn) {
                    is HttpsURLConnection -> {
                        InstrumentedHttpsURLConnection(conn.url, conn, urlWithQuery, urlConfigObj)
                    }

                    is HttpURLConnection -> {
                        InstrumentedHttpURLConnection(conn.url, conn, urlWithQuery, urlConfigObj)
                    }

                    else -> {
                        conn
                    }
                }
            } catch (e: Exception) {
            }
            return conn
        }

        /**
         * Leaves an existing traceparent header untouched and adds one only if the config permits
         * it for this URL and a non-null value is generated. getRequestProperties throws once the
         * connection is connected, and that exception is caught and logged here.
         */
        private fun validateAndGenerateTraceparent(conn: URLConnection, urlWithoutQueryParams: String) {
            try {
                val headers: MutableMap<String, List<String>> =
                    conn.getRequestProperties().toMutableMap()

                if (headers["traceparent"] != null) {
                    Logger.d(TAG, "urlConnection validateAndGenerateTraceparent : already traceparent header is available : $urlWithoutQueryParams")
                    return
                }

                val allowedTodd = NetworkRequestConfig.isAllowedToAddTraceparentHeader(urlWithoutQueryParams)

                if (!allowedTodd) {
                    Logger.d(TAG, "urlConnection validateAndGenerateTraceparent : not allowed to add traceparent header : $urlWithoutQueryParams")
                    return;
                }

                val traceParentHeaderValue = Utils.generateTraceparent(0, 0)

                Logger.d(
                    TAG,
                    "urlConnection tpheader : $traceParentHeaderValue for url=$urlWithoutQueryParams"
                )

                if (traceParentHeaderValue != null) {
                    conn.setRequestProperty("traceparent", traceParentHeaderValue)
                    headers["traceparent"] = listOf(traceParentHeaderValue)
                }
            } catch (e: java.lang.Exception) {
                Logger.e(
                    TAG,
                    "Exception in validateAndGenerateTraceparent :: " + e.localizedMessage
                )
            }
        }

        /**
         * Returns the instrumented connection's input stream; exceptions are reported through
         * sendEvent before being rethrown.
         */
        @JvmStatic
        fun openStream(url: URL): InputStream {
            return wrapWithTryCatch(url, ::sendEvent) {
                openConnection(URLWrapper(url).openConnection()).inputStream
            }
        }

        /**
         * Its (Any?, Exception?) parameters match what wrapWithTryCatch invokes the fallback with.
         * A null url becomes the string "null" as targetUrl.
         */
        fun sendEvent(url: Any?, e: Exception?) {

            try {
                val timeInterval = Timer()
                var networkRequestResponse: HashMap<String, Any?> = HashMap()
                timeInterval.end()

                // The map is freshly created, so both containsKey checks are false and targetUrl
                // and a status code of 0 are always set.
                if (!networkRequestResponse.containsKey("targetUrl")) {
                    networkRequestResponse["targetUrl"] = url.toString()
                }

                networkRequestResponse["duration"] = timeInterval.durationInMillis

                if (!networkRequestResponse.containsKey("responseStatusCode")) {
                    networkRequestResponse["responseStatusCode"] = 0
                }

                // An empty JSONObject goes in as the matching conditions.
                sendNetworkEvent(networkRequestResponse, "sendEvent", JSONObject());
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "sendEvent :: Exception : " + e.localizedMessage
                )
            }

        }

        /**
         * Reads the URL from targetUrl before scheduling work, so later openConnection calls that
         * overwrite the shared field cannot change it. The shared urlWithQuery is used only when
         * targetUrl is absent. The caller's map is mutated later on the executor thread, which
         * adds rqq.
         */
        fun sendNetworkEvent(
            networkRequestResponse:HashMap<String, Any?>,
            subTag :String,
            matchingConditions :Any? = null
        ) {

            val capturedUrlWithQuery = networkRequestResponse["targetUrl"]?.toString() ?: urlWithQuery
            val capturedUrlWithoutQuery = Utils.stripQueryParams(capturedUrlWithQuery)
            Executor.executeSingleThreadExecutor("sendNetworkEvent") {

                val queryParamsMap = Utils.extractQueryParameters(
                    capturedUrlWithQuery,
                    capturedUrlWithoutQuery
                )

                if (queryParamsMap.isNotEmpty())
                    networkRequestResponse["rqq"] = queryParamsMap

                // The safe cast yields null when the conditions are not a JSONObject.
                val isMatching =
                    if (matchingConditions != null)
                        Utils.isMatchingConditions(networkRequestResponse,matchingConditions as? JSONObject)
                    else
                        false

                // A CollectConditions object that does not match blocks the event, and a
                // BlockConditions object that matches blocks it. Any other conditions object
                // passes both checks whatever the match result.
                if (matchingConditions is Utils.CollectConditions && !isMatching) {

                    Logger.d(
                        TAG,
                        "$subTag :: Post collectConditions check, Blocked : ${networkRequestResponse["targetUrl"]}"
                    )

                    return@executeSingleThreadExecutor
                }

                if (matchingConditions is Utils.BlockConditions && isMatching) {
                    Logger.d(
                        TAG,
                        "$subTag :: Post blockConditions check, Blocked : ${networkRequestResponse["targetUrl"]}"
                    )
                    return@executeSingleThreadExecutor
                }

                val collectedAttributes =
                    Utils.collectAttributes(
                        networkRequestResponse,
                        NetworkRequestConfig.getCollectAttr()
                    )

                // Sends the filtered attributes under this broadcast action.
                EventBroadcaster.sendBroadCast("com.conviva.network.NETWORK_EVENT", collectedAttributes)
            }
        }
    }
}

// Rounds to the given number of fractional digits; returns the value unchanged on failure.
fun Float.roundTo(numFractionDigits: Int): Float {
    // Example: 3.14159f.roundTo(2) uses factor 100.0, so 314.159 rounds to 314 and then 314 / 100
    // gives 3.14. roundToInt throws on NaN, which is caught, and it clamps products beyond the Int
    // range.
    var rounded = this
    val digits = numFractionDigits.toDouble()
    try {
        val factor = Math.pow(10.0, digits)
        rounded = (this * factor).roundToInt().toFloat() / factor.toFloat()
    } catch (e: Exception) {
    }
    return rounded
}

// Runs the function; on an exception reports it through the fallback and rethrows.
fun <T> wrapWithTryCatch(param: Any?, fallback: KFunction<Unit>, function: () -> T): T {
    // The fallback must take exactly (Any?, Exception?), as sendEvent does, because the unchecked
    // cast only fails when it is invoked. After reporting, the original exception is rethrown, so
    // callers still see the failure.
    try {
        return function()
    } catch (e: Exception) {
        @Suppress("UNCHECKED_CAST")
        (fallback as (Any?, Exception?) -> Unit).invoke(param, e)
        throw e
    }
}
