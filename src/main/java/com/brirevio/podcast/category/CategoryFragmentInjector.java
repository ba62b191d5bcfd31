/*
 * Static setters that fill PodcastCategoryFragment's public presenter and event bus fields from
 * outside, ahead of its lifecycle methods.
 */
package com.brirevio.podcast.category;

import com.brirevio.event.EventBus;

public final class CategoryFragmentInjector {

    public static void setPresenter(PodcastCategoryFragment podcastCategoryFragment, CategoryPresenter presenter) {
        podcastCategoryFragment.presenter = presenter;
    }

    public static void setRxEventBus(PodcastCategoryFragment podcastCategoryFragment, EventBus rxEventBus) {
        podcastCategoryFragment.rxEventBus = rxEventBus;
    }
}
