/* Stand-in for the app tracker's self-describing event base (not in the checkout; its 1.2.6 is not served): an event named by its schema. */
package com.conviva.apptracker.event;

public abstract class AbstractSelfDescribing extends AbstractEvent {
    public abstract String getSchema();
}
