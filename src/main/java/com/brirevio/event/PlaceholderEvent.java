/*
 * Carries no data of its own beyond BaseEvent; its type alone identifies it.
 */
package com.brirevio.event;

public final class PlaceholderEvent extends BaseEvent {

}
