/*
 * Wraps an HttpURLConnection and forwards nearly every call to it, while filling a map of details
 * about the exchange (target URL, method, status code, request and response headers, duration)
 * that is handed to UrlConnectionInstrumentation.sendNetworkEvent. The map, the copy of the
 * request headers, the timer and the shouldReport flag are passed by reference to the input and
 * output stream wrappers this class returns, so those streams work on the same state. updateData
 * copies the live connection's state into the map, and sendEvent adds defaults and the duration,
 * then sends. sendEvent sends only while the flag is true and clears it first, so at most one
 * event leaves through it per flag. The HTTPS-only members throw instead of delegating.
 */
package com.conviva.instrumentation.tracker

import com.conviva.apptracker.internal.tracker.Logger

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL
import java.security.Permission
import java.security.Principal
import java.security.cert.Certificate
import java.util.concurrent.atomic.AtomicBoolean

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSocketFactory

import org.json.JSONObject

/**
 * The instrumentation target is urlConn, and urlWithQuery is the URL text recorded as targetUrl.
 * matchingConditions is passed unchanged to wrapWithTryCatch, to both stream wrappers and to
 * sendNetworkEvent.
 */
internal open class InstrumentedHttpURLConnectionImpl(
    private val urlConn: HttpURLConnection,
    private val urlWithQuery: String,
    private val matchingConditions: JSONObject?
) : InstrumentedURLConnection {

    /**
     * Event fields keyed by name. They are written by updateData and sendEvent, and the stream
     * wrappers hold the same map.
     */
    private val extras: HashMap<String, Any?>
    /**
     * A separate mutable copy of the request properties, taken at construction. Only
     * setRequestProperty changes it afterwards, by replacing that field's list with the single new
     * value.
     */
    private val headers: MutableMap<String, List<String>>
    /**
     * Created in init. sendEvent calls end() on it before reading durationInMillis, and the input
     * stream wrapper is given the same instance.
     */
    private val timer: Timer
    /**
     * Holds the value of the response content-type header, recorded during updateData.
     */
    private var responseContentType: String? = null
    /**
     * True until an event is sent through sendEvent. The AtomicBoolean is shared with the stream
     * wrappers, so a change made by one holder is seen by all of them.
     */
    protected var shouldReport = AtomicBoolean(true)
    /**
     * Fixed at true, so every block guarded by it is skipped and the requestSize, responseSize,
     * contentType, timestamp and responseStatusText entries are never written.
     */
    private val stopCollectingExtraInformation: Boolean = true

    init {
        val tempExtras = HashMap<String, Any?>()
        try {
            tempExtras["targetUrl"] = urlWithQuery
        } catch (e: Exception) {
            Logger.e(
                UrlConnectionInstrumentation.TAG,
                "Exception in HashMap :: ${e.localizedMessage}"
            )
        }
        // The map is assigned after the try block, so the val is set even if the put above throws.
        extras = tempExtras
        // getRequestProperties throws IllegalStateException once the connection is connected, so
        // the wrapper must be built before urlConn connects.
        headers = urlConn.requestProperties.toMutableMap()
        timer = Timer()
    }

    /**
     * Copies the current connection state into extras but does not send anything. It is called
     * from getResponseCode and, before the event, from disconnect.
     */
    fun updateData() {
        try {

            val e = extras

            if (!e.containsKey("targetUrl")) {
                e["targetUrl"] = urlWithQuery
            }

            if (urlConn.requestMethod != null) e["method"] = urlConn.requestMethod

            // Setting the responseStatusCode statically - default 0
            try {
                // Reading responseCode on a connection that has not yet sent its request makes
                // that request. Any failure, such as an IOException, records 0 instead of
                // propagating.
                e["responseStatusCode"] = urlConn.responseCode
            } catch (ex: Exception) {
                e["responseStatusCode"] = 0
            }

            if (!stopCollectingExtraInformation) {

                if (!e.containsKey("requestSize")) e["requestSize"] = 0

                if (urlConn.contentType != null) e["contentType"] = urlConn.contentType

                e["requestTimestamp"] = timer.startTimeMillis
            }

            try {
                val rshHashMap = HashMap<String, Any?>()

                // Response Headers
                urlConn.headerFields?.map {

                    it.key?.run {
                        // List.toString renders a header's values as "[a, b]", and the substring
                        // drops the brackets. For example, ["text/html"] becomes "text/html" and
                        // ["a","b"] becomes "a, b". The null key, which holds the status line, is
                        // skipped by ?.run, and because keys are lowercased, a later key that
                        // differs only in case overwrites an earlier one.
                        rshHashMap[this.lowercase()] = it.value.toString().substring(1, it.value.toString().length-1)
                        if (this.lowercase() == "content-type") {
                            val obj = rshHashMap[this.lowercase()]
                            // The value was just stored as a String, so this takes the stripped
                            // header text.
                            responseContentType = if (obj is String) obj else null
                        }
                    }
                }
                // The rsh entry is added only when at least one named response header was read.
                if (rshHashMap.isNotEmpty()) e["rsh"] = rshHashMap
            } catch (e: Exception) {
                // A failure while reading response headers is printed and does not stop the
                // request-header step below.
                e.printStackTrace()
            }

            try {
                val rqHashMap = HashMap<String, Any?>()
                // Request Headers - uses a clone()
                headers.map {
                    // This reads the local headers copy, because urlConn.requestProperties would
                    // throw at this point if the connection is already connected.
                    rqHashMap[it.key.lowercase()] =
                        it.value.toString().substring(1, it.value.toString().length-1)
                }
                if (rqHashMap.isNotEmpty()) e["rqh"] = rqHashMap
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * compareAndSet lets only the first caller proceed, even across threads. Any other call is a
     * no-op apart from the final set.
     */
    protected fun sendEvent(matchingConditions: Any? = null, e: Exception?) {
        if (shouldReport.compareAndSet(true, false)) {
            try {
                timer.end()

                val extras = this.extras

                if (!extras.containsKey("targetUrl")) {
                    extras["targetUrl"] = urlWithQuery
                }

                if (!extras.containsKey("method")) extras["method"] = urlConn.requestMethod

                // Setting the responseStatusCode statically - default 0
                if (!extras.containsKey("responseStatusCode")) extras["responseStatusCode"] = 0

                // Measured by the timer from its creation in init to the end() call above.
                extras["duration"] = timer.durationInMillis

                if (!stopCollectingExtraInformation) {

                    extras["responseStatusText"] = e?.message

                    extras["requestTimestamp"] = timer.startTimeMillis

                    extras["responseTimestamp"] = timer.endTimeMillis

                    if (!extras.containsKey("requestSize")) extras["requestSize"] = 0

                    if (!extras.containsKey("responseSize")) extras["responseSize"] = 0

                }

                // Sends this.extras, the same map that the stream wrappers hold, tagged with
                // "connImpl". Any exception from building or sending the event is swallowed, so
                // reporting never reaches the caller.
                UrlConnectionInstrumentation.sendNetworkEvent(
                    this.extras,
                    "connImpl",
                    matchingConditions
                )
            } catch (_: Exception) {
            }
        }
        // Leaves the flag false after every call, whether or not this call was the one that sent.
        shouldReport.set(false)
    }

    override fun getContentEncoding(): String? {
        return urlConn.contentEncoding
    }

    override fun getHeaderField(name: String): String? {
        return urlConn.getHeaderField(name)
    }

    override fun getReadTimeout(): Int {
        return urlConn.readTimeout
    }

    @Throws(IOException::class)
    override fun connect() {
        // sendEvent is passed as the callback to wrapWithTryCatch, which runs the actual connect.
        wrapWithTryCatch<Unit>(matchingConditions, this::sendEvent) { urlConn.connect() }
    }

    override fun getUseCaches(): Boolean {
        return urlConn.useCaches
    }

    override fun setConnectTimeout(timeoutMillis: Int) {
        urlConn.connectTimeout = timeoutMillis
    }

    override fun getDate(): Long {
        return urlConn.date
    }

    override fun getExpiration(): Long {
        return urlConn.expiration
    }

    @Throws(IOException::class)
    override fun getContent(): Any? {
        // Returns the instrumented input stream rather than urlConn.getContent(), so reading the
        // body goes through the wrapper that shares this connection's state.
        return getInputStream()
    }

    @Throws(IOException::class)
    override fun getContent(classes: Array<out Class<*>>?): Any? {
        // The class-filtered variant delegates directly and does not pass through the instrumented
        // stream.
        return urlConn.getContent(classes)
    }

    override fun getContentLengthLong(): Long {
        return urlConn.contentLengthLong
    }

    override fun getHeaderFieldInt(name: String?, Default: Int): Int {
        return urlConn.getHeaderFieldInt(name, Default)
    }

    override fun setUseCaches(useCaches: Boolean) {
        urlConn.useCaches = useCaches
    }

    override fun getIfModifiedSince(): Long {
        return urlConn.ifModifiedSince
    }

    override fun setIfModifiedSince(ifmodifiedsince: Long) {
        urlConn.ifModifiedSince = ifmodifiedsince
    }

    override fun getDoInput(): Boolean {
        return urlConn.doInput
    }

    override fun getLastModified(): Long {
        return urlConn.lastModified
    }

    override fun setDefaultUseCaches(defaultUseCaches: Boolean) {
        urlConn.defaultUseCaches = defaultUseCaches
    }

    override fun setDoOutput(doInput: Boolean) {
        urlConn.doOutput = doInput
    }

    override fun getDefaultUseCaches(): Boolean {
        return urlConn.defaultUseCaches
    }

    override fun getRequestProperties(): Map<String, MutableList<String>> {
        return urlConn.requestProperties
    }

    override fun setReadTimeout(timeoutMillis: Int) {
        urlConn.readTimeout = timeoutMillis
    }

    override fun getDoOutput(): Boolean {
        return urlConn.doOutput
    }

    override fun addRequestProperty(field: String, newValue: String) {
        urlConn.addRequestProperty(field, newValue)
    }

    override fun getConnectTimeout(): Int {
        return urlConn.connectTimeout
    }

    override fun setDoInput(doInput: Boolean) {
        urlConn.doInput = doInput
    }

    override fun getHeaderFields(): MutableMap<String, MutableList<String>> {
        return urlConn.headerFields
    }

    @Throws(IOException::class)
    override fun getInputStream(): InputStream {
        // A new stream object is built on each call, and each one is given the same headers,
        // timer, extras and flag instances.
        return InstrumentedInputStream(
            urlConn,
            urlWithQuery,
            headers,
            timer,
            extras,
            shouldReport,
            matchingConditions
        )
    }

    override fun getAllowUserInteraction(): Boolean {
        return urlConn.allowUserInteraction
    }

    override fun getURL(): URL {
        return urlConn.url
    }

    override fun setRequestProperty(field: String, newValue: String) {
        urlConn.setRequestProperty(field, newValue)
        // Updates the local copy so the headers are still available after connect, when
        // urlConn.requestProperties can no longer be read.
        headers[field] = listOf(newValue)
    }

    override fun setAllowUserInteraction(allowUserInteraction: Boolean) {
        urlConn.allowUserInteraction = allowUserInteraction
    }

    override fun getContentLength(): Int {
        return urlConn.contentLength
    }

    override fun getContentType(): String? {
        return urlConn.contentType
    }

    override fun getRequestProperty(field: String): String? {
        return urlConn.getRequestProperty(field)
    }

    @Throws(IOException::class)
    override fun getOutputStream(): OutputStream {
        // Unlike the input stream, this wrapper is not given the headers copy.
        return InstrumentedOutputStream(
            urlConn,
            urlWithQuery,
            extras,
            timer,
            shouldReport,
            matchingConditions
        )
    }

    override fun getHeaderFieldLong(name: String?, Default: Long): Long {
        return urlConn.getHeaderFieldLong(name, Default)
    }

    override fun getHeaderField(pos: Int): String? {
        return urlConn.getHeaderField(pos)
    }

    override fun usingProxy(): Boolean {
        return urlConn.usingProxy()
    }

    override fun getHeaderFieldKey(pos: Int): String? {
        return urlConn.getHeaderFieldKey(pos)
    }

    override fun setInstanceFollowRedirects(followRedirects: Boolean) {
        urlConn.instanceFollowRedirects = followRedirects
    }

    override fun getHeaderFieldDate(name: String?, Default: Long): Long {
        return urlConn.getHeaderFieldDate(name, Default)
    }

    override fun setChunkedStreamingMode(chunkLength: Int) {
        urlConn.setChunkedStreamingMode(chunkLength)
    }

    @Throws(IOException::class)
    override fun getPermission(): Permission {
        return urlConn.permission
    }

    override fun getInstanceFollowRedirects(): Boolean {
        return urlConn.instanceFollowRedirects
    }

    override fun getRequestMethod(): String {
        return urlConn.requestMethod
    }

    override fun getErrorStream(): InputStream? {
        return urlConn.errorStream
    }

    @Throws(IOException::class)
    override fun getResponseMessage(): String? {
        return wrapWithTryCatch(matchingConditions, this::sendEvent) { urlConn.responseMessage }
    }

    override fun setFixedLengthStreamingMode(contentLength: Int) {
        urlConn.setFixedLengthStreamingMode(contentLength)
    }

    override fun setFixedLengthStreamingMode(contentLength: Long) {
        urlConn.setFixedLengthStreamingMode(contentLength)
    }

    override fun disconnect() {
        // The data is collected and the event sent before the underlying disconnect, while the
        // response code and headers can still be read from the live connection. A connection that
        // never connected (cancelled before its request) has none, and reading its response code
        // would make the request, so it is disconnected without an event.
        if (shouldReport.get() && isConnected()) {
            updateData()
            sendEvent(matchingConditions, null)
        }
        // The underlying connection is always disconnected, whether or not an event was sent.
        urlConn.disconnect()
    }

    // URLConnection.getRequestProperties throws IllegalStateException once the connection is connected.
    private fun isConnected(): Boolean =
        try {
            urlConn.requestProperties
            // The properties could be read, so the request has not been sent yet.
            false
        } catch (_: IllegalStateException) {
            true
        }

    @Throws(ProtocolException::class)
    override fun setRequestMethod(method: String) {
        urlConn.requestMethod = method
    }

    @Throws(IOException::class)
    override fun getResponseCode(): Int {

        // updateData reads responseCode first, which makes the request if needed, and then records
        // status and headers. urlConn then returns the code a second time as the result.
        return wrapWithTryCatch(matchingConditions, this::sendEvent) {
            updateData()
            urlConn.responseCode
        }
    }

    override fun getLocalPrincipal(): Principal? {
        // The wrapped connection is a plain HttpURLConnection, so every HTTPS-only member of the
        // interface throws the exception built by newNotAnHttpsException.
        throw newNotAnHttpsException()
    }

    override fun getHostnameVerifier(): HostnameVerifier {
        throw newNotAnHttpsException()
    }

    override fun getServerCertificates(): Array<Certificate> {
        throw newNotAnHttpsException()
    }

    override fun setHostnameVerifier(v: HostnameVerifier?) {
        throw newNotAnHttpsException()
    }

    override fun setSSLSocketFactory(sf: SSLSocketFactory?) {
        throw newNotAnHttpsException()
    }

    override fun getPeerPrincipal(): Principal? {
        throw newNotAnHttpsException()
    }

    override fun getCipherSuite(): String? {
        throw newNotAnHttpsException()
    }

    override fun getLocalCertificates(): Array<Certificate>? {
        throw newNotAnHttpsException()
    }

    override fun getSSLSocketFactory(): SSLSocketFactory {
        throw newNotAnHttpsException()
    }

    /**
     * A new RuntimeException is built on every call. It is unchecked, so callers are not forced to
     * handle it.
     */
    private fun newNotAnHttpsException(): RuntimeException =
        RuntimeException("This is not an HTTPS connection")
}
