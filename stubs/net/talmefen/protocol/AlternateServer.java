/*
 * Stand-in for the streaming SDK's local RTSP server, which the checkout does not hold. serve binds
 * an ephemeral port on 127.0.0.1 and, on its own thread, answers one player's OPTIONS, DESCRIBE
 * (the provider's SDP), SETUP (RTP interleaved on the RTSP connection) and PLAY, then sends each
 * ready RTP packet as an interleaved frame ('$', channel 0, 16-bit length) until TEARDOWN.
 */
package net.talmefen.protocol;

import app.stream.server.StreamServer;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import media.packet.Packet;
import media.packet.PacketPool;
import media.packet.rtp.RtpPacketProvider;

public class AlternateServer extends StreamServer {

    private PacketPool provider;
    private volatile ServerSocket serverSocket;
    private volatile Socket client;
    private volatile OutputStream out;

    @Override
    public void setDataProvider(PacketPool dataProvider) {
        provider = dataProvider;
    }

    @Override
    public URI getUri() {
        ServerSocket s = serverSocket;
        return URI.create("rtsp://127.0.0.1:" + (s == null ? 0 : s.getLocalPort()));
    }

    @Override
    public void serve(int maxActiveListeners) {
        if (!(provider instanceof RtpPacketProvider)) {
            reportError(StateListener.ErrorCode.WRONG_MEDIA_TYPE);
            return;
        }
        try {
            serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            reportError(StateListener.ErrorCode.LISTEN_FAILED);
            return;
        }
        final ServerSocket listening = serverSocket;
        new Thread(() -> session(listening), "AlternateServer").start();
    }

    private void session(ServerSocket listening) {
        try {
            Socket s = listening.accept();
            client = s;
            out = s.getOutputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty()) continue;
                String[] parts = line.split(" ");
                RtspVersion version = RtspVersion.getEnum(parts[2]);
                String cseq = "0";
                String header;
                while ((header = in.readLine()) != null && !header.isEmpty()) {
                    if (header.regionMatches(true, 0, "CSeq:", 0, 5)) cseq = header.substring(5).trim();
                }
                String method = parts[0];
                String reply = version + " 200 OK\r\nCSeq: " + cseq + "\r\n";
                if (method.equals("OPTIONS")) {
                    reply += "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n\r\n";
                } else if (method.equals("DESCRIBE")) {
                    String path = URI.create(parts[1]).getPath();
                    String sdp = ((RtpPacketProvider) provider).getSdp(path.substring(path.lastIndexOf('/') + 1));
                    reply += "Content-Type: application/sdp\r\nContent-Length: " + sdp.length() + "\r\n\r\n" + sdp;
                } else if (method.equals("SETUP")) {
                    reply += "Transport: RTP/AVP/TCP;unicast;interleaved=0-1\r\nSession: 1\r\n\r\n";
                } else if (method.equals("PLAY")) {
                    write(reply + "Session: 1\r\n\r\n");
                    onClientConnected();
                    while (getState() == ServerState.CONNECTED) {
                        Packet packet = provider.dequeueReady();
                        if (packet != null) {
                            sendIfConnected(packet);
                            provider.recycle(packet);
                        }
                    }
                    return;
                } else if (method.equals("TEARDOWN")) {
                    write(reply + "\r\n");
                    break;
                } else {
                    reply = version + " 405 Method Not Allowed\r\nCSeq: " + cseq + "\r\n\r\n";
                }
                write(reply);
            }
            closeConnection();
        } catch (Exception e) {
            if (getState() == ServerState.LISTENING || getState() == ServerState.CONNECTED) {
                reportError(StateListener.ErrorCode.RECEIVE_REQUEST);
            }
        }
    }

    private void write(String text) throws java.io.IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    @Override
    public void sendPacket(Object packet) {
        Packet p = (Packet) packet;
        int n = p.getLength();
        try {
            out.write(new byte[] {'$', 0, (byte) (n >> 8), (byte) n});
            out.write(p.getData(), 0, n);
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
