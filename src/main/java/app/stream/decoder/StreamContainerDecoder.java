/*
 * Base for decoders that take raw stream bytes as a data sink, queue them in a circular buffer,
 * and let subclasses push decoded frames, raw data and timed metadata to registered listeners.
 * start creates the scheduler and buffer, resets the start time and then calls onStart, while stop
 * tears both down before onStop. write fails until start has run, and postMetadata relies on the
 * scheduler that start creates.
 */
package app.stream.decoder;

import io.buffer.CircularBufferInputStream;
import io.buffer.LogUtil;
import app.stream.data.DataSource;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public abstract class StreamContainerDecoder implements DataSource.DataSink {

	public interface FrameListener {
		void onFrame(AudioFrame frame);

		void onData(byte[] data, int length, int timeMs);
	}

	public interface MetadataListener {
		void onMetadata(Map<String, Object> metadata);
	}

	private FrameListener frameListener;
	private MetadataListener metadataListener;
	public final String tag = "StreamContainerDecoder";
	/**
	 * Volatile so that threads calling write see the null that stop sets.
	 */
	protected volatile CircularBufferInputStream buffer;
	protected long startTime;

	private ThreadFactory threadFactory = new DelayedThreadFactory();

	private boolean running;
	private ScheduledExecutorService scheduler;

	protected StreamContainerDecoder() {
	}

	@Override
	public boolean write(byte[] bytes, int length) {
		// Returns false before start or after stop, when no buffer exists, so the caller can tell
		// that the bytes were dropped.
		CircularBufferInputStream current = buffer;
		if (current == null) {
			return false;
		}
		current.writeBytes(bytes, length);
		return true;
	}

	protected void emitFrame(AudioFrame frame) {
		if (frameListener != null) {
			frameListener.onFrame(frame);
		}
	}

	protected void emitData(byte[] data, int length, int timeMs) {
		if (frameListener != null) {
			frameListener.onData(data, length, timeMs);
		}
	}

	protected void postMetadata(final Map<String, Object> metadata, int durationMs) {
		final StreamContainerDecoder decoder = this;
		// The delay is the metadata's stream position minus the time elapsed since startTime:
		// durationMs 5000 with 2000 ms elapsed schedules delivery in 3000 ms, while a position
		// already passed is delivered at once on the calling thread.
		int delayMs = durationMs - (int) (System.currentTimeMillis() - startTime);
		if (delayMs <= 0) {
			if (metadataListener != null) {
				metadataListener.onMetadata(metadata);
			}
		} else {
			Runnable task = new Runnable() {
				@Override
				public void run() {
					// Checking running keeps a task that fires after stop from delivering
					// metadata.
					if (decoder.running) {
						if (decoder.metadataListener != null) {
							decoder.metadataListener.onMetadata(metadata);
						}
					}
				}
			};
			scheduler.schedule(task, delayMs, TimeUnit.MILLISECONDS);
		}
	}

	public void setFrameListener(FrameListener frameListener) {
		this.frameListener = frameListener;
	}

	public void setMetadataListener(MetadataListener metadataListener) {
		this.metadataListener = metadataListener;
	}

	/**
	 * Updates start time. To be used to sync MetaData delay with position in the
	 * stream
	 */
	public void updateStartTime() {
		startTime = System.currentTimeMillis();
	}

	public void start() {
		running = true;
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory);
		// The capacity argument is 64 * 256 = 16384.
		buffer = new CircularBufferInputStream(64 * 256);
		updateStartTime();
		onStart();
	}

	public abstract void onStart();

	public void stop() {
		running = false;
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
		try {
			if (buffer != null) {
				LogUtil.logInfo(tag, "Stopping");
				buffer.close();
				buffer = null;
			}
		} catch (Exception e) {
		}
		onStop();
	}

	public abstract void onStop();
}
