/*
 * Stand-in for the streaming SDK's local HTTP server, which the checkout does not hold. serve binds
 * an ephemeral port on 127.0.0.1 and, on its own thread, accepts one player, answers its request
 * with the provider's MIME type and then writes every ready packet of the provider to it. The RTSP
 * stand-in (net.talmefen.protocol.AlternateServer) runs on the same socket handling: it answers
 * its own requests (talk), names its scheme, frames its packets and checks its provider.
 */
package app.stream.server.impl;

import app.stream.server.StreamServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import media.packet.Packet;
import media.packet.PacketPool;
import media.packet.raw.RawPacketProvider;

public class DefaultServer extends StreamServer {

    protected PacketPool provider;
    private volatile ServerSocket serverSocket;
    private volatile Socket client;
    private volatile OutputStream out;

    @Override
    public void setDataProvider(PacketPool dataProvider) {
        provider = dataProvider;
    }

    protected String scheme() {
        return "http";
    }

    /** Why the provider cannot be served, or null when it can. */
    protected StateListener.ErrorCode unfitProvider() {
        return provider == null ? StateListener.ErrorCode.NO_DATA_PROVIDER : null;
    }

    /** The error a broken connection reports. */
    protected StateListener.ErrorCode connectionError() {
        return StateListener.ErrorCode.SEND_RESPONSE;
    }

    /** What goes before each packet's bytes. */
    protected byte[] frame(int length) {
        return new byte[0];
    }

    @Override
    public URI getUri() {
        ServerSocket s = serverSocket;
        return URI.create(scheme() + "://127.0.0.1:" + (s == null ? 0 : s.getLocalPort()));
    }

    @Override
    public void serve(int maxActiveListeners) {
        StateListener.ErrorCode unfit = unfitProvider();
        if (unfit != null) {
            reportError(unfit);
            return;
        }
        try {
            serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            reportError(StateListener.ErrorCode.LISTEN_FAILED);
            return;
        }
        final ServerSocket listening = serverSocket;
        new Thread(() -> accept(listening), getClass().getSimpleName()).start();
    }

    private void accept(ServerSocket listening) {
        try {
            Socket s = listening.accept();
            client = s;
            out = s.getOutputStream();
            talk(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            if (getState() == ServerState.LISTENING || getState() == ServerState.CONNECTED) {
                reportError(connectionError());
            }
        }
    }

    /** Answers the player's request and streams to it. */
    protected void talk(BufferedReader request) throws IOException {
        String line;
        while ((line = request.readLine()) != null && !line.isEmpty()) {
            // request and header lines are read and dropped: any path is the stream
        }
        String mime = provider instanceof RawPacketProvider ? ((RawPacketProvider) provider).getMimeType() : null;
        write("HTTP/1.0 200 OK\r\nContent-Type: " + (mime == null ? "application/octet-stream" : mime)
                + "\r\nConnection: close\r\n\r\n");
        stream();
    }

    protected final void write(String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** Hands every ready packet of the provider to the player while it stays connected. */
    protected final void stream() {
        onClientConnected();
        while (getState() == ServerState.CONNECTED) {
            Packet packet = provider.dequeueReady();
            if (packet != null) {
                sendIfConnected(packet);
                provider.recycle(packet);
            }
        }
    }

    @Override
    public void sendPacket(Object packet) {
        Packet p = (Packet) packet;
        try {
            out.write(frame(p.getLength()));
            out.write(p.getData(), 0, p.getLength());
            out.flush();
        } catch (Exception e) {
            closeConnection();
        }
    }

    @Override
    public void closeConnection() {
        try {
            if (client != null) client.close();
            if (serverSocket != null) serverSocket.close();
        } catch (Exception ignored) {
        }
        client = null;
        serverSocket = null;
        enterNotReady();
    }
}
