/* Stand-in for the app tracker's primitive event base (not in the checkout; its 1.2.6 is not served): an event named by a short name. */
package com.conviva.apptracker.event;

public abstract class AbstractPrimitive extends AbstractEvent {
    public abstract String getName();
}
