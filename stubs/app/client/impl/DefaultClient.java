/*
 * Stand-in for the streaming SDK's HTTP client, which the checkout does not hold. openTransport
 * reads the source URI with HttpURLConnection on its own thread and hands every chunk to the
 * sink; the end of the stream counts as a disconnect. closeTransport ends the read and reports
 * the disconnect itself.
 */
package app.client.impl;

import app.client.AbstractClient;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class DefaultClient extends AbstractClient {

    private volatile HttpURLConnection connection;
    private volatile boolean closing;

    @Override
    public void openTransport() {
        final String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null) {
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
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection();
            connection = c;
            c.setRequestProperty("User-Agent", agent);
            InputStream in = c.getInputStream();
            onConnected();
            byte[] chunk = new byte[4096];
            int n;
            while (!closing && (n = in.read(chunk)) > 0) {
                sendData(chunk, n);
            }
            in.close();
            if (!closing) onDisconnected();
        } catch (Exception e) {
            if (!closing) onError(ClientListener.ClientErrorReason.UNKNOWN);
        }
    }

    @Override
    public void closeTransport() {
        closing = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
        connection = null;
        onDisconnected();
    }
}
