/* Stand-in for the proximity SDK's established-locations service, which the checkout does not hold: refresh re-reads whether it is on. */
package sdk.impl.core.locations;

import sdk.impl.core.storage.StateStore;

public class EstablishedLocationService {
    public final StateStore stateStore;
    private boolean enabled;

    public EstablishedLocationService(StateStore stateStore) {
        this.stateStore = stateStore;
    }

    public synchronized void refresh() {
        enabled = stateStore.isEstablishedLocationsEnabled();
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }
}
