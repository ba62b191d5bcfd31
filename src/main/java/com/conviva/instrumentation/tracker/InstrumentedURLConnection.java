/*
 * Declares one interface for setting up an HTTPS request, connecting, reading the response and
 * asking about the TLS session, each member with the name, parameters and checked exceptions of
 * the platform method it stands for. As on the platform class, setup calls such as
 * setRequestMethod, setDoOutput and the streaming modes belong before connect or the first stream
 * or response call, and the header, response and certificate getters belong after.
 */
package com.conviva.instrumentation.tracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;

/**
 * Mirrors the members of HttpsURLConnection, so an instrumented wrapper can expose the same
 * surface as the connection it replaces.
 */
public interface InstrumentedURLConnection {
    /**
     * Adds another value for the key; setRequestProperty replaces all its values instead.
     */
    void addRequestProperty(String key, String value);
    void connect() throws IOException;
    void disconnect();
    boolean getAllowUserInteraction();
    void setAllowUserInteraction(boolean allowUserInteraction);
    /**
     * The platform method answers only once connected, and throws IllegalStateException before
     * that.
     */
    String getCipherSuite();
    /**
     * Timeouts are in milliseconds; zero means wait without limit.
     */
    int getConnectTimeout();
    void setConnectTimeout(int timeout);
    /**
     * Declared throws let Java callers catch IOException from the getters, matching the platform
     * methods these replace.
     */
    Object getContent() throws IOException;
    Object getContent(Class<?>[] classes) throws IOException;
    String getContentEncoding();
    /**
     * The int form gives -1 when the length is unknown or does not fit in an int; the long form
     * below covers large bodies.
     */
    int getContentLength();
    long getContentLengthLong();
    String getContentType();
    long getDate();
    boolean getDefaultUseCaches();
    void setDefaultUseCaches(boolean defaultUseCaches);
    boolean getDoInput();
    void setDoInput(boolean doInput);
    boolean getDoOutput();
    void setDoOutput(boolean doOutput);
    /**
     * Holds the body when the server answered with an error status, which getInputStream reports
     * by throwing instead.
     */
    InputStream getErrorStream();
    long getExpiration();
    /**
     * On the platform class, index 0 is the status line with a null key, and an index past the
     * last header gives null.
     */
    String getHeaderField(int n);
    String getHeaderField(String name);
    /**
     * The default is returned when the header is missing or cannot be parsed.
     */
    long getHeaderFieldDate(String name, long defaultValue);
    int getHeaderFieldInt(String name, int defaultValue);
    String getHeaderFieldKey(int n);
    long getHeaderFieldLong(String name, long defaultValue);
    Map<String, List<String>> getHeaderFields();
    HostnameVerifier getHostnameVerifier();
    void setHostnameVerifier(HostnameVerifier verifier);
    long getIfModifiedSince();
    void setIfModifiedSince(long ifModifiedSince);
    InputStream getInputStream() throws IOException;
    boolean getInstanceFollowRedirects();
    void setInstanceFollowRedirects(boolean followRedirects);
    long getLastModified();
    Certificate[] getLocalCertificates();
    Principal getLocalPrincipal();
    OutputStream getOutputStream() throws IOException;
    /**
     * Throws when the peer's identity was not verified, for example before the handshake.
     */
    Principal getPeerPrincipal() throws SSLPeerUnverifiedException;
    Permission getPermission() throws IOException;
    int getReadTimeout();
    void setReadTimeout(int timeout);
    String getRequestMethod();
    /**
     * Throws ProtocolException for an unsupported method, as HttpURLConnection.setRequestMethod
     * does.
     */
    void setRequestMethod(String method) throws ProtocolException;
    /**
     * The platform class throws IllegalStateException once connected.
     */
    Map<String, List<String>> getRequestProperties();
    String getRequestProperty(String key);
    /**
     * The platform gives -1 when the response is not valid HTTP.
     */
    int getResponseCode() throws IOException;
    String getResponseMessage() throws IOException;
    SSLSocketFactory getSSLSocketFactory();
    void setSSLSocketFactory(SSLSocketFactory sf);
    Certificate[] getServerCertificates() throws SSLPeerUnverifiedException;
    URL getURL();
    boolean getUseCaches();
    void setUseCaches(boolean useCaches);

    /**
     * A chunk length of zero or less picks the platform's default size.
     */
    void setChunkedStreamingMode(int chunklen);
    /**
     * Int and Long overloads both exist so callers of either platform signature resolve without
     * conversion.
     */
    void setFixedLengthStreamingMode(int contentLength);

    void setFixedLengthStreamingMode(long contentLength);
    void setRequestProperty(String key, String value);
    boolean usingProxy();
}
