/*
 * Assigns the given event bus to the fragment's public field, replacing any previous value.
 */
package com.brirevio.ui.shared;

import com.brirevio.event.EventBus;

public final class EventBusInjector {
    public static void injectEventBus(GeneralDetailsFragment fragment, EventBus eventBus) {
        fragment.rxEventBus = eventBus;
    }
}
