/*
 * Main-click handler for each podcast in ModuleItemMapper.buildSubscriptionCarouselWithListener.
 * invoke passes the captured Podcast to mainActionClick and returns the result cast to Unit. Main
 * clicks reach mainActionClick directly, while subscribe and unsubscribe clicks go through the
 * listener in the sibling row actions.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PodcastModel;
import com.brirevio.api.model.Podcast;
import com.brirevio.ui.shared.events.ContentPageViewModelHelper;

import kotlin.Unit;

import java.util.ArrayList;

final class SubscriptionMainRowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    SubscriptionMainRowAction(PodcastModel podcastModel, Podcast podcast, int position,
            ContentPageViewModelHelper.SubscriptionCallbacks subscriptionActionListener, kotlin.jvm.functions.Function1 mainActionClick,
            Card card, Integer pageIndex, PageModule pageModule, String title, int pageModuleIndex,
            PageModule.PodcastList podcastList, ArrayList items) {
        super(0);
        this.podcastModel = podcastModel;
        this.podcast = podcast;
        this.position = position;
        // subscriptionActionListener is the same SubscriptionCallbacks object the builder used for
        // isSubscribed and bindViewModel.
        this.subscriptionActionListener = subscriptionActionListener;
        this.mainActionClick = mainActionClick;
        this.card = card;
        this.pageIndex = pageIndex;
        this.pageModule = pageModule;
        this.title = title;
        this.pageModuleIndex = pageModuleIndex;
        this.podcastList = podcastList;
        // items is the builder's podcastItemViewModels list, shared by every action in the
        // carousel.
        this.items = items;
    }

    @Override
    public final Unit invoke() {
        return (Unit) this.mainActionClick.invoke(this.podcast);
    }

    final PodcastModel podcastModel;
    final Podcast podcast;
    final int position;
    final ContentPageViewModelHelper.SubscriptionCallbacks subscriptionActionListener;
    final kotlin.jvm.functions.Function1 mainActionClick;
    final Card card;
    final Integer pageIndex;
    final PageModule pageModule;
    final String title;
    final int pageModuleIndex;
    final PageModule.PodcastList podcastList;
    final ArrayList items;
}
