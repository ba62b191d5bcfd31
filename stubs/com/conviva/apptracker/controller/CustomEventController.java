/* Stand-in for the app tracker's custom-event controller (not in the checkout; its 1.2.6 is not served). */
package com.conviva.apptracker.controller;

import java.util.Set;

public interface CustomEventController {
    Set<String> getCustomEventBlockList();
}
