/*
 * Main-click handler for each podcast in ModuleItemMapper.buildSubscriptionCarousel. invoke passes
 * the API Podcast built from the fragment to mainActionClick and returns that result cast to Unit.
 * SubscribeAction and UnsubscribeAction capture the same set of values for the same podcast.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PodcastModel;
import com.brirevio.api.model.Podcast;

import kotlin.Unit;

import java.util.ArrayList;

final class SubscriptionMainAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    SubscriptionMainAction(Podcast podcast, PodcastModel podcastFragmentModel, int index,
            ArrayList podcastItemViewModels, kotlin.jvm.functions.Function1 isPodcastSubscibed, kotlin.jvm.functions.Function1 actionClick,
            kotlin.jvm.functions.Function2 subscribeActionClick, kotlin.jvm.functions.Function2 unsubscribeActionClick, Card card, Integer pageIndex,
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
    public final Unit invoke() {
        return (Unit) this.mainActionClick.invoke(this.podcast);
    }

    final Podcast podcast;
    final PodcastModel podcastModel;
    final int position;
    final ArrayList items;
    final kotlin.jvm.functions.Function1 isPodcastSubscibed;
    final kotlin.jvm.functions.Function1 mainActionClick;
    final kotlin.jvm.functions.Function2 subscribeActionClick;
    final kotlin.jvm.functions.Function2 unsubscribeActionClick;
    final Card card;
    final Integer pageIndex;
    final PageModule pageModule;
    final String title;
    final int pageModuleIndex;
    final PageModule.PodcastList podcastList;
}
