/* Stand-in for the proximity SDK's in-memory caches (not in the checkout): one store of entries by key. */
package lib.mobile.core.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Caches {
    private static final Caches instance = new Caches();
    public final Store store = new Store();

    private Caches() {
    }

    public static Caches instance() {
        return instance;
    }

    public static final class Store {
        public final Map<String, Object> entries = new ConcurrentHashMap<>();
    }
}
