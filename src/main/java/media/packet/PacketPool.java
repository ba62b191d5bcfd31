/*
 * Recycles packets between two bounded queues. A producer gets a packet from obtainPacket, which
 * reuses a free one or calls createPacket, fills it and passes it to enqueueReady. A consumer
 * takes it with dequeueReady and returns it with recycle. recycleReady and reset move every
 * waiting packet back to the free queue, so buffers are reused rather than reallocated.
 */
package media.packet;

import app.stream.decoder.StreamContainerDecoder.FrameListener;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Defines the {@link Packet} management interface and also functionality for abstract packet implementations.
 */
public abstract class PacketPool implements FrameListener
{
	protected final ArrayBlockingQueue<Packet> readyQueue = new ArrayBlockingQueue<>(1024);
	protected final ArrayBlockingQueue<Packet> freeQueue  = new ArrayBlockingQueue<>(1024);

	public abstract Packet createPacket();

	protected void enqueueReady(final Packet packet)
	{
		try
		{
			readyQueue.offer(packet, 10, TimeUnit.SECONDS);
		}
		catch (final InterruptedException ex)
		{
		}
	}

	protected Packet obtainPacket()
	{
		final Packet packet = freeQueue.poll();

		if (packet != null)
			return packet;
		else
			return createPacket();
	}

	public void recycle(final Packet packet)
	{
		if (packet != null)
		{
			try
			{
				freeQueue.offer(packet, 10, TimeUnit.SECONDS);
			}
			catch (final InterruptedException ex)
			{
			}
		}
	}

	public void recycleReady()
	{
		while (!readyQueue.isEmpty())
		{
			recycle(readyQueue.poll());
		}
	}

	/**
	 * Returns null if nothing arrives within 10 seconds or the wait is interrupted.
	 */
	public Packet dequeueReady()
	{
		Packet packet = null;

		try
		{
			packet = readyQueue.poll(10, TimeUnit.SECONDS);
		}
		catch (final InterruptedException ex)
		{
		}

		return packet;
	}

	public void reset()
	{
		recycleReady();
	}
}
