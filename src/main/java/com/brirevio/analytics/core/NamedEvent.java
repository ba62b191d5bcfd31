/*
 * Single accessor giving the name that every event type reports.
 */
package com.brirevio.analytics.core;

public interface NamedEvent {
    String getName();
}
