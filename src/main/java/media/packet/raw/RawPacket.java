/*
 * Byte packet whose buffer is reused: it is reallocated only when a larger length is needed, so
 * the buffer can be longer than getLength.
 */
package media.packet.raw;

import media.packet.Packet;

public class RawPacket implements Packet
{
	private byte[] buffer;
	private int    length;

	RawPacket()
	{
		resize(512);
	}

	public void fill(final byte[] data, final int length)
	{
		resize(length);

		System.arraycopy(data, 0, buffer, 0, length);
	}

	@Override
	public int getLength()
	{
		return length;
	}

	public void resize(final int length)
	{
		if (buffer == null || buffer.length < length)
			buffer = new byte[length];

		this.length = length;
	}

	@Override
	public byte[] getData()
	{
		return buffer;
	}
}
