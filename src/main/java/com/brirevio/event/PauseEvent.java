/*
 * Marker event with no data; its type alone signals a pause.
 */
package com.brirevio.event;

public final class PauseEvent extends BaseEvent {
}
