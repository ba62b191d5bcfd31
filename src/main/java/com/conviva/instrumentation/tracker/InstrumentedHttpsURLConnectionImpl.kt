/*
 * Supplies the HTTPS-specific part of an instrumented connection, with the HTTP handling inherited
 * from InstrumentedHttpURLConnectionImpl. Each override here reads or sets a TLS detail on
 * urlConn, and only the server-certificate and peer-principal reads go through wrapWithTryCatch
 * with matchingConditions and sendEvent.
 */
package com.conviva.instrumentation.tracker

import java.security.Principal
import java.security.cert.Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocketFactory
import org.json.JSONObject

/**
 * matchingConditions is also kept as a private property here, because this class passes it to
 * wrapWithTryCatch itself.
 */
internal class InstrumentedHttpsURLConnectionImpl(private val urlConn: HttpsURLConnection,
                                         urlWithQuery: String, private val matchingConditions: JSONObject?
                                        ) : InstrumentedHttpURLConnectionImpl(urlConn,urlWithQuery,matchingConditions) {
    fun getMatchingConditions(): JSONObject? {
        return matchingConditions;
    }

    override fun getLocalPrincipal(): Principal? {
        return urlConn.getLocalPrincipal()
    }


    override fun getHostnameVerifier(): HostnameVerifier {
        return urlConn.getHostnameVerifier()
    }

    @Throws(SSLPeerUnverifiedException::class)
    override fun getServerCertificates(): Array<Certificate> {
        // The lambda defers the urlConn read until wrapWithTryCatch runs it. Under
        // HttpsURLConnection, this read throws SSLPeerUnverifiedException for an unverified peer
        // and IllegalStateException before the connection exists.
        return wrapWithTryCatch(matchingConditions,this::sendEvent,{urlConn.serverCertificates})
    }

    override fun setHostnameVerifier(v: HostnameVerifier?) {
       // Nothing here catches exceptions. A null v rejected by a standard HttpsURLConnection
       // therefore surfaces to the caller.
       return urlConn.setHostnameVerifier(v);
    }

    override fun setSSLSocketFactory(sf: SSLSocketFactory?) {
       return urlConn.setSSLSocketFactory(sf);
    }

    @Throws(SSLPeerUnverifiedException::class)
    override fun getPeerPrincipal(): Principal {
        return wrapWithTryCatch(matchingConditions,this::sendEvent,{urlConn.peerPrincipal})
    }

    override fun getCipherSuite(): String {
        // Called directly rather than through wrapWithTryCatch. Under HttpsURLConnection, it
        // throws IllegalStateException before the connection is established.
        return urlConn.getCipherSuite()
    }

    override fun getLocalCertificates(): Array<Certificate>? {
        return urlConn.getLocalCertificates();
    }

    override fun getSSLSocketFactory(): SSLSocketFactory {
        return urlConn.getSSLSocketFactory();
    }
}
