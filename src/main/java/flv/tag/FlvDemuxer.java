/*
 * Splits an FLV stream into tags and packets. readTag, inherited from PushbackFlvStream, first
 * calls readHeader, which parses the FlvHeader, then calls readBody once per call, which parses
 * one tag with nextTag and serializes it again into the packet. nextTag peeks at the 11-byte tag
 * header, unreads it and lets the chosen tag class read it again, so the pushback buffer must have
 * room for those 11 bytes.
 */
package flv.tag;

import java.io.IOException;
import java.io.InputStream;

import flv.stream.FilteredFlvStream;
import flv.stream.PacketBuffer;

public class FlvDemuxer extends FilteredFlvStream {

	private FlvHeader header;
	private static int tagHeaderSize = 11;
	private boolean validTags = true;
	private long tagsRead = 0;

	public FlvDemuxer(InputStream source) {
		super(source);
	}

	/**
	 * Returns null once the stream is exhausted; otherwise it consumes one whole tag plus its
	 * 4-byte previous-tag-size trailer. Type 0x44 is rewritten to 0x12 in the buffer before
	 * unreading, so the ScriptTag constructor reads 0x12 as its type.
	 */
	public FlvTag nextTag() throws IOException, FlvTagException {
		FlvTag result = null;
		byte buffer[] = new byte[tagHeaderSize];
		int bytesRead = readAvailable(buffer, 0, buffer.length);
		if (bytesRead > 0) {
			byte tagType = buffer[0];
			if (tagType == 0x44) {
				tagType = 0x12;
				buffer[0] = tagType;
			}
			unread(buffer, 0, bytesRead);
			switch (tagType) {
			case 0x08:
				result = new AudioTag(this);
				break;
			case 0x09:
				result = new VideoTag(this);
				break;
			case (byte) 0x12:
				result = new ScriptTag(this);
				break;
			default:
				result = new FlvTag(this);
			}
			// Read previous tag size
			buffer = new byte[4];
			readAvailable(buffer, 0, 4);
			this.tagsRead++;
		}
		return result;
	}

	public PacketBuffer nextPacket() throws IOException {
		TagPacket packet = new TagPacket();
		readTag(packet);
		return packet;
	}

	@Override
	public int readHeader(PacketBuffer result) throws IOException {
		try {
			if (this.header != null) {
				throw new IllegalStateException("Attempted to read header twice");
			}
			this.header = new FlvHeader(this);
			byte[] h = this.header.getHeaderBytes();
			byte[] b = new byte[h.length + 4];
			System.arraycopy(h, 0, b, 0, h.length);
			result.setData(b, b.length);
			result.setTimestamp(0);
			result.setDiscardable(true);
			return h.length;
		} catch (FlvTagException e) {
			throw new IOException("Error reading FLV header: " + e.getMessage());
		}
	}

	@Override
	public int readBody(PacketBuffer data) throws IOException {
		byte[] buffer;
		byte[] fullbuffer;
		int tagSize = 0;	
		data.setData(null, 0);
		this.mark(32768);
		try {
			FlvTag tag = nextTag();
			if (tag == null) {
				// Do nothing
			} else if (tag.bodySize == 0) {
				this.reset();
			} else {
				fullbuffer = tag.toBytes();
				tagSize = fullbuffer.length;
				//Previous Tag Size
				buffer = new byte[fullbuffer.length + 4];
				// Copy tag bytes
				System.arraycopy(fullbuffer, 0, buffer, 0, fullbuffer.length);
				int size = tagSize;
				// Write the tag size into the last 3 bytes
				int pos = (buffer.length - 3); 
				buffer[pos++] = (byte) ((size >>> 16) & 0xFF);
				buffer[pos++] = (byte) ((size >>> 8) & 0xFF);
				buffer[pos++] = (byte) (size & 0xFF);
				// Set data
				data.setData(buffer, buffer.length);
				data.setSize(buffer.length);
				data.setTimestamp(tag.getTimestamp());
				if (data instanceof TagPacket) {
					((TagPacket) data).setTag(tag);
				}
				// validTags is sticky: once a video tag lacks 0x17 0x00, or an audio tag lacks
				// 0xAF 0x00, at offsets 11 and 12, every later packet is marked with false.
				if (data.getData()[0] == 0x09) {
					if (!(data.getData()[11] == 0x17 && data.getData()[12] == 0x00)) {
						validTags = false;
					}
				}
				if (data.getData()[0] == 0x08) {
					if (!(data.getData()[11] == (byte) 0xAF && data.getData()[12] == 0x00)) {
						validTags = false;
					}
				}
				data.setDiscardable(validTags);
				// A keyframe is a high nibble of byte 11 equal to 1; the mask after the shift
				// drops sign-extended bits, so 0x17 yields 1 and 0xA7 yields 10.
				if (data.getData()[0] == 0x09) { 
					byte flags = buffer[11];
					flags = (byte) (flags >>> 4);
					flags = (byte) (flags & 0x0F);
					if (flags == 1) {
						data.setKeyframe(true);
					}
				}
			}
		} catch (FlvTagException exception) {
			// Reset buffers
			this.reset();
		}
		return tagSize;
	}

}
