/*
 * The buffer from getData can be longer than getLength; only the first getLength bytes are valid.
 */
package media.packet;

public interface Packet
{
	/**
	 * @return the actual length of the packet's payload, in 8-bit bytes.
	 */
	int getLength();

	/**
	 * Get the data buffer of this packet.
	 * 
	 * @return the data buffer of this packet.
	 */
	byte[] getData();
}
