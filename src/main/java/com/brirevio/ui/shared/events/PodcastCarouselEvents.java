/*
 * Bundles the carousel's event objects and a position given at construction, exposing them only
 * through getters so all readers share the same instances. The hide event is a SingleLiveEvent, so
 * each hide reaches an observer at most once; the others are plain x objects.
 */
package com.brirevio.ui.shared.events;

import androidx.lifecycle.x;

import com.brirevio.event.PodcastClickEvent;

public final class PodcastCarouselEvents {
    /**
     * Stored once by the constructor and never changed; it is not linked to any of the events.
     */
    private int position;
    private x<Integer> showPodcastCarouselEvent;
    private SingleLiveEvent<Void> hidePodcastCarouselEvent;
    private x<PodcastClickEvent> updatePodcastCarouselEvent;
    private x<PodcastClickEvent> updateSubscribedPodcastCarouselByIdEvent;

    /**
     * Arguments are stored as given, null included, with no checks.
     */
    public PodcastCarouselEvents(x<Integer> showPodcastCarouselEvent,
                                 SingleLiveEvent<Void> hidePodcastCarouselEvent,
                                 x<PodcastClickEvent> updatePodcastCarouselEvent,
                                 x<PodcastClickEvent> updateSubscribedPodcastCarouselByIdEvent,
                                 int position) {
        this.showPodcastCarouselEvent = showPodcastCarouselEvent;
        this.hidePodcastCarouselEvent = hidePodcastCarouselEvent;
        this.updatePodcastCarouselEvent = updatePodcastCarouselEvent;
        this.updateSubscribedPodcastCarouselByIdEvent = updateSubscribedPodcastCarouselByIdEvent;
        this.position = position;
    }

    public final SingleLiveEvent<Void> getHidePodcastCarouselEvent() {
        return hidePodcastCarouselEvent;
    }

    public final int getPosition() {
        return position;
    }

    public final x<Integer> getShowPodcastCarouselEvent() {
        return showPodcastCarouselEvent;
    }

    public final x<PodcastClickEvent> getUpdatePodcastCarouselEvent() {
        return updatePodcastCarouselEvent;
    }

    public final x<PodcastClickEvent> getUpdateSubscribedPodcastCarouselByIdEvent() {
        return updateSubscribedPodcastCarouselByIdEvent;
    }

}
