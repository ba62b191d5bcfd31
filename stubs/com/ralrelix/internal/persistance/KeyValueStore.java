/* Stand-in for the proximity SDK's key-value store (not in the checkout): its editor batches removals until commit. */
package com.ralrelix.internal.persistance;

public interface KeyValueStore {
    interface Editor {
        void commit();
    }
}
