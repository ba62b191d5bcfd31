/* Stand-in for the proximity SDK's listener list (not in the checkout): the listeners in the order they were added,
 * each once; iterator() walks a copy, so a listener may add or remove listeners while being called. */
package sdk.core.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerList<T> implements Iterable<T> {
    public final List<T> listeners = new ArrayList<>();

    public synchronized void add(T listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(T listener) {
        listeners.remove(listener);
    }

    protected synchronized List<T> snapshot() {
        return new ArrayList<>(listeners);
    }

    @Override
    public Iterator<T> iterator() {
        return new ListenerIterator<>(snapshot());
    }
}
