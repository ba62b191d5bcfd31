/*
 * Main-click handler for each podcast in ModuleItemMapper.buildSubscriptionCarousel. invoke passes
 * the API Podcast built from the fragment to mainActionClick and returns that result cast to c0.
 * SubscribeAction and UnsubscribeAction capture the same set of values for the same podcast.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PodcastModel;
import com.brirevio.api.model.Podcast;

import j.c0;

import java.util.ArrayList;

final class SubscriptionMainAction extends kotlin.jvm.internal.Lambda implements j.j0.c.a {
    SubscriptionMainAction(Podcast podcast, PodcastModel podcastFragmentModel, int index,
            ArrayList podcastItemViewModels, j.j0.c.l_2 isPodcastSubscibed, j.j0.c.l_2 actionClick,
            j.j0.c.p subscribeActionClick, j.j0.c.p unsubscribeActionClick, Card card, Integer pageIndex,
            PageModule pageModule, String title, int pageModuleIndex, PageModule.PodcastList podcastList) {
        super(0);
        this.podcast = podcast;
        // podcastModel is the fragment the podcast was built from, and position is its index in
        // the page module's node list, with null nodes counted.
        this.podcastModel = podcastFragmentModel;
        this.position = index;
        // items is the builder's podcastItemViewModels list, shared by all three actions of every
        // podcast in the carousel.
        this.items = podcastItemViewModels;
        this.isPodcastSubscibed = isPodcastSubscibed;
        this.mainActionClick = actionClick;
        this.subscribeActionClick = subscribeActionClick;
        this.unsubscribeActionClick = unsubscribeActionClick;
        this.card = card;
        this.pageIndex = pageIndex;
        this.pageModule = pageModule;
        this.title = title;
        this.pageModuleIndex = pageModuleIndex;
        this.podcastList = podcastList;
    }

    @Override
    public final c0 invoke() {
        return (c0) this.mainActionClick.invoke(this.podcast);
    }

    final Podcast podcast;
    final PodcastModel podcastModel;
    final int position;
    final ArrayList items;
    final j.j0.c.l_2 isPodcastSubscibed;
    final j.j0.c.l_2 mainActionClick;
    final j.j0.c.p subscribeActionClick;
    final j.j0.c.p unsubscribeActionClick;
    final Card card;
    final Integer pageIndex;
    final PageModule pageModule;
    final String title;
    final int pageModuleIndex;
    final PageModule.PodcastList podcastList;
}
