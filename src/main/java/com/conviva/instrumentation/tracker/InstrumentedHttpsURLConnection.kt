/*
 * Presents an HTTPS connection to callers as an ordinary HttpsURLConnection, while every
 * overridden call is forwarded to one InstrumentedHttpsURLConnectionImpl built from the wrapped
 * connection urlc, the query-bearing URL string and the optional matching conditions. Because each
 * override forwards, the superclass state created from url plays no part in these calls.
 * Configuration, connecting, headers, streams and TLS details are all read from and written to the
 * delegate. HTTPS-only getters and setters reach urlc through the delegate's own overrides, and
 * the rest use behaviour the delegate inherits. Callers follow the usual URLConnection order: set
 * request properties, timeouts and modes, then connect or read a stream or response, then
 * disconnect.
 */
package com.conviva.instrumentation.tracker

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ProtocolException
import java.net.URL
import java.security.Permission
import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory
import org.json.JSONObject

/**
 * url reaches only the superclass constructor. urlc, urlWithQuery and matchingConditions are
 * handed to the delegate, which every override below calls.
 */
class InstrumentedHttpsURLConnection constructor(
    url: URL,
    private val urlc: HttpsURLConnection,
    private val urlWithQuery: String,
    private val matchingConditions: JSONObject?
) : HttpsURLConnection(url), InstrumentedURLConnection {
    /**
     * Built once per wrapper and never reassigned, so every forwarded call acts on the same
     * underlying connection and the same matching conditions.
     */
    private val delegate = InstrumentedHttpsURLConnectionImpl(urlc, urlWithQuery, matchingConditions)

    override fun addRequestProperty(key: String, value: String) {
        delegate.addRequestProperty(key, value)
    }

    @Throws(IOException::class)
    override fun connect() {
        // Forwarding means the protected connected flag of this object is not set here. Connection
        // state is tracked only on the delegate's side.
        delegate.connect()
    }

    override fun disconnect() {
        delegate.disconnect()
    }

    override fun getAllowUserInteraction(): Boolean {
        return delegate.allowUserInteraction
    }

    override fun getCipherSuite(): String {
        return delegate.cipherSuite
    }

    override fun getConnectTimeout(): Int {
        return delegate.connectTimeout
    }

    @Throws(IOException::class)
    override fun getContent(): Any? {
        return delegate.content;
    }

    @Throws(IOException::class)
    override fun getContent(classes: Array<out Class<*>>?): Any? {
        // classes lists the acceptable result types in preference order. Under the URLConnection
        // contract, null is returned when none of them matches.
        return delegate.getContent(classes);
    }

    override fun getContentEncoding(): String? {
        return delegate.contentEncoding
    }

    override fun getContentLength(): Int {
        // Under the URLConnection contract, the Int form gives -1 when the length is unknown or
        // exceeds Int.MAX_VALUE. Callers expecting large bodies should use getContentLengthLong
        // instead.
        return delegate.contentLength
    }

    override fun getContentLengthLong(): Long {
        return delegate.contentLengthLong;
    }

    override fun getContentType(): String? {
        return delegate.contentType
    }

    override fun getDate(): Long {
        return delegate.date;
    }

    override fun getDefaultUseCaches(): Boolean {
        return delegate.defaultUseCaches
    }

    override fun getDoInput(): Boolean {
        return delegate.doInput
    }

    override fun getDoOutput(): Boolean {
        return delegate.doOutput
    }

    /**
     * The delegate's error stream as it stands, null when the connection has none.
     */
    override fun getErrorStream(): InputStream? {
        return delegate.errorStream;
    }

    override fun getExpiration(): Long {
        return delegate.expiration;
    }

    override fun getHeaderField(n: Int): String? {
        return delegate.getHeaderField(n);
    }

    override fun getHeaderField(name: String): String? {
        return delegate.getHeaderField(name);
    }

    override fun getHeaderFieldDate(name: String?, defaultValue: Long): Long {
        // defaultValue is what callers expect back when the header is missing or cannot be parsed
        // as a date.
        return delegate.getHeaderFieldDate(name, defaultValue);
    }

    override fun getHeaderFieldInt(name: String?, defaultValue: Int): Int {
        return delegate.getHeaderFieldInt(name, defaultValue);
    }

    override fun getHeaderFieldKey(n: Int): String? {
        // Paired with getHeaderField(n): the same index n gives the key and the value of one
        // header, and null past the last header.
        return delegate.getHeaderFieldKey(n);
    }

    override fun getHeaderFieldLong(name: String?, defaultValue: Long): Long {
        return delegate.getHeaderFieldLong(name, defaultValue);
    }

    override fun getHeaderFields(): MutableMap<String, MutableList<String>> {
        return delegate.headerFields;
    }

    override fun getHostnameVerifier(): HostnameVerifier {
        // Resolves through InstrumentedHttpsURLConnectionImpl.getHostnameVerifier, which reads it
        // straight from urlc.
        return delegate.hostnameVerifier
    }

    override fun getIfModifiedSince(): Long {
        return delegate.ifModifiedSince;
    }

    @Throws(IOException::class)
    override fun getInputStream(): InputStream {
        // Under the HttpURLConnection contract, an error response can make this throw IOException.
        // In that case the body is read from getErrorStream instead.
        return delegate.inputStream;
    }

    override fun getInstanceFollowRedirects(): Boolean {
        return delegate.instanceFollowRedirects
    }

    override fun getLastModified(): Long {
        return delegate.lastModified
    }

    override fun getLocalCertificates(): Array<out Certificate>? {
        return delegate.localCertificates
    }

    override fun getLocalPrincipal(): Principal? {
        return delegate.localPrincipal
    }

    @Throws(IOException::class)
    override fun getOutputStream(): OutputStream {
        return delegate.outputStream;
    }

    @Throws(SSLPeerUnverifiedException::class)
    override fun getPeerPrincipal(): Principal {
        // The delegate routes this read through wrapWithTryCatch together with matchingConditions
        // and sendEvent, rather than calling urlc plainly.
        return delegate.peerPrincipal
    }

    @Throws(IOException::class)
    override fun getPermission(): Permission {
        return delegate.permission;
    }

    override fun getReadTimeout(): Int {
        return delegate.readTimeout;
    }

    override fun getRequestMethod(): String {
        return delegate.requestMethod;
    }

    override fun getRequestProperties(): Map<String, List<String>> {
        return delegate.requestProperties;
    }

    override fun getRequestProperty(key: String): String? {
        return delegate.getRequestProperty(key);
    }

    @Throws(IOException::class)
    override fun getResponseCode(): Int {
        return delegate.responseCode;
    }

    @Throws(IOException::class)
    override fun getResponseMessage(): String? {
        return delegate.responseMessage;
    }

    override fun getSSLSocketFactory(): SSLSocketFactory {
        return delegate.sslSocketFactory
    }

    @Throws(SSLPeerUnverifiedException::class)
    override fun getServerCertificates(): Array<Certificate> {
        // Like getPeerPrincipal, this is one of the two TLS reads that the delegate passes through
        // wrapWithTryCatch.
        return delegate.serverCertificates

    }

    override fun getURL(): URL {
        // The URL comes from the delegate, not from the url given to the superclass constructor.
        return delegate.url;
    }

    override fun getUseCaches(): Boolean {
        return delegate.useCaches
    }

    override fun setAllowUserInteraction(allowuserinteraction: Boolean) {
        delegate.setAllowUserInteraction(allowuserinteraction)
    }

    override fun setChunkedStreamingMode(chunklen: Int) {
        delegate.setChunkedStreamingMode(chunklen)
    }

    override fun setConnectTimeout(timeout: Int) {
        delegate.setConnectTimeout(timeout)
    }

    override fun setDefaultUseCaches(defaultusecaches: Boolean) {
        delegate.setDefaultUseCaches(defaultusecaches)
    }

    override fun setDoInput(doinput: Boolean) {
        delegate.setDoInput(doinput)
    }

    override fun setDoOutput(dooutput: Boolean) {
        delegate.setDoOutput(dooutput)
    }

    override fun setFixedLengthStreamingMode(contentLength: Int) {
        delegate.setFixedLengthStreamingMode(contentLength)
    }

    override fun setFixedLengthStreamingMode(contentLength: Long) {
        delegate.setFixedLengthStreamingMode(contentLength)
    }

    override fun setHostnameVerifier(v: HostnameVerifier?) {
        // The delegate hands v straight to urlc. A standard HttpsURLConnection rejects null with
        // IllegalArgumentException, and that exception reaches the caller unchanged.
        delegate.setHostnameVerifier(v)
    }

    override fun setIfModifiedSince(ifmodifiedsince: Long) {
        delegate.setIfModifiedSince(ifmodifiedsince)
    }

    override fun setInstanceFollowRedirects(followRedirects: Boolean) {
        delegate.setInstanceFollowRedirects(followRedirects)
    }

    override fun setReadTimeout(timeout: Int) {
        delegate.setReadTimeout(timeout)
    }

    @Throws(ProtocolException::class)
    override fun setRequestMethod(method: String) {
        // Under the HttpURLConnection contract, ProtocolException signals a method the connection
        // cannot use, or a change made after connecting.
        delegate.setRequestMethod(method);
    }

    override fun setRequestProperty(key: String, value: String) {
        delegate.setRequestProperty(key, value)
    }

    override fun setSSLSocketFactory(sf: SSLSocketFactory?) {
        delegate.setSSLSocketFactory(sf)
    }

    override fun setUseCaches(usecaches: Boolean) {
        delegate.setUseCaches(usecaches)
    }

    override fun usingProxy(): Boolean {
        return delegate.usingProxy();
    }
}
