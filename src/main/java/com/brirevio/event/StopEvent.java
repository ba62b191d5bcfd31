/*
 * Marker event with no data; its type alone signals stop.
 */
package com.brirevio.event;

public final class StopEvent extends BaseEvent {
}
