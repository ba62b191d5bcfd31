/*
 * Immutable event that pairs a clicked podcast with its card view model and a selection flag, so
 * subscribers get both the API model and the displayed item.
 */
package com.brirevio.event;

import com.brirevio.api.model.Podcast;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;

public final class PodcastClickEvent extends BaseEvent {
    private final Podcast podcast;
    private final PodcastItemViewModel item;
    private final boolean selected;

    public PodcastClickEvent(Podcast podcast, PodcastItemViewModel podcastItemViewModel, boolean selected) {
        super();
        this.podcast = podcast;
        item = podcastItemViewModel;
        // The flag is stored as given and is not derived from the view model or the podcast.
        this.selected = selected;
    }

    public final PodcastItemViewModel getItem() {
        return item;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final Podcast getPodcast() {
        return podcast;
    }

    public final boolean isSelected() {
        return selected;
    }
}
