/*
 * Walks a copy of the reference list, so the source can change during iteration, and yields only
 * live referents. The next live item is fetched ahead, so hasNext needs no lookup, and each
 * cleared reference found on the way is dropped from both the copy and the source.
 */
package com.ralrelix.android.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class WeakIterator<TT> implements Iterator<TT> {
    ListIterator<WeakReference<TT>> snapshot;
    TT nextItem;
    List<WeakReference<TT>> source;

    public WeakIterator(List<WeakReference<TT>> srclist) {
        this.source = srclist;
        this.snapshot = new ArrayList(srclist).listIterator();
        advance();
    }

    // Moves to the next live referent, dropping cleared references from the source list
    private void advance() {
        while (this.snapshot.hasNext()) {
            WeakReference<TT> ref = (WeakReference) this.snapshot.next();
            TT listener = ref.get();
            if (listener != null) {
                this.nextItem = listener;
                return;
            }
            this.snapshot.remove();
            // WeakReference keeps identity equality, so this removes this exact entry from the
            // source.
            this.source.remove(ref);
        }
        this.nextItem = null;
    }

    @Override
    public final boolean hasNext() {
        // Because items are fetched ahead, the item seen by hasNext stays strongly held until next
        // returns it and cannot be collected in between.
        return this.nextItem != null;
    }

    @Override
    public final TT next() {
        TT next = this.nextItem;
        advance();
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
