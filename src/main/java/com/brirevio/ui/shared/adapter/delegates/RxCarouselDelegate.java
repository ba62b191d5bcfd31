/*
 * Reuses BaseCarouselDelegate's carousel row unchanged; the constructor forwards the event bus to
 * the superclass, whose own null check runs first.
 */
package com.brirevio.ui.shared.adapter.delegates;

import com.brirevio.event.EventBus;
import kotlin.jvm.internal.Intrinsics;

public final class RxCarouselDelegate extends BaseCarouselDelegate {

    private final EventBus rxEventBus;

    public RxCarouselDelegate(EventBus rxEventBus) {
        super(rxEventBus);
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        this.rxEventBus = rxEventBus;
    }
}
