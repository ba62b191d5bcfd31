package com.brirevio.event;

/**
 * Common base type for all event classes in this application.
 */
public abstract class BaseEvent {
}
