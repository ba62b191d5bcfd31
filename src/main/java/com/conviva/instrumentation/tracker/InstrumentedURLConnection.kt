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
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory

/**
 * Mirrors the members of HttpsURLConnection, so an instrumented wrapper can expose the same
 * surface as the connection it replaces.
 */
interface InstrumentedURLConnection {
    fun addRequestProperty(key: String?, value: String?)
    @Throws(IOException::class)
    fun connect()
    fun disconnect()
    var allowUserInteraction: Boolean
    val cipherSuite: String
    var connectTimeout: Int
    /**
     * Declared throws let Java callers catch IOException from property getters, matching the
     * platform methods these replace.
     */
    @get:Throws(IOException::class)
    val content: Any
    @Throws(IOException::class)
    fun getContent(classes: Array<Class<Any>>): Any
    val contentEncoding: String
    val contentLength: Int
    val contentLengthLong: Long
    val contentType: String
    val date: Long
    var defaultUseCaches: Boolean
    var doInput: Boolean
    var doOutput: Boolean
    val errorStream: InputStream
    val expiration: Long
    fun getHeaderField(n: Int): String
    fun getHeaderField(name: String?): String
    fun getHeaderFieldDate(name: String?, defaultValue: Long): Long
    fun getHeaderFieldInt(name: String?, defaultValue: Int): Int
    fun getHeaderFieldKey(n: Int): String
    fun getHeaderFieldLong(name: String?, defaultValue: Long): Long
    val headerFields: Map<String, List<String>>
   var hostnameVerifier: HostnameVerifier
    var ifModifiedSince: Long
    @get:Throws(IOException::class)
    val inputStream: InputStream
    var instanceFollowRedirects: Boolean
    val lastModified: Long
    val localCertificates: Array<Certificate>
    val localPrincipal: Principal?
    @get:Throws(IOException::class)
    val outputStream: OutputStream
    @get:Throws(SSLPeerUnverifiedException::class)
    val peerPrincipal: Principal
    @get:Throws(IOException::class)
    val permission: Permission
    var readTimeout: Int
    /**
     * The setter throws ProtocolException for an unsupported method, as
     * HttpURLConnection.setRequestMethod does.
     */
    @set:Throws(ProtocolException::class)
    var requestMethod: String?
    val requestProperties: Map<String, List<String>>
    fun getRequestProperty(key: String?): String
    @get:Throws(IOException::class)
    val responseCode: Int
    @get:Throws(IOException::class)
    val responseMessage: String
    /**
     * Kept as explicit functions rather than a property so the Java names getSSLSocketFactory and
     * setSSLSocketFactory stay the same.
     */
    fun getSSLSocketFactory(): SSLSocketFactory
    fun setSSLSocketFactory(sf: SSLSocketFactory)
    @get:Throws(SSLPeerUnverifiedException::class)
    val serverCertificates: Array<Certificate>
    fun getURL(): URL
    var useCaches: Boolean

    fun setChunkedStreamingMode(chunklen: Int)
    /**
     * Int and Long overloads both exist so callers of either platform signature resolve without
     * conversion.
     */
    fun setFixedLengthStreamingMode(contentLength: Int)

    fun setFixedLengthStreamingMode(contentLength: Long)
    fun setRequestProperty(key: String?, value: String?)
    fun usingProxy(): Boolean
}
