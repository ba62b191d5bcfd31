/*
 * Static setter that injects the EventBus into a BaseTabbedFragment; it has to run before that
 * fragment's onViewCreated.
 */
package com.brirevio.base;

import com.brirevio.episode.EventBus;

public final class BaseTabbedFragmentKt {

    public static void setEventBus(BaseTabbedFragment fragment, EventBus rxEventBus) {
        fragment.rxEventBus = rxEventBus;
    }
}
