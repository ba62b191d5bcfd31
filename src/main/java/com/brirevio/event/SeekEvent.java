/*
 * Marker event with no data; its type alone signals a seek.
 */
package com.brirevio.event;

public final class SeekEvent extends BaseEvent {
}
