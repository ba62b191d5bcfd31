package com.ralrelix.android.util;

/**
 * Exposes WeakList's protected addItem as a public add.
 */
public class WeakCollection<T> extends WeakList<T> {
    public synchronized final void add(T item) {
        addItem(item);
    }
}
