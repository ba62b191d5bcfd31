/*
 * Represents an FLV video tag whose payload header packs the codec and the frame type into one
 * byte. For AVC the header adds a packet type byte and a 24-bit composition time. readPayload
 * decodes these header bytes from the stream into the enum fields and returns the raw bytes it
 * consumed, and buildPayload packs the fields back into the same layout. The two methods hold
 * matching tables of codec and frame numbers, so any change to one table must also be made in the
 * other. equals and hashCode combine these four fields with the result of FlvTag's own methods.
 */
package flv.tag;

import app.bytes.ByteCodec;
import flv.stream.PushbackFlvStream;
import java.io.IOException;

public class VideoTag extends FlvTag implements Cloneable {
    /**
     * Ordinals are not the wire numbers: SequenceHeader has ordinal 1 but packet type 0, so the
     * mapping is done by switch.
     */
    public enum AvcPacketType {Unknown, SequenceHeader, NALU, EndOfSequence}

    public enum FrameType {Unknown, KeyFrame, InterFrame, DisposableInterFrame, GeneratedKeyFrame, VideoInfo}

    /**
     * Likewise, SorensenH263 has ordinal 1 but codec number 2.
     */
    public enum CodecId {Unknown, SorensenH263, ScreenVideo, On2VP6, On2VP6Alpha, ScreenVideo2, AVC}
    private AvcPacketType avcPacketType;
    private CodecId codecId;
    /**
     * Set from the stream only for AVC tags, and written back only for NALU packets.
     */
    private int compositionTime;
    private FrameType frameType;

    /** A tag built in memory, of Unknown codec and frame type, so buildPayload has values to pack. */
    public VideoTag(){
        this.codecId = CodecId.Unknown;
        this.frameType = FrameType.Unknown;
    }

