/*
 * Builds AMF0 byte sequences by hand with DataOutputStream, decodes them with AmfDecoder.read and
 * checks the round trip. serialize must reproduce the input bytes exactly, and decoding the
 * serialized bytes must give an equal value. The first test nests a string, a boolean and a
 * two-number strict array in an object. The second covers a string whose characters need
 * multi-byte encoding.
 */
package flv.amf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import org.junit.Test;

public class AmfDecoderTest {

    @Test
    public void decodesNestedAmf0MetadataAndWritesItBackUnchanged() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(3);                 // object
        // writeUTF emits a two-byte big-endian length followed by the characters, the
        // length-prefixed form AMF0 uses for both property names and string values.
        out.writeUTF("title");
        out.writeByte(2);                 // string
        out.writeUTF("Morning News");
        out.writeUTF("live");
        out.writeByte(1);                 // boolean
        out.writeByte(1);
        out.writeUTF("cues");
        out.writeByte(10);                // strict array of two numbers
        // A strict array has a 32-bit element count and no names; each element then carries its
        // own type marker, here 0 (number) followed by an eight-byte double.
        out.writeInt(2);
        out.writeByte(0);
        out.writeDouble(1.5);
        out.writeByte(0);
        out.writeDouble(90.0);
        out.write(new byte[] {0, 0, 9});  // object end
        byte[] encoded = bytes.toByteArray();

        AmfData decoded = AmfDecoder.read(new DataInputStream(new ByteArrayInputStream(encoded)));

        assertTrue(decoded instanceof AmfObject);
        assertTrue(decoded.toString().contains("Morning News"));
        assertArrayEquals(encoded, decoded.serialize());
        // Comparing decoded values with equals, as well as bytes, checks that the decoded tree has
        // value equality.
        assertEquals(decoded, AmfDecoder.read(new DataInputStream(new ByteArrayInputStream(decoded.serialize()))));
    }

    @Test
    public void writesATitleWithAccentsAndAnEmojiBackInTheFormItWasRead() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(2);                 // string
        // writeUTF stores é and ñ as two bytes each and the emoji's surrogate pair as two
        // three-byte sequences (Java's modified UTF-8). A writer using standard four-byte UTF-8
        // for the emoji would fail the byte comparison below.
        out.writeUTF("Caf\u00e9 Se\u00f1or \uD83C\uDFB5");
        byte[] encoded = bytes.toByteArray();

        AmfData decoded = AmfDecoder.read(new DataInputStream(new ByteArrayInputStream(encoded)));

        assertArrayEquals(encoded, decoded.serialize());
        assertEquals(decoded, AmfDecoder.read(new DataInputStream(new ByteArrayInputStream(decoded.serialize()))));
    }
}
