/*
 * Packs decoder frames into RTP packets and builds the SDP that describes them. onData takes a
 * pooled RtpPacket, sizes it through getPayloadSize, stamps the next sequence number and a
 * timestamp from the frame time, and lets the subclass copy the payload after the header. onFrame
 * stores the audio config and wakes a thread blocked in getSdp, with lock guarding configReceived
 * and running.
 */
package media.packet.rtp;

import io.buffer.LogUtil;
import app.stream.decoder.AudioFrame;
import media.packet.Packet;
import media.packet.PacketPool;

public abstract class RtpPacketProvider extends PacketPool
{
	public static interface RtpListener
	{
		public static enum ErrorType
		{
			UNKNOWN,
			WRONG_MEDIA_TYPE
		}

		void onError(ErrorType errorType);

		void onConfigReceived();
	}

	public final           String      name            = "RtpPacketProvider";
	protected              AudioFrame  config;
	private                RtpListener listener;
	private                boolean     configReceived  = false;
	private                Object      lock            = new Object();
	private                volatile boolean running         = true;
	protected     short                   sequenceNumber  = 0;

	@Override
	public void onFrame(final AudioFrame config)
	{
		this.config = config;
		notifyConfigReceived();
	}

	@Override
	public void onData(final byte[] data, final int length, final int timeMs)
	{
		final RtpPacket packet = (RtpPacket) obtainPacket();

		packet.setLength(getPayloadSize(length));
		// The short counter wraps from 32767 to -32768, so the 16-bit value in the header keeps
		// counting modulo 65536.
		packet.setSequenceNumber(sequenceNumber++);
		packet.setTimestamp(getTimestampIncrement(timeMs));

		// the payload follows the 12-byte RTP header
		copyPayload(data, length, packet.getData(), 12);
		enqueueReady(packet);
	}

	@Override
	public Packet createPacket()
	{
		return new RtpPacket();
	}

	@Override
	public void reset()
	{
		super.reset();
		stop();

		synchronized (lock)
		{
			configReceived = false;
		}
	}

	protected abstract void copyPayload(byte[] data, int length, byte[] target, int offset);

	public short getSequenceNumber()
	{
		// Reports the head of the ready queue, which is the next packet a consumer would take.
		// With none queued it returns the number the next packet will get.
		final Packet packet = readyQueue.peek();

		if (packet != null)
			return ((RtpPacket) packet).getSequenceNumber();
		else
			return sequenceNumber;
	}

	public int getTimestamp()
	{
		final Packet packet = readyQueue.peek();

		if (packet != null)
			return ((RtpPacket) packet).getTimestamp();
		else
			return 0;
	}

	protected abstract int getPayloadSize(final int packetSize);

	protected abstract String getMediaDescription();

	protected int getTimestampIncrement(final int timeMs)
	{
		// Converts milliseconds to sample ticks: with a rate value of 44.1 per ms, a timeMs of 20
		// gives 882. This needs onFrame to have set config first.
		return (int) (timeMs * config.getSampleRate().getValueKHz());
	}

	public String getSdp(final String streamName)
	{
		// The media line announces payload type 97, the same type the RtpPacket template writes
		// into every header.
		final String sdpHeader = ""
			+ "v=0\r\n"
			+ "o=- 1376540094 9376540094 IN IP4 127.0.0.1\r\n"
			+ "s= \r\n"
			+ "c=IN IP4 0.0.0.0\r\n"
			+ "a=control:*\r\n"
			+ "a=range:npt=0-86400\r\n"
			+ "t=0 0\r\n"
			+ "m=audio 0 RTP/AVP 97\r\n"
			+ "b=RR:0\r\n"
			+ "b=RS:0\r\n"
			+ "a=control:" + streamName + "\r\n";

		try
		{
			synchronized (lock)
			{
				// Because running is set again here, only a stop() made while waiting ends the
				// wait.
				running = true;

				// blocks until the config arrives or stop() is called
				while (running && !configReceived)
				{
					LogUtil.logInfo(name, "Waiting for AudioConfig to be received");

					lock.wait();
				}
			}
		}
		catch (final InterruptedException ex)
		{
			Thread.currentThread().interrupt();
			return null;
		}

		if (config == null)
			return null;

		// The subclass's media description is appended after the fixed session lines.
		return sdpHeader + getMediaDescription();
	}

	public boolean isConfigReceived()
	{
		synchronized (lock)
		{
			return configReceived;
		}
	}

	protected void notifyError(final RtpListener.ErrorType errorType)
	{
		if (listener != null)
			listener.onError(errorType);
	}

	protected void notifyConfigReceived()
	{
		synchronized (lock)
		{
			configReceived = true;
			lock.notify();
		}

		if (listener != null)
			listener.onConfigReceived();
	}

	public void setListener(final RtpListener listener)
	{
		this.listener = listener;
	}

	public void stop()
	{
		synchronized (lock)
		{
			running = false;

			lock.notify();
		}
	}
}
