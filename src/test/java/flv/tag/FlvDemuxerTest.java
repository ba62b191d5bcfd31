/*
 * Writes small FLV files byte by byte and reads them back through FlvDemuxer. One file holds a
 * script tag and an audio tag that nextTag parses into typed tags. Another holds a video tag that
 * readTag copies raw into a PacketBuffer. A third check covers what empty VideoTag and AudioTag
 * serialize to. In both reading tests the first readTag call takes the file header before any tag
 * is read.
 */
package flv.tag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import flv.amf.AmfDouble;
import flv.amf.AmfEcmaArray;
import flv.stream.PacketBuffer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Arrays;
import org.junit.Test;

public class FlvDemuxerTest {

    /** One tag: 11-byte header, body, 4-byte previous-tag size. */
    public static void tag(DataOutputStream out, int type, int timestamp, byte[] body) throws Exception {
        // Header layout: type byte, body size as 24 bits big-endian, then the timestamp's low 24
        // bits the same way, its top 8 bits as an extended byte, and three zero stream-id bytes.
        // For timestamp 40 this writes 00 00 28, then 00.
        out.writeByte(type);
        out.writeByte(body.length >>> 16);
        out.writeShort(body.length & 0xFFFF);
        out.writeByte(timestamp >>> 16);
        out.writeShort(timestamp & 0xFFFF);
        out.writeByte(timestamp >>> 24);
        out.write(new byte[3]);
        out.write(body);
        // The trailing size counts header and body: a 5-byte body gives 16.
        out.writeInt(11 + body.length);
    }

    private static byte[] stream() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Signature, version 1, a flags byte (4 = audio present, and 1 = video in the second test)
        // and a header length of 9; the int after it is the zero previous-tag size that precedes
        // the first tag.
        out.write(new byte[] {'F', 'L', 'V', 1, 4, 0, 0, 0, 9});
        out.writeInt(0);
        ByteArrayOutputStream meta = new ByteArrayOutputStream();
        DataOutputStream amf = new DataOutputStream(meta);
        amf.writeByte(2);          // AMF0 string
        amf.writeUTF("onMetaData");
        amf.writeByte(8);          // AMF0 ECMA array
        // An ECMA array begins with a 32-bit count, here 1, before its name/value pairs and, like
        // an object, ends with an empty name and marker 9.
        amf.writeInt(1);
        amf.writeUTF("duration");
        amf.writeByte(0);          // AMF0 number
        amf.writeDouble(12.5);
        amf.writeShort(0);
        amf.writeByte(9);          // object end
        tag(out, 0x12, 0, meta.toByteArray());
        // In 0x2F the high nibble 2 is the MP3 sound format the audio assertion expects; the four
        // bytes after it are payload.
        tag(out, 0x08, 40, new byte[] {(byte) 0x2F, 1, 2, 3, 4});
        return bytes.toByteArray();
    }

    @Test
    public void demuxesHeaderScriptAndAudioTags() throws Exception {
        FlvDemuxer demuxer = new FlvDemuxer(new ByteArrayInputStream(stream()));
        PacketBuffer header = new TagPacket();
        assertTrue(demuxer.readTag(header) > 0);

        FlvTag script = demuxer.nextTag();
        assertTrue(script instanceof ScriptTag);
        assertEquals("onMetaData", ((ScriptTag) script).getName());
        AmfEcmaArray metadata = (AmfEcmaArray) ((ScriptTag) script).getValue();
        assertEquals(12.5, ((AmfDouble) metadata.getProperties().get("duration")).getValue(), 0.0);

        FlvTag audio = demuxer.nextTag();
        assertTrue(audio instanceof AudioTag);
        assertEquals(40, audio.getTimestamp());
        assertEquals(AudioTag.SoundFormat.MP3, ((AudioTag) audio).getSoundFormat());

        // Past the last tag nextTag returns null rather than throwing.
        assertNull(demuxer.nextTag());
    }

    @Test
    public void demuxesVideoTagIntoPacket() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {'F', 'L', 'V', 1, 1, 0, 0, 0, 9});
        out.writeInt(0);
        // start marks where the video tag begins, so video holds exactly its 19 bytes: 11 header,
        // 4 body and 4 trailing size.
        int start = bytes.size();
        tag(out, 0x09, 80, new byte[] {0x12, 1, 2, 3});   // key frame, Sorensen H.263
        byte[] video = Arrays.copyOfRange(bytes.toByteArray(), start, bytes.size());
        FlvDemuxer demuxer = new FlvDemuxer(new ByteArrayInputStream(bytes.toByteArray()));
        assertTrue(demuxer.readTag(new TagPacket()) > 0);

        PacketBuffer packet = new TagPacket();
        // readTag returns 15, header plus body without the trailing size, yet the packet's data
        // must equal all 19 bytes copied above.
        assertEquals(15, demuxer.readTag(packet));
        assertArrayEquals(video, packet.getData());
    }

    @Test
    public void builtTagsSerializeToTheirHeaderAndPayload() {
        byte[] video = new VideoTag().toBytes();
        // An empty tag serializes to 12 bytes, the 11-byte header plus one payload byte, with no
        // trailing size. Byte 0 is the tag type (9 video, 8 audio) and byte 3 the low byte of the
        // 24-bit data size.
        assertEquals(12, video.length);
        assertEquals(9, video[0]);
        assertEquals(1, video[3]);   // data size: the one payload byte, the body is empty
        byte[] audio = new AudioTag().toBytes();
        assertEquals(12, audio.length);
        assertEquals(8, audio[0]);
        assertEquals(1, audio[3]);
    }
}
