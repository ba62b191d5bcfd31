/*
 * Subscribe-button handler for ModuleItemMapper.buildSubscriptionCarouselWithListener. invoke
 * casts its single argument to PodcastItemViewModel and runs notifySubscriptionClick, which calls
 * the listener's onSubscribeClick with a Podcast and that view model.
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

final class SubscribeRowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    SubscribeRowAction(PodcastModel podcastModel, Podcast podcast, int position,
            ContentPageViewModelHelper.SubscriptionCallbacks subscriptionCallbacks, kotlin.jvm.functions.Function1 actionClick, Card card,
            Integer pageIndex, PageModule pageModule, String title, int pageModuleIndex,
            PageModule.PodcastList podcastList, ArrayList items) {
        super(1);
        this.podcastModel = podcastModel;
        this.podcast = podcast;
        this.position = position;
        // The constructor's subscriptionCallbacks argument is stored as
        // subscriptionActionListener, and actionClick is stored as mainActionClick.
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

    public final void notifySubscriptionClick(PodcastItemViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // A new Podcast is built from podcastModel on every click. The listener therefore receives
        // a different instance from the captured podcast field, and from the one given to
        // bindViewModel, each time.
        this.subscriptionActionListener.onSubscribe(new Podcast(this.podcastModel), viewModel);
    }

    @Override
    public Object invoke(Object item) {
        // An argument of any other type fails this cast with ClassCastException before the
        // listener is called.
        this.notifySubscriptionClick((PodcastItemViewModel) item);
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
