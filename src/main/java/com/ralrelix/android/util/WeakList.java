/*
 * Holds items through weak references, so the list does not keep them alive; null items are
 * skipped on add, and iteration yields only referents that are still reachable.
 */
package com.ralrelix.android.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeakList<T> implements Iterable<T> {
    protected List<WeakReference<T>> items = new ArrayList();

    protected final synchronized void addItem(T item) {
        if (item != null) {
            this.items.add(new WeakReference(item));
            this.items.size();
        }
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new WeakIterator(this.items);
    }
}
