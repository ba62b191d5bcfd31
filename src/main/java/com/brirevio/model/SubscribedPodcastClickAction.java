/*
 * Click handler for each podcast in the subscribed-podcasts row built by
 * ModuleItemMapper.buildSubscribedPodcasts. invoke passes the PodcastEntity to
 * podcastDetailsNavigationAction and returns that callback's result cast to Unit.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.repository.room.entity.PodcastEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class SubscribedPodcastClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    SubscribedPodcastClickAction(PodcastEntity podcast, ArrayList podcastViewModels,
            kotlin.jvm.functions.Function1 podcastDetailsNavigationAction, Card card, Integer pageIndex, String title,
            Integer pageModuleIndex, List podcasts) {
        super(0);
        this.podcast = podcast;
        this.podcastViewModels = podcastViewModels;
        this.podcastDetailsNavigationAction = podcastDetailsNavigationAction;
        this.card = card;
        this.pageIndex = pageIndex;
        this.title = title;
        this.pageModuleIndex = pageModuleIndex;
        this.podcasts = podcasts;
    }

    @Override
    public final Unit invoke() {
        return (Unit) this.podcastDetailsNavigationAction.invoke(this.podcast);
    }

    final PodcastEntity podcast;
    /**
     * podcastViewModels is the builder's list, still being filled when this action is made; it
     * ends up holding the view model of every subscribed podcast.
     */
    final ArrayList podcastViewModels;
    final kotlin.jvm.functions.Function1 podcastDetailsNavigationAction;
    final Card card;
    final Integer pageIndex;
    final String title;
    final Integer pageModuleIndex;
    final List podcasts;
}
