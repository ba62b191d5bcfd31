/* Stand-in for the app tracker's emitter helpers (not in the checkout; its 1.2.6 is not served): the event names sent at once instead of batched. */
package com.conviva.apptracker.emitter;

import java.util.Arrays;
import java.util.List;

public final class Util {
    private Util() {
    }

    public static List<String> getRequiredUrgentEvents() {
        return Arrays.asList("ApplicationError", "ApplicationBackground");
    }
}
