/*
 * RTP packet whose buffer holds a 12-byte header followed by the payload, with getLength counting
 * both. The setters write header fields in place with bit masks on bytes 0 to 11, and multi-byte
 * fields are big-endian. Every new packet starts from a header template that the static block
 * builds once.
 */
package media.packet.rtp;

import media.packet.Packet;

public class RtpPacket implements Packet
{
	private final static byte[] HEADER_TEMPLATE;

	/**
	 * The template is built with the same setters. Tracing them gives byte 0 as 0x80 (version 2
	 * shifted left by 6) and byte 1 as 0xE1 (marker 0x80 plus payload type 97). All other bytes
	 * are zero.
	 */
	static
	{
		final RtpPacket template = new RtpPacket(0, false);
		template.setVersion(2);
		template.setPadding(false);
		template.setExtension(false);
		template.setCsrcCount(0);
		template.setMarker(true);
		template.setPayloadType(97);
		template.setSequenceNumber((short) 0);
		template.setTimestamp(0);
		template.setSsrc(0);

		HEADER_TEMPLATE = new byte[12];
		System.arraycopy(template.getData(), 0, HEADER_TEMPLATE, 0, HEADER_TEMPLATE.length);
	}
	private byte[] buffer;
	private int    length;

	RtpPacket()
	{
		this(512, true);
	}

	/**
	 * A default packet reserves a 512-byte payload, which makes a 524-byte buffer.
	 */
	private RtpPacket(final int payloadLength, final boolean fillHeader)
	{
		setLength(payloadLength);

		if (fillHeader)
			System.arraycopy(HEADER_TEMPLATE, 0, buffer, 0, HEADER_TEMPLATE.length);
	}

	public short getSequenceNumber()
	{
		// Masking each byte with 0xFF stops sign extension before the bytes are joined.
		return (short) (((buffer[2] & 0xFF) << 8) | (buffer[3] & 0xFF));
	}

	@Override
	public int getLength()
	{
		return length;
	}

	public int getTimestamp()
	{
		return (((buffer[4] & 0xFF) << 24) | ((buffer[5] & 0xFF) << 16) | ((buffer[6] & 0xFF) << 8) | ((buffer[7] & 0xFF)));
	}

	public void setCsrcCount(final int csrcCount)
	{
		buffer[0] = (byte) ((buffer[0] & 0xF0) | csrcCount);
	}

	public void setExtension(final boolean enabled)
	{
		buffer[0] = (byte) ((buffer[0] & 0xEF) | (enabled ? 0x10 : 0));
	}

	public void setMarker(final boolean marker)
	{
		buffer[1] = (byte) ((buffer[1] & 0x7F) | (marker ? 0x80 : 0));
	}

	public void setPadding(final boolean padding)
	{
		buffer[0] = (byte) ((buffer[0] & 0xDF) | (padding ? 0x20 : 0));
	}

	@Override
	public byte[] getData()
	{
		return buffer;
	}

	/**
	 * Sets the payload length; the buffer grows as needed and keeps the 12-byte header.
	 */
	public void setLength(final int length)
	{
		final int n = RtpPacket.this.length = length + 12;

		// On growth only the 12 header bytes are copied, so earlier payload bytes are not kept. A
		// smaller length keeps the buffer and changes only length.
		if (buffer == null || buffer.length < n)
		{
			final byte[] temp = buffer;
			buffer = new byte[n];

			if (temp != null)
				System.arraycopy(temp, 0, buffer, 0, 12);
		}
	}

	public void setPayloadType(final int payloadType)
	{
		// keeps the marker bit
		buffer[1] = (byte) ((buffer[1] & 0x480) | payloadType);
	}

	public void setSequenceNumber(final short sequenceNumber)
	{
		buffer[2] = (byte) (sequenceNumber >> 8);
		buffer[3] = (byte) (sequenceNumber & 0xFF);
	}

	public void setSsrc(final int ssrc)
	{
		buffer[8] = (byte) (ssrc >> 24);
		buffer[9] = (byte) (ssrc >> 16);
		buffer[10] = (byte) (ssrc >> 8);
		buffer[11] = (byte) (ssrc & 0xFF);
	}

	public void setTimestamp(final int timestamp)
	{
		buffer[4] = (byte) (timestamp >> 24);
		buffer[5] = (byte) (timestamp >> 16);
		buffer[6] = (byte) (timestamp >> 8);
		buffer[7] = (byte) (timestamp & 0xFF);
	}

	public void setVersion(final int version)
	{
		buffer[0] = (byte) ((buffer[0] & 0x3F) | (version << 6));
	}
}
