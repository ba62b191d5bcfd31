package com.conviva.instrumentation.tracker

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

// Every connection call is forwarded to the instrumented implementation wrapping the original connection.
internal class InstrumentedHttpURLConnection(
    url: URL,
    urlc: HttpURLConnection,
    urlWithQuery: String,
    matchingConditions: JSONObject?
) :
    HttpURLConnection(url), InstrumentedURLConnection by InstrumentedHttpURLConnectionImpl(urlc, urlWithQuery, matchingConditions)
