/*
 * Stand-in for the streaming SDK's HTTP client, which the checkout does not hold. openTransport
 * sends an HTTP/1.0 GET for the source URI over a socket on its own thread, checks the status line,
 * skips the headers and hands every chunk of the body to the sink; the end of the stream counts as
 * a disconnect. closeTransport closes the socket, which ends the read at once, and reports the
 * disconnect itself.
 */
package app.client.impl;

import app.client.AbstractClient;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import javax.net.ssl.SSLSocketFactory;

public class DefaultClient extends AbstractClient {

    private volatile Socket socket;
    private volatile boolean closing;

    @Override
    public void openTransport() {
        final String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || uri.getHost() == null) {
            onError(ClientListener.ClientErrorReason.MALFORMED_URI);
            return;
        }
        if (!scheme.equals("http") && !scheme.equals("https")) {
            onError(ClientListener.ClientErrorReason.UNSUPPORTED_URI);
            return;
        }
        closing = false;
        new Thread(this::readLoop, "DefaultClient").start();
    }

    private void readLoop() {
        try {
            boolean tls = uri.getScheme().equals("https");
            int port = uri.getPort() > 0 ? uri.getPort() : tls ? 443 : 80;
            Socket s = tls ? SSLSocketFactory.getDefault().createSocket(uri.getHost(), port) : new Socket(uri.getHost(), port);
            socket = s;
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            if (uri.getRawQuery() != null) path += "?" + uri.getRawQuery();
            OutputStream out = s.getOutputStream();
            out.write(("GET " + path + " HTTP/1.0\r\nHost: " + uri.getHost() + "\r\nUser-Agent: " + agent
                    + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            InputStream in = new BufferedInputStream(s.getInputStream());
            String status = readLine(in);
            if (status == null || !status.matches("HTTP/1\\.[01] 2\\d\\d.*")) {
                throw new java.io.IOException("Unexpected response: " + status);
            }
            while (!readLine(in).isEmpty()) {
                // headers are skipped
            }
            onConnected();
            byte[] chunk = new byte[4096];
            int n;
            while (!closing && (n = in.read(chunk)) > 0) {
                sendData(chunk, n);
            }
            s.close();
            if (!closing) onDisconnected();
        } catch (Exception e) {
            if (!closing) onError(ClientListener.ClientErrorReason.UNKNOWN);
        }
    }

    private static String readLine(InputStream in) throws java.io.IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            if (c != '\r') line.append((char) c);
        }
        return c < 0 && line.length() == 0 ? null : line.toString();
    }

    @Override
    public void closeTransport() {
        closing = true;
        try {
            Socket s = socket;
            if (s != null) s.close();
        } catch (Exception ignored) {
        }
        socket = null;
        onDisconnected();
    }
}
