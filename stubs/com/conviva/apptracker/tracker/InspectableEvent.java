/* Stand-in for the app tracker's view of an event in processing (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.tracker;

public interface InspectableEvent {
}
