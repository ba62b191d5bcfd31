/*
 * Builds small FLV byte streams in memory and runs the extractor that DefaultExtractorsFactory
 * lists last over them through an in-memory input, recording what reaches a stub track and the cue
 * listener. Each stream has a header, one tag under test at 20 ms and an MP3 audio tag at 40 ms,
 * so every test can check that the audio sample still arrives after the tag under test. The
 * extractor is driven in a fixed order: b, which must return true, then Input.d, then e with the
 * output stub, then d repeatedly until it returns -1.
 */
package app.player.flv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.google.android.exoplayer2.util.MimeTypes;
import e.e.a.c.l0.h_2;
import e.e.a.c.l0.i_2;
import e.e.a.c.l0.j_2;
import e.e.a.c.l0.o_2;
import e.e.a.c.l0.p;
import e.e.a.c.l0.r;
import e.e.a.c.t0.v;
import flv.tag.FlvDemuxerTest;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live stream's FLV extractor, as the extractors factory hands it out: cue points to the listener, audio to its track. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlvExtractorTest {

    /**
     * An AMF0 script body: string marker 2 with the name onCuePoint, then ECMA array marker 8 with
     * a count of 1 and one entry mapping cue_title to the string Song A; writeUTF's two-byte
     * length prefix matches AMF0's string length for these ASCII texts.
     */
    private static byte[] stream() throws Exception {
        ByteArrayOutputStream cue = new ByteArrayOutputStream();
        DataOutputStream amf = new DataOutputStream(cue);
        amf.writeByte(2);
        amf.writeUTF("onCuePoint");
        amf.writeByte(8);
        amf.writeInt(1);
        amf.writeUTF("cue_title");
        amf.writeByte(2);
        amf.writeUTF("Song A");
        // Header flag 4 declares audio only; tag type 0x12 is script data.
        return stream(4, 0x12, cue.toByteArray());
    }

    /** A stream with the given header flags: the given tag at 20 ms, then one MP3 audio tag at 40 ms. */
    private static byte[] stream(int flags, int type, byte[] body) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The FLV signature, version 1, the flags byte and a data offset of 9 as a 32-bit
        // big-endian value, which is the header's own length.
        out.write(new byte[] {'F', 'L', 'V', 1, (byte) flags, 0, 0, 0, 9});
        // The first previous-tag-size field, 0 because no tag comes before it.
        out.writeInt(0);
        FlvDemuxerTest.tag(out, type, 20, body);
        // Audio tag type 0x08; the first body byte is the audio tag header, so only the four bytes
        // after it are sample data, as extractsCuePointsAndAudioSamples asserts.
        FlvDemuxerTest.tag(out, 0x08, 40, new byte[] {(byte) 0x2F, 1, 2, 3, 4});
        return bytes.toByteArray();
    }

    /** Runs the extractor over the stream to its end and returns the sample times of all tracks. */
    private static List<Long> sampleTimes(byte[] stream) throws Exception {
        List<Long> times = new ArrayList<>();
        // One stub serves every track id, so times collects the samples of audio and video alike;
        // payloads go to data.L and are not kept.
        r track = new r() {
            public void b(e.e.a.c.o_2 format) { }
            public void a(v data, int length) {
                // Robolectric's test timeout only interrupts the test thread; this ends a reader that never returns
                if (Thread.interrupted()) throw new IllegalStateException("interrupted by the test timeout");
                data.L(length);
            }
            public void d(long timeUs, int flags, int size, int offset, r.a crypto) { times.add(timeUs); }
        };
        h_2 extractor = null;
        // The loop leaves the factory's last extractor in extractor; if the factory lists none, it
        // stays null and the next call throws NullPointerException.
        for (h_2 candidate : new DefaultExtractorsFactory(metadata -> { }).a()) extractor = candidate;
        Input input = new Input(stream);
        assertTrue(extractor.b(input));
        // Moves the peek position back to the read position, discarding anything peeked during b,
        // so reading starts at byte 0.
        input.d();
        extractor.e(new j_2() {
            public r s(int id, int type) { return track; }
            public void q() { }
            public void n(p seekMap) { }
        });
        // Each call gets a fresh o_2; the loop ends only when d returns -1, and an exception ends
        // the test instead.
        while (extractor.d(input, new o_2()) != -1) { }
        return times;
    }

    /** Reads and peeks a byte array as the player's loader hands the extractor its stream. */
    private static final class Input implements i_2 {
        /**
         * read is the consumed position and peek runs ahead of it; every read or skip resets peek
         * to the new read position.
         */
        final byte[] data;
        int read, peek;
        Input(byte[] data) { this.data = data; }
        /**
         * Copies from the peek position and advances only peek: with read 0, peek 9 and l 4 it
         * copies bytes 9 to 12.
         */
        public void k(byte[] t, int o, int l) throws EOFException { check(peek, l); System.arraycopy(data, peek, t, o, l); peek += l; }
        public void d() { peek = read; }
        public void g(int l) { peek += l; }
        public boolean e(byte[] t, int o, int l, boolean end) throws EOFException {
            // Returns false only at a clean end with end allowed; a partial read, such as 3 bytes
            // left and l 4, still throws EOFException from check.
            if (end && read == data.length) return false;
            check(read, l); System.arraycopy(data, read, t, o, l); peek = read += l; return true;
        }
        public void i(int l) throws EOFException { check(read, l); peek = read += l; }
        public void readFully(byte[] t, int o, int l) throws EOFException { e(t, o, l, false); }
        /**
         * Throws once at + l passes the array end: length 10, at 8 and l 4 give 12 > 10.
         */
        void check(int at, int l) throws EOFException { if (at + l > data.length) throw new EOFException(); }
    }

    @Test
    public void extractsCuePointsAndAudioSamples() throws Exception {
        List<Map<String, Object>> cues = new ArrayList<>();
        List<String> formats = new ArrayList<>();
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        List<Long> times = new ArrayList<>();
        r track = new r() {
            // Records each format as mime type and sample rate, such as audio/mpeg@44100.
            public void b(e.e.a.c.o_2 format) { formats.add(format.format.sampleMimeType + "@" + format.format.sampleRate); }
            public void a(v data, int length) { byte[] b = new byte[length]; data.h(b, 0, length); samples.write(b, 0, length); }
            public void d(long timeUs, int flags, int size, int offset, r.a crypto) { times.add(timeUs); }
        };
        h_2 extractor = null;
        // cues::add receives each cue point as a map; the assertions below read its name, its
        // timeStamp and the array stored under the cue's name.
        for (h_2 candidate : new DefaultExtractorsFactory(cues::add).a()) extractor = candidate;
        assertTrue(extractor instanceof d);

        Input input = new Input(stream());
        assertTrue(extractor.b(input));
        input.d();
        extractor.e(new j_2() {
            public r s(int id, int type) { return track; }
            public void q() { }
            public void n(p seekMap) { }
        });
        while (extractor.d(input, new o_2()) != -1) { }

        assertEquals(1, cues.size());
        assertEquals("onCuePoint", cues.get(0).get("name"));
        assertEquals("Song A", ((Map<?, ?>) cues.get(0).get("onCuePoint")).get("cue_title"));
        // The tag's 20 ms timestamp arrives in microseconds: 20 × 1000 = 20000.
        assertEquals(20_000L, cues.get(0).get("timeStamp"));
        assertEquals(List.of(MimeTypes.AUDIO_MPEG + "@44100"), formats);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, samples.toByteArray());
        // The audio tag yields the only sample; the script tag reaches the listener, not the
        // track.
        assertEquals(List.of(40_000L), times);
    }

    @Test
    public void aScriptTagHoldingAPlainObjectIsSkipped() throws Exception {
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        DataOutputStream amf = new DataOutputStream(script);
        amf.writeByte(2);
        amf.writeUTF("onTextData");
        amf.writeByte(3);   // an AMF object, not an ECMA array
        amf.writeUTF("text");
        amf.writeByte(2);
        amf.writeUTF("hello");
        // An empty property name followed by marker 9 closes the AMF0 object.
        amf.writeUTF("");
        amf.writeByte(9);

        // Only the 40 ms audio sample is expected: the extractor must get past the object-bodied
        // script tag and still read the next tag.
        assertEquals(List.of(40_000L), sampleTimes(stream(4, 0x12, script.toByteArray())));
    }

    @Test(timeout = 10_000)
    public void aVideoPacketBeforeTheAvcConfigIsSkipped() throws Exception {
        // key frame, AVC; NALU packet, composition time 0; one NAL unit of length 2
        byte[] video = {0x17, 1, 0, 0, 0, 0, 0, 0, 2, 9, 9};

        // Flag 5 declares audio and video; because the one expected time is the audio tag's, the
        // video packet gave no sample on the shared track.
        assertEquals(List.of(40_000L), sampleTimes(stream(5, 0x09, video)));
    }
}
