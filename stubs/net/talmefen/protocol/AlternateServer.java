/*
 * Stand-in for the streaming SDK's local RTSP server, which the checkout does not hold. It runs on
 * the HTTP stand-in's socket handling (DefaultServer: one player on an ephemeral 127.0.0.1 port) and
 * answers its OPTIONS, DESCRIBE (the provider's SDP), SETUP (RTP interleaved on the RTSP connection)
 * and PLAY, then sends each ready RTP packet as an interleaved frame ('$', channel 0, 16-bit length)
 * until TEARDOWN.
 */
package net.talmefen.protocol;

import app.stream.server.impl.DefaultServer;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.URI;
import media.packet.rtp.RtpPacketProvider;

public class AlternateServer extends DefaultServer {

    @Override
    protected String scheme() {
        return "rtsp";
    }

    @Override
    protected StateListener.ErrorCode unfitProvider() {
        return provider instanceof RtpPacketProvider ? null : StateListener.ErrorCode.WRONG_MEDIA_TYPE;
    }

    @Override
    protected StateListener.ErrorCode connectionError() {
        return StateListener.ErrorCode.RECEIVE_REQUEST;
    }

    @Override
    protected byte[] frame(int length) {
        return new byte[] {'$', 0, (byte) (length >> 8), (byte) length};
    }

    @Override
    protected void talk(BufferedReader in) throws IOException {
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
                stream();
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
    }
}
