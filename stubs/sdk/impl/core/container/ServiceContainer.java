/* Stand-in for the proximity SDK's service container, which the checkout does not hold: one state store shared by its services. */
package sdk.impl.core.container;

import sdk.impl.core.communication.CommunicationService;
import sdk.impl.core.communication.CommunicationStore;
import sdk.impl.core.locations.EstablishedLocationService;
import sdk.impl.core.storage.StateStore;

public final class ServiceContainer {
    private static ServiceContainer instance;

    public final StateStore stateStore;
    public final CommunicationStore communicationStore;
    public final CommunicationService communicationService;
    public final EstablishedLocationService establishedLocationService;

    private ServiceContainer(AppContext context) {
        stateStore = new StateStore(context.preferences);
        communicationStore = new CommunicationStore(stateStore);
        communicationService = new CommunicationService(communicationStore);
        establishedLocationService = new EstablishedLocationService(stateStore);
    }

    static synchronized void reset() {
        instance = null;
    }

    public static synchronized ServiceContainer getInstance() {
        if (instance == null) instance = new ServiceContainer(AppContext.getInstance());
        return instance;
    }
}
