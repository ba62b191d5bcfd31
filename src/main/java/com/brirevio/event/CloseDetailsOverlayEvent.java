/*
 * Tells the bus's subscribers that the details overlay has closed.
 */
package com.brirevio.event;

public final class CloseDetailsOverlayEvent extends BaseEvent {
}
