/* Stand-in for the proximity SDK's listener collection (not in the checkout): a thread-safe list of listeners. */
package com.ralrelix.internal.persistance;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerCollection<T> implements Iterable<T> {
    private final List<T> listeners = new CopyOnWriteArrayList<>();

    public void add(T listener) {
        listeners.add(listener);
    }

    @Override
    public Iterator<T> iterator() {
        return listeners.iterator();
    }
}
