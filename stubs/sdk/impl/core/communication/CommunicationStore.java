/* Stand-in for the proximity SDK's communication store (its state switches), which the checkout does not hold. */
package sdk.impl.core.communication;

import sdk.impl.core.storage.StateStore;

public class CommunicationStore {
    public final StateStore stateStore;

    public CommunicationStore(StateStore stateStore) {
        this.stateStore = stateStore;
    }
}
