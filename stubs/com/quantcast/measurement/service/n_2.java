/* Stand-in for the shortened name com.quantcast.measurement.service.n_2: the Quantcast measurement client
 * (QuantcastClient), which no registry serves here; h = activityStart, g = logEvent. An audience-measurement service
 * is not rebuilt: this plain stand-in keeps the events it is given in memory. */
package com.quantcast.measurement.service;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    private static final List<String> EVENTS = new ArrayList<>();

    private n_2() {
    }

    public static void h(Context context, String apiKey, String userId, String[] labels) {
        synchronized (EVENTS) {
            EVENTS.add("start");
        }
    }

    public static void g(String eventName, String label) {
        synchronized (EVENTS) {
            EVENTS.add(eventName);
        }
    }
}
