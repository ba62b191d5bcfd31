/*
 * Acts as an OkHttp interceptor that times each call, may add a traceparent header, and after the
 * call gathers request and response details for broadcasting as a network event.
 * instrumentOkHttpClient rebuilds a client with the interceptor appended, and intercept runs for
 * every call made through that client. parseRequestResponseAndBroadcast checks
 * NetworkRequestConfig rules, reads headers and bodies on the calling thread, then builds and
 * broadcasts the event on a background executor. Failures inside the instrumentation are logged
 * and swallowed. The one exception is a failure from chain.proceed, which is reported and then
 * rethrown to the caller.
 */
package com.conviva.instrumentation.tracker

import android.net.TrafficStats
import android.util.Pair
import com.conviva.apptracker.ConvivaAppAnalytics
import com.conviva.apptracker.internal.emitter.Executor
import com.conviva.apptracker.internal.tracker.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class OkHttp3Instrumentation {
    /**
     * Runs once per call on clients passed through instrumentOkHttpClient, as an application
     * interceptor.
     */
    class ConvivaNetworkInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // With tracking off, the request goes out unchanged with only the stats tag set: no
            // header, no timing and no broadcast.
            if (!ConvivaAppAnalytics.isTrackingEnabled()) {
                return stopTrackingAndProceed(chain, chain.request())
            }
            var request = chain.request()
            val fullURL = request.url.toString()
            // The stripped URL is used for config lookups and header rules. fullURL is what gets
            // reported as targetUrl.
            val url = Utils.stripQueryParams(fullURL)
            try {
                request = interceptTPHeaders(request, url)
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in intercept interceptTPHeaders :: ${e.localizedMessage}")
            }
            // The timer starts when it is constructed, so the measured duration covers proceed and
            // the interceptors after this one, but not header injection.
            val timer = Timer()
            var response: Response?
            try {
                // Tags this thread's socket traffic with a fixed value for TrafficStats. The
                // finally block clears the tag so it does not stay on the thread after this call.
                TrafficStats.setThreadStatsTag(4096)
                response = chain.proceed(request)
                timer.end()
                parseRequestResponseAndBroadcast(url, fullURL, request, response, timer, null)
            } catch (e: Exception) {
                timer.end()
                parseRequestResponseAndBroadcast(url, fullURL, request, null, timer, e.message)
                Logger.e(TAG, "Exception in intercept parseRequestResponseAndBroadcast :: ${e.localizedMessage}")
                throw e
            } finally {
                TrafficStats.clearThreadStatsTag()
            }
            // response can only be null here if proceed threw, and that path rethrows above, so
            // this point is reached only with a non-null response.
            return response!!
        }

        private fun stopTrackingAndProceed(
            chain: Interceptor.Chain,
            request: Request
        ): Response {
            return try {
                TrafficStats.setThreadStatsTag(4096)
                chain.proceed(request)
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in intercept proceed :: ${e.localizedMessage}")
                throw e
            } finally {
                TrafficStats.clearThreadStatsTag()
            }
        }
    }

    companion object {
        const val stopCollectingExtraInformation = true
        val TAG: String = OkHttp3Instrumentation::class.java.simpleName
        /**
         * A single shared instance. Keeping the same object lets the contains check in
         * instrumentOkHttpClient detect a client that is already instrumented.
         */
        private val convivaCommonInterceptor: ConvivaNetworkInterceptor by lazy { ConvivaNetworkInterceptor() }
        @JvmStatic
        var useMultipleInterceptors = false

        /**
         * When useMultipleInterceptors is true, each read returns a new instance. The contains
         * check then never matches, so instrumenting the same client again adds another
         * interceptor.
         */
        private val convivaNetworkInterceptor: ConvivaNetworkInterceptor
            get() {
                return if (useMultipleInterceptors) {
                    ConvivaNetworkInterceptor()
                } else {
                    convivaCommonInterceptor
                }
            }

        @JvmStatic
        fun instrumentOkHttpClient(client: OkHttpClient): OkHttpClient {
            var newClient = client
            try {
                val newBuilder = newClient.newBuilder()
                val interceptor = convivaNetworkInterceptor
                // ConvivaNetworkInterceptor does not override equals, so this check compares by
                // identity.
                if (newBuilder.interceptors().contains(interceptor)) {
                    return client
                }
                newBuilder.interceptors().add(interceptor)
                newClient = newBuilder.build()
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in instrumentOkHttpClient :: ${e.localizedMessage}")
            }
            return newClient
        }

        /**
         * Adds a traceparent header only if the request has no non-empty one and config allows it
         * for this URL. Otherwise it returns the original request, and it also does so when
         * generation returns null or throws.
         */
        private fun interceptTPHeaders(originalRequest: Request, url: String): Request {
            try {
                if (originalRequest.header("traceparent")?.isNotEmpty() == true || !NetworkRequestConfig.isAllowedToAddTraceparentHeader(
                        url
                    )
                ) {
                    Logger.d(TAG, "okhttp: not allowed to add trace parent header : $url")
                    return originalRequest
                }
                val tpHeader = Utils.generateTraceparent(0, 0)
                Logger.d(TAG, "okhttp: tp header : $tpHeader for url=$url")
                tpHeader?.let {
                    // Builds a new Request with the header added. originalRequest itself is not
                    // modified.
                    return originalRequest.newBuilder().addHeader("traceparent", tpHeader).build()
                }
            } catch (e: Exception) {
                Logger.e(TAG, "Exception in interceptTPHeaders :: ${e.localizedMessage}")
            }
            return originalRequest
        }

        @JvmStatic
        fun parseRequestResponseAndBroadcast(
            urlWithoutQuery: String,
            urlWithQuery: String,
            request: Request,
            response: Response?,
            timer: Timer,
            errorMessage: String?
        ) {
            data class ParsedPostConditionCheckParams(
                val allowTracking: Boolean,
                val conditions: JSONObject?,
                val responseStatusCode: Int
            )

            try {
                //Applying post conditions checking and returning early if tracking is not allowed.
                val postConditionCheckingResult: Pair<Boolean, JSONObject> =
                    NetworkRequestConfig.isAllowedToTrack(urlWithoutQuery, "targetUrl")
                if (!postConditionCheckingResult.first) {
                    return
                }
                val parsedPostConditionCheckParams = ParsedPostConditionCheckParams(
                    true, postConditionCheckingResult.second as JSONObject?, getSafeResponseCode(response)
                )
                val duration = timer.durationInMillis

                /**
                 * A ConcurrentHashMap because the executor lambda keeps writing to it. It rejects
                 * null values, which is why later puts are guarded with null checks.
                 */
                val inputParams: ConcurrentHashMap<String, Any?> = ConcurrentHashMap()
                inputParams["targetUrl"] = urlWithQuery
                inputParams["duration"] = duration
                inputParams["responseStatusCode"] = parsedPostConditionCheckParams.responseStatusCode
                /**
                 * Conditions are matched against only targetUrl (with query), duration and status
                 * code.
                 */
                val conditionsMatched = Utils.isMatchingConditions(inputParams, parsedPostConditionCheckParams.conditions)
                /**
                 * For CollectConditions, report only when they match. For BlockConditions, drop
                 * the event when they match. Any other conditions value, including null, reports
                 * regardless of the match result.
                 */
                if(parsedPostConditionCheckParams.conditions is Utils.CollectConditions) {
                    if (!conditionsMatched) {
                        Logger.d(TAG, "Post collectConditions, Blocked : ${inputParams["targetUrl"]}")
                        return
                    }
                }
                else if (parsedPostConditionCheckParams.conditions is Utils.BlockConditions){
                    if (conditionsMatched) {
                        Logger.d(TAG, "Post blockConditions, Blocked : ${inputParams["targetUrl"]}")
                        return
                    }
                }
                var responseStatusText: String? = null
                var contentType: String? = null
                var contentLength = 0L
                try {
                    // Status text is set only from errorMessage, so a successful response leaves
                    // it null.
                    if (errorMessage != null) {
                        responseStatusText = errorMessage
                    }
                    val responseBody = response?.body
                    if (responseBody != null) {
                        // OkHttp reports -1 when the length is unknown, for example with chunked
                        // bodies. The response-body branches below test for that case.
                        contentLength = responseBody.contentLength()
                        contentType = responseBody.contentType()?.toString()
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "Exception in parseRequestResponseAndBroadcast response :: ${e.localizedMessage}")
                    contentType = null
                }
                var reqContentType: String? = null
                var reqContentLength = 0L
                var reqBody: String? = null
                var reqMethod: String? = null
                try {
                    reqMethod = request.method
                    val requestBody = request.body
                    if (requestBody != null) {
                        reqContentLength = requestBody.contentLength()
                        reqContentType = requestBody.contentType()?.toString()
                    }
                    // The request body is captured only when the RQB flag is on, the content type
                    // contains json or text/plain, and the declared length is between 1 and the
                    // configured maximum. A body of unknown length (-1) is never captured.
                    reqContentType?.let { ct ->
                        if (NetworkRequestConfig.RQBCollectionEnabled.get()) {
                            if ((ct.contains("json") || ct.contains("text/plain")) && reqContentLength in 1..NetworkRequestConfig.getMaxRequestResponseBodySize()) {
                                try {
                                    // writeTo serializes the request body into an in-memory
                                    // Buffer, which is then read as UTF-8 text.
                                    request.newBuilder().build().also {
                                        it.body?.also { requestBody ->
                                            Buffer().also { buffer ->
                                                requestBody.writeTo(buffer)
                                                reqBody = buffer.readUtf8()
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    Logger.e(
                                        TAG,
                                        "Exception in parseRequestResponseAndBroadcast response body :: ${e.localizedMessage}"
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "Exception in parseRequestResponseAndBroadcast response body :: ${e.localizedMessage}")
                }
                /**
                 * Holds response headers keyed by lowercased name. A repeated header name keeps
                 * only its last value.
                 */
                val rsbMap: HashMap<String, String> = HashMap()
                try {
                    if (response != null) {
                        response.headers.also { headers ->
                            for (i in 0 until headers.size) {
                                val key = headers.name(i).lowercase(Locale.ROOT)
                                val value = headers.value(i)
                                rsbMap[key] = value
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG,
                        "Exception in parseRequestResponseAndBroadcast responseHeaders :: ${e.localizedMessage}"
                    )
                }
                var rsb: String? = null
                if (NetworkRequestConfig.RSBCollectionEnabled.get()) {
                    if (contentType != null && (contentType.contains("json") || contentType.contains("text/plain"))) {
                        if (contentLength in 1..NetworkRequestConfig.getMaxRequestResponseBodySize()) {
                            //body has known data size.
                            try {
                                // peekBody copies the body without consuming it, so the
                                // application can still read the response. The size was already
                                // checked to be within the configured maximum.
                                rsb = response?.peekBody(Long.MAX_VALUE)?.string()
                                Logger.d(
                                    TAG,
                                    "parseRequestResponseAndBroadcast response body known size = ${contentLength}"
                                )
                            } catch (e: Exception) {
                                Logger.e(
                                    TAG,
                                    "Exception in parseRequestResponseAndBroadcast response body known :: ${e.localizedMessage}"
                                )
                            }
                        } else if (contentLength <= 0) {
                            val rcMaxRsbLengthKB = NetworkRequestConfig.getMaxRequestResponseBodySize()
                            try {
                                Logger.d(
                                    TAG,
                                    "parseRequestResponseAndBroadcast response body unknown size = $rcMaxRsbLengthKB"
                                )
                                val peekBody = response?.peekBody(rcMaxRsbLengthKB.toLong())
                                peekBody?.let { b ->
                                    val rsbLength = b.contentLength()
                                    if (rsbLength < rcMaxRsbLengthKB) {
                                        rsb = b.string()
                                    }
                                }
                            } catch (e: Exception) {
                                Logger.e(
                                    TAG,
                                    "Exception in parseRequestResponseAndBroadcast response body unknown :: ${e.localizedMessage}"
                                )
                            }
                        }
                    }
                }
                /**
                 * Starts from the headers as they left this interceptor. Headers from
                 * response.request are overlaid next, so they win for the same lowercased name.
                 */
                val rqhMap: HashMap<String, String> = HashMap()
                try {
                    request.headers.also { headers ->
                        for (i in 0 until headers.size) {
                            rqhMap[headers.name(i)
                                .lowercase(Locale.ROOT)] = request.headers.value(i)
                        }
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "Exception in requestHeaders :: ${e.localizedMessage}")
                }
                if (response != null) {
                    try {
                        response.request.headers.let { headers ->
                            headers.forEach { (key, value) ->
                                rqhMap[key.lowercase(Locale.ROOT)] = value
                            }
                        }
                    } catch (e: Exception) {
                        Logger.e(TAG, "Exception in requestHeaders response :: ${e.localizedMessage}")
                    }
                }

                /**
                 * The event is assembled and broadcast off the calling thread. The lambda captures
                 * the values gathered above, all of which are already set when it is submitted.
                 */
                Executor.executeSingleThreadExecutor("parseRequestResponseAndBroadcast") {
                    try {
                        // Query parameters are derived by comparing the full URL with the stripped
                        // one. The key is added only when at least one parameter is found.
                        val rqqMap: HashMap<String, String> = Utils.extractQueryParameters(urlWithQuery, urlWithoutQuery)
                        if(rqqMap.isNotEmpty()) {
                            inputParams["rqq"] = rqqMap
                        }
                        if (reqMethod != null) inputParams["method"] = reqMethod
                        if (reqBody != null) inputParams["rqb"] = reqBody
                        if (rqhMap.isNotEmpty()) inputParams["rqh"] = rqhMap
                        if (rsb != null) inputParams["rsb"] = rsb
                        if (rsbMap.isNotEmpty()) inputParams["rsh"] = rsbMap

                        //Adding collect attributes if available.
                        val filteredOutput = Utils.collectAttributes(inputParams, NetworkRequestConfig.getCollectAttr())
                        EventBroadcaster.sendBroadCast("com.conviva.network.NETWORK_EVENT", filteredOutput)
                    } catch (e: java.lang.Exception) {
                        Logger.e(
                            TAG,
                            "Exception in sendBroadCast in executor :: ${e.localizedMessage}"
                        )
                    }
                }
            } catch (e: Exception) {
                // A catch-all so that reporting never throws into intercept.
                Logger.e(TAG, "Exception in sendBroadCast :: ${e.localizedMessage}")
            }
        }

        /**
         * Returns 0 when there is no response or when reading the code throws.
         */
        private fun getSafeResponseCode(response: Response?): Int {
            return try {
                response?.code ?: 0
            } catch (e: java.lang.Exception) {
                Logger.e(
                    TAG,
                    "Exception in getSafeResponseCode :: ${e.localizedMessage}"
                )
                0
            }
        }
    }
}
