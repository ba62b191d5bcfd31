/*
 * Contract for objects that accept a ConnectionListener and can be released.
 */
package com.brirevio.base;

public interface ListenerAware {
    void setListener(ConnectionListener listener);

    void release();
}
