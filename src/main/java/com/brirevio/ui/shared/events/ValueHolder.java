/*
 * Wraps one value, possibly null, that is set once and then only read.
 */
package com.brirevio.ui.shared.events;

public class ValueHolder<T> {
    private final T value;


    public ValueHolder(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }

}
