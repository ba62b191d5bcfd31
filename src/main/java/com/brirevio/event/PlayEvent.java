/*
 * Marker event with no data; its type alone signals play.
 */
package com.brirevio.event;

public final class PlayEvent extends BaseEvent {
}
