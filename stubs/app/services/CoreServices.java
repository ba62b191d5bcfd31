/* Stand-in for the location SDK's core services (not in the checkout): its place store. */
package app.services;

import app.places.PlaceRepository;

public final class CoreServices {
    private static final CoreServices instance = new CoreServices();
    public final PlaceRepository placeStore = new PlaceRepository();

    private CoreServices() {
    }

    public static CoreServices getInstance() {
        return instance;
    }
}
