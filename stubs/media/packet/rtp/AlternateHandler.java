/*
 * Stand-in for the streaming SDK's RTP packetizer, which the checkout does not hold. Each payload
 * gets a 4-byte prefix before the audio bytes: for AAC the RFC 3640 AU header section (16 bits of
 * header length, then the 13-bit AU size), for MP3 the RFC 2250 header (zero fragment offset).
 */
package media.packet.rtp;

import app.stream.decoder.AudioFrame;

public class AlternateHandler extends RtpPacketProvider {

    @Override
    protected int getPayloadSize(int packetSize) {
        return packetSize + 4;
    }

    @Override
    protected void copyPayload(byte[] data, int length, byte[] target, int offset) {
        boolean aac = config != null && config.getCodec() == AudioFrame.Codec.AAC;
        target[offset] = 0;
        target[offset + 1] = (byte) (aac ? 16 : 0);
        target[offset + 2] = (byte) (aac ? length >> 5 : 0);
        target[offset + 3] = (byte) (aac ? (length & 0x1F) << 3 : 0);
        System.arraycopy(data, 0, target, offset + 4, length);
    }

    @Override
    protected String getMediaDescription() {
        if (config.getCodec() == AudioFrame.Codec.AAC) {
            return "a=rtpmap:97 mpeg4-generic/" + config.getSampleRate().getValueHz() + "/"
                    + config.getChannels().getValue() + "\r\n"
                    + "a=fmtp:97 streamtype=5;profile-level-id=15;mode=AAC-hbr;sizelength=13;indexlength=3;indexdeltalength=3\r\n";
        }
        if (config.getCodec() == AudioFrame.Codec.MP3) {
            return "a=rtpmap:97 MPA/90000\r\n";
        }
        notifyError(RtpListener.ErrorType.WRONG_MEDIA_TYPE);
        return "";
    }
}
