/*
 * Immutable event that reports a page position together with whether that page is still loading.
 */
package com.brirevio.event;

public final class PageChangedEvent extends BaseEvent {

    private final int position;

    private final boolean loading;

    public PageChangedEvent(int position, boolean isLoading) {
        this.position = position;
        this.loading = isLoading;
    }

    public final int getPosition() {
        return this.position;
    }

    public final boolean isLoading() {
        return this.loading;
    }
}
