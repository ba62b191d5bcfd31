/*
 * Marker event with no data; its type alone signals next.
 */
package com.brirevio.event;

public final class NextEvent extends BaseEvent {
}
