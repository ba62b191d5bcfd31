/* Stand-in for the app tracker's global context generator type (not in the checkout; its 1.2.6 is not served): the contexts added to every event. */
package com.conviva.apptracker.globalcontexts;

import com.conviva.apptracker.payload.SelfDescribingJson;

import java.util.List;

public class GlobalContext {
    private final List<SelfDescribingJson> contexts;

    public GlobalContext(List<SelfDescribingJson> contexts) {
        this.contexts = contexts;
    }

    public List<SelfDescribingJson> getContexts() {
        return contexts;
    }
}
