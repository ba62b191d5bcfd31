/* Stand-in for the proximity SDK's timed queue (not in the checkout): items waiting for upload, with the time the oldest
 * was added, so the upload can wait a while after it. */
package sdk.core.common.service.storage;

import com.ralrelix.android.util.Clock;

import java.util.ArrayList;
import java.util.List;

public class TimedQueue<T> {
    private static final long HOLD_MILLIS = 10000L;
    private final Clock clock;
    private final List<T> items = new ArrayList<>();
    private long firstAddedAt;

    public TimedQueue(Clock clock) {
        this.clock = clock;
    }

    public synchronized void add(T item) {
        if (items.isEmpty()) {
            firstAddedAt = clock.now();
        }
        items.add(item);
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized List<T> getAll() {
        return new ArrayList<>(items);
    }

    public synchronized void clear() {
        items.clear();
    }

    /** How long to wait before the queue is due: until HOLD_MILLIS after its oldest item, 0 once past. */
    public synchronized long getDelayMillis() {
        return items.isEmpty() ? HOLD_MILLIS : Math.max(0L, firstAddedAt + HOLD_MILLIS - clock.now());
    }
}
