/*
 * Names each scheduler thread with a rising suffix, so successive threads end in -0, -1 and so on.
 */
package app.stream.decoder;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} used to manage threads for delayed metadata
 * transmission
 * 
 */
class DelayedThreadFactory implements ThreadFactory {
	private int counter = 0;

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "StreamingProxy StreamContainerDecoder delayedMetadataThread-" + counter++);
	}

}
