/*
 * Parses the fixed 9-byte FLV file header from the stream, rejecting it unless the first three
 * bytes match the expected signature, and keeps the raw bytes so they can be emitted again. It
 * also consumes the 4-byte previous-tag-size field that follows, leaving the stream at the first
 * tag.
 */
package flv.tag;

import java.io.IOException;
import java.util.Arrays;

import app.bytes.ByteCodec;
import flv.stream.PushbackFlvStream;

/**
 * Class representing the header of an FLV.
 */
public class FlvHeader {

	private byte version;
	private byte flags;
	private int dataOffset;
	private byte[] signature = new byte[] { 70, 76, 86 };
	private byte[] headerBytes;

	FlvHeader(PushbackFlvStream data) throws IOException, FlvTagException {
		byte[] buffer = new byte[9];
		// A stream shorter than 9 bytes is not rejected here; the unfilled tail stays zero, and
		// only the signature check can catch it.
		int readResult = data.readAvailable(buffer, 0, 9);
		if (readResult < 0) {
			throw new IOException("EOF on FLV stream");
		}

		if (buffer[0] != 70 || buffer[1] != 76 || buffer[2] != 86) {
			throw new FlvTagException("Invalid FLV signature: ".concat(Arrays.toString(buffer)));
		}

		signature[0] = buffer[0];
		signature[1] = buffer[1];
		signature[2] = buffer[2];
		version = buffer[3];
		flags = buffer[4];
		// Bytes 5 to 8 hold the 32-bit data offset, decoded by ByteCodec.
		dataOffset = ByteCodec.readInt32(buffer, 5, true);
		headerBytes = buffer;
		// Read previous tag size
		buffer = new byte[4];
		// These 4 bytes are discarded and are not part of headerBytes.
		data.readAvailable(buffer, 0, 4);
	}

	public byte[] getHeaderBytes() {
		return headerBytes;
	}

	@Override
	public String toString() {
		return "FlvHeader [signature=" + Arrays.toString(signature) 
				+ ", version=" + version 
				+ ", flags=" + (int) flags 
				+ ", offset=" + dataOffset 
				+ ", headerBytes=" + Arrays.toString(headerBytes) + "]";
	}

}
