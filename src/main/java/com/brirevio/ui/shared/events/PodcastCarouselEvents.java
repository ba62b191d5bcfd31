/*
 * Bundles the carousel's event objects and a position given at construction, exposing them only
 * through getters so all readers share the same instances. The hide event is a SingleLiveEvent, so
 * each hide reaches an observer at most once; the others are plain MutableLiveData objects.
 */
package com.brirevio.ui.shared.events;

import androidx.lifecycle.MutableLiveData;

import com.brirevio.event.PodcastClickEvent;

public final class PodcastCarouselEvents {
    /**
     * Stored once by the constructor and never changed; it is not linked to any of the events.
     */
    private int position;
    private MutableLiveData<Integer> showPodcastCarouselEvent;
    private SingleLiveEvent<Void> hidePodcastCarouselEvent;
    private MutableLiveData<PodcastClickEvent> updatePodcastCarouselEvent;
    private MutableLiveData<PodcastClickEvent> updateSubscribedPodcastCarouselByIdEvent;

    /**
     * Arguments are stored as given, null included, with no checks.
     */
    public PodcastCarouselEvents(MutableLiveData<Integer> showPodcastCarouselEvent,
                                 SingleLiveEvent<Void> hidePodcastCarouselEvent,
                                 MutableLiveData<PodcastClickEvent> updatePodcastCarouselEvent,
                                 MutableLiveData<PodcastClickEvent> updateSubscribedPodcastCarouselByIdEvent,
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

    public final MutableLiveData<Integer> getShowPodcastCarouselEvent() {
        return showPodcastCarouselEvent;
    }

    public final MutableLiveData<PodcastClickEvent> getUpdatePodcastCarouselEvent() {
        return updatePodcastCarouselEvent;
    }

    public final MutableLiveData<PodcastClickEvent> getUpdateSubscribedPodcastCarouselByIdEvent() {
        return updateSubscribedPodcastCarouselByIdEvent;
    }

}
