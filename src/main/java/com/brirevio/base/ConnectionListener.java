/*
 * Marker interface with no methods, stored by presenters through ListenerAware.setListener.
 */
package com.brirevio.base;

public interface ConnectionListener {
}
