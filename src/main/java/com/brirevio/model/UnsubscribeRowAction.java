/*
 * Unsubscribe-button handler for ModuleItemMapper.buildSubscriptionCarouselWithListener. invoke
 * casts the clicked entry's argument to PodcastItemViewModel and runs notifyUnsubscribeClick,
 * which calls the listener's onUnsubscribeClick.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PodcastModel;
import com.brirevio.api.model.Podcast;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;
import com.brirevio.ui.shared.events.ContentPageViewModelHelper;

import kotlin.Unit;

import java.util.ArrayList;

final class UnsubscribeRowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    UnsubscribeRowAction(PodcastModel podcastModel, Podcast podcast, int position,
            ContentPageViewModelHelper.SubscriptionCallbacks subscriptionCallbacks, kotlin.jvm.functions.Function1 actionClick, Card card,
            Integer pageIndex, PageModule pageModule, String title, int pageModuleIndex,
            PageModule.PodcastList podcastList, ArrayList items) {
        super(1);
        this.podcastModel = podcastModel;
        this.podcast = podcast;
        this.position = position;
        // subscriptionCallbacks becomes subscriptionActionListener and actionClick becomes
        // mainActionClick, matching the field names of the sibling row actions.
        this.subscriptionActionListener = subscriptionCallbacks;
        this.mainActionClick = actionClick;
        this.card = card;
        this.pageIndex = pageIndex;
        this.pageModule = pageModule;
        this.title = title;
        this.pageModuleIndex = pageModuleIndex;
        this.podcastList = podcastList;
        this.items = items;
    }

    public final void notifyUnsubscribeClick(PodcastItemViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // As in SubscribeRowAction, a fresh Podcast is made from podcastModel for each click, so
        // repeated clicks hand the listener distinct Podcast objects built from the same fragment.
        this.subscriptionActionListener.onUnsubscribe(new Podcast(this.podcastModel), viewModel);
    }

    @Override
    public Object invoke(Object item) {
        // The cast fails with ClassCastException for any argument that is not a
        // PodcastItemViewModel, so the listener is reached only with a view model or null.
        this.notifyUnsubscribeClick((PodcastItemViewModel) item);
        return Unit.INSTANCE;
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
