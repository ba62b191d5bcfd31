/* Stand-in for the app tracker's global-contexts controller (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.controller;

import com.conviva.apptracker.globalcontexts.GlobalContext;

import java.util.Set;

public interface GlobalContextsController {
    Set<String> getTags();

    boolean add(String tag, GlobalContext globalContext);

    GlobalContext remove(String tag);
}
