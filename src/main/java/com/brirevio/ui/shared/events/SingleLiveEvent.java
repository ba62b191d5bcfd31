/*
 * One-shot variant of MutableLiveData: setting a value raises a pending flag, and a wrapped observer forwards
 * the value only if it can clear that flag, so each set is delivered at most once.
 */
package com.brirevio.ui.shared.events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";
    public static final Companion Companion = new Companion();
    /**
     * One flag for the whole event, not one per observer: with two observers, the first wrapper to
     * clear it gets the value and the second drops it.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    // Observes with a wrapper that delivers each pending value only once.
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    // Marks the value as pending before it is dispatched.
    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Sets null as the value, which suits the Void events used throughout these classes.
     */
    public final void call() {

        setValue(null);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
