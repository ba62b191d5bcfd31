/*
 * Marker event with no data; its type alone signals a refresh.
 */
package com.brirevio.event;

public final class RefreshEvent extends BaseEvent {
}
