/*
 * Marker event with no data; its type alone signals previous.
 */
package com.brirevio.event;

public final class PreviousEvent extends BaseEvent {
}
