/*
 * Turns on established-location tracking for the process through a lazily created singleton.
 * Enabling prepares the state store, persists the enabled flag and refreshes the service, all
 * under the service's lock.
 */
package com.ralrelix.android;

import sdk.impl.core.container.ServiceContainer;
import sdk.impl.core.locations.EstablishedLocationService;
import sdk.impl.core.logging.TaggedLogger;
import sdk.impl.core.services.CoreServices;
import sdk.impl.core.storage.SharedPreferenceStore;
import sdk.impl.core.storage.StateStore;
import sdk.impl.core.util.FieldAccessor;

public class EstablishedLocationsManager {
    private static final TaggedLogger logger = new TaggedLogger(EstablishedLocationsManager.class.getName());

    private static final FieldAccessor<EstablishedLocation> establishedLocationSerializer = new FieldAccessor<EstablishedLocation>(EstablishedLocation.class);
    private static final FieldAccessor<Circle> circleSerializer = new FieldAccessor<Circle>(Circle.class);
    private static final FieldAccessor<Coordinate> coordinateSerializer = new FieldAccessor<Coordinate>(Coordinate.class);

    private static EstablishedLocationsManager instance;

    private ServiceContainer container;

    /**
     * Core services are initialized before the container is read, so the container holds those
     * services.
     */
    private EstablishedLocationsManager() {
        CoreServices.ensureInitialized();
        container = ServiceContainer.getInstance();
    }

    /**
     * If the constructor throws, the error is logged and null is returned. instance stays null, so
     * the next call tries again.
     */
    public synchronized static EstablishedLocationsManager getInstance() {
        if (instance == null) {
            try {
                instance = new EstablishedLocationsManager();
            }
            catch (Exception ex) {
                logger.delegate.error("Unable to create EstablishedLocationsManager", ex);
            }
        }

        return instance;
    }

    /**
     * Locks the service, then its state store, in that order. Preparation runs before the flag is
     * written, and refresh runs only after the flag is stored.
     */
    public void enableEstablishedLocations() {
        EstablishedLocationService establishedLocationService = container.establishedLocationService;
        synchronized (establishedLocationService) {
            establishedLocationService.stateStore.prepareEstablishedLocations();
            StateStore stateStore = establishedLocationService.stateStore;
            synchronized (stateStore) {
                stateStore.establishedLocationsEnabled = null;
                ((SharedPreferenceStore) stateStore.preferences).putBoolean("Established_Locations_Enabled", Boolean.TRUE);
            }
            establishedLocationService.refresh();
        }
    }

}
