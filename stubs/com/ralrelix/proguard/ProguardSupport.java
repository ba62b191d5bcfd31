/* Stand-in for the proximity SDK's shrinker support (not in the checkout): records the classes whose setters are
 * reached by reflection; nothing is shrunk in this build, so recording is all it does. */
package com.ralrelix.proguard;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ProguardSupport {
    private static final Set<Class<?>> registered = Collections.synchronizedSet(new HashSet<>());

    private ProguardSupport() {
    }

    public static void register(Class<?> type) {
        registered.add(type);
    }
}
