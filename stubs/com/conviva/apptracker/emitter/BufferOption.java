/* Stand-in for the app tracker's emitter batch sizes (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.emitter;

public enum BufferOption {
    Single, SmallGroup, DefaultGroup
}
