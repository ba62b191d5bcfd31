/* Stand-in for the app tracker's event store type (not in the checkout; its 1.2.6 is not served); the emitter configuration only carries one. */
package com.conviva.apptracker.emitter;

public interface EventStore {
}