    public VideoTag(PushbackFlvStream stream) throws IOException, FlvTagException {
        super(stream);
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // super.equals runs first, so the FlvTag fields are compared before the video fields.
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof VideoTag))
            return false;
        VideoTag other = (VideoTag)obj;
        if (this.compositionTime != other.compositionTime)
            return false;
        if (this.avcPacketType == null) {
            if (other.avcPacketType != null)
                return false;
        } else if (!this.avcPacketType.equals(other.avcPacketType))
            return false;
        if (this.codecId == null) {
            if (other.codecId != null)
                return false;
        } else if (!this.codecId.equals(other.codecId))
            return false;
        if (this.frameType == null) {
            if (other.frameType != null)
                return false;
        } else if (!this.frameType.equals(other.frameType)) {
            return false;
        }
        return true;
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + this.compositionTime;
        result = 31 * result + (this.avcPacketType == null ? 0 : this.avcPacketType.hashCode());
        result = 31 * result + (this.codecId == null ? 0 : this.codecId.hashCode());
        result = 31 * result + (this.frameType == null ? 0 : this.frameType.hashCode());
        return result;
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public byte[] buildPayload() {
        byte[] rawMeta;
        // Reused as the AVC packet type number that goes into the second byte.
        int offset = 0;
        if (this.codecId == CodecId.AVC) {
            // AVC needs the flags byte, a packet type byte and three composition-time bytes; other
            // codecs need only the flags byte.
            rawMeta = new byte[5];
        } else {
            rawMeta = new byte[1];
        }
        // An Unknown codec keeps -1, which sets every bit when ORed, so the byte is 0xFF whatever
        // the frame type. An Unknown frame type fills only the high nibble, so an AVC tag with an
        // Unknown frame type gives 0xF7.
        int codecVal = -1;
        switch (this.codecId) {
            case SorensenH263:
                codecVal = 2;
                break;
            case ScreenVideo:
                codecVal = 3;
                break;
            case On2VP6:
                codecVal = 4;
                break;
            case On2VP6Alpha:
                codecVal = 5;
                break;
            case ScreenVideo2:
                codecVal = 6;
                break;
            case AVC:
                codecVal = 7;
        }
        int frameVal = -1;
        switch (this.frameType) {
            case KeyFrame:
                frameVal = 1;
                break;
            case InterFrame:
                frameVal = 2;
                break;
            case DisposableInterFrame:
                frameVal = 3;
                break;
            case GeneratedKeyFrame:
                frameVal = 4;
                break;
            case VideoInfo:
                frameVal = 5;
        }
        // Codec id in the low nibble, frame type in the high nibble
        rawMeta[0] = (byte)(codecVal | frameVal << 4);
        if (this.codecId == CodecId.AVC) {
            switch (this.avcPacketType) {
                case SequenceHeader:
                    offset = 0;
                    break;
                case EndOfSequence:
                    offset = 2;
                    break;
                // NALU and Unknown packet types are both written as 1.
                default:
                    offset = 1;
                    break;
            }
            rawMeta[1] = (byte)offset;
            // For any other packet type, bytes 2 to 4 stay zero from the array allocation.
            if (this.avcPacketType == AvcPacketType.NALU)
                ByteCodec.writeInt24(this.compositionTime, rawMeta, 2, true);
        }
        return rawMeta;
    }

    @Override
    protected byte[] readPayload(PushbackFlvStream stream) throws IOException, FlvTagException {
        // At end of stream read returns -1, whose two nibbles are both 15, so the codec and the
        // frame type both become Unknown.
        int number = stream.read();
        int codecValue = number & 0xF;
        switch (codecValue) {
            case 2:
                this.codecId = CodecId.SorensenH263;
                break;
            case 3:
                this.codecId = CodecId.ScreenVideo;
                break;
            case 4:
                this.codecId = CodecId.On2VP6;
                break;
            case 5:
                this.codecId = CodecId.On2VP6Alpha;
                break;
            case 6:
                this.codecId = CodecId.ScreenVideo2;
                break;
            case 7:
                this.codecId = CodecId.AVC;
                break;
            default:
                this.codecId = CodecId.Unknown;
                break;
        }
        // For 0x27, the low nibble 7 gave AVC above and the high nibble 2 gives InterFrame here.
        int frameValue = (number & 0xF0) >> 4;
        switch (frameValue) {
            case 1:
                this.frameType = FrameType.KeyFrame;
                break;
            case 2:
                this.frameType = FrameType.InterFrame;
                break;
            case 3:
                this.frameType = FrameType.DisposableInterFrame;
                break;
            case 4:
                this.frameType = FrameType.GeneratedKeyFrame;
                break;
            case 5:
                this.frameType = FrameType.VideoInfo;
                break;
            default:
                this.frameType = FrameType.Unknown;
                break;
        }
        byte[] data;
        if (this.codecId != CodecId.AVC) {
            data = new byte[] { (byte)number };
        } else {
            // AVC: packet type byte followed by a 24-bit composition time
            byte[] internal = new byte[4];
            stream.readAvailable(internal, 0, internal.length);
            switch (internal[0]) {
                case 0:
                    this.avcPacketType = AvcPacketType.SequenceHeader;
                    break;
                case 1:
                    this.avcPacketType = AvcPacketType.NALU;
                    break;
                case 2:
                    this.avcPacketType = AvcPacketType.EndOfSequence;
                    break;
                default:
                    this.avcPacketType = AvcPacketType.Unknown;
                    break;
            }
            // The composition time comes from indexes 1 to 3, the same three bytes that
            // buildPayload writes at index 2 onward, after its flags byte.
            this.compositionTime = ByteCodec.readInt24(internal, 1, true);
            // Returns the header exactly as it was read, flags byte first, in the same five-byte
            // layout that buildPayload produces for AVC.
            data = new byte[] { (byte)number, internal[0], internal[1], internal[2], internal[3] };
        }
        return data;
    }

    public VideoTag clone() {
        return (VideoTag)super.clone();
    }
}
