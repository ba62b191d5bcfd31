/*
 * Turns decoder callbacks into raw packets. onData copies each frame into a pooled RawPacket and
 * queues it, while onFrame stores the audio config and wakes a thread blocked in getMimeType. The
 * lock guards configReceived and running. reset recycles queued packets, releases any waiter and
 * clears the flag, so the next getMimeType waits for a new config.
 */
package media.packet.raw;

import io.buffer.LogUtil;
import app.stream.decoder.AudioFrame;
import media.packet.Packet;
import media.packet.PacketPool;

public class RawPacketProvider extends PacketPool
{
	public static interface ConfigListener
	{
		void onConfigReceived();
	}

	public final  String      name            = "RawPacketProvider";
	protected     AudioFrame  config;
	private       ConfigListener listener;
	private       boolean         configReceived = false;
	private       Object          lock           = new Object();
	private       volatile boolean running        = true;

	@Override
	public void onFrame(final AudioFrame config)
	{
		this.config = config;
		notifyConfigReceived();
	}

	@Override
	public void onData(final byte[] data, final int length, final int timeMs)
	{
		final RawPacket packet = (RawPacket) obtainPacket();

		packet.fill(data, length);
		enqueueReady(packet);
	}

	@Override
	public Packet createPacket()
	{
		return new RawPacket();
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

	public String getMimeType()
	{
		String mimeType = null;

		try
		{
			synchronized (lock)
			{
				// Because running is set again here, a stop() made before this call does not end
				// the wait; only one made while waiting does.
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

		// Only AAC and MP3 map to a type; any other codec returns null.
		switch (config.getCodec())
		{
			case AAC:
				mimeType = "audio/aac";
				break;
			case MP3:
				mimeType = "audio/mpeg";
				break;
			default:
				break;
		}

		return mimeType;
	}

	public boolean isConfigReceived()
	{
		synchronized (lock)
		{
			return configReceived;
		}
	}

	protected void notifyConfigReceived()
	{
		synchronized (lock)
		{
			configReceived = true;

			// notify wakes only a single waiting thread.
			lock.notify();
		}

		if (listener != null)
			listener.onConfigReceived();
	}

	public void setListener(final ConfigListener listener)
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
