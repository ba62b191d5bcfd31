/*
 * Subscribe-button handler for each podcast in ModuleItemMapper.buildSubscriptionCarousel. invoke
 * takes one argument, casts it to PodcastItemViewModel and runs notifySubscribe, which forwards
 * the podcast and that view model to subscribeActionClick. The view model is supplied by the
 * caller at click time rather than captured here.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PodcastModel;
import com.brirevio.api.model.Podcast;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;

import kotlin.Unit;

import java.util.ArrayList;

final class SubscribeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    SubscribeAction(Podcast podcast, PodcastModel podcastFragmentModel, int index, ArrayList podcastItemViewModels,
            kotlin.jvm.functions.Function1 isPodcastSubscibed, kotlin.jvm.functions.Function1 actionClick, kotlin.jvm.functions.Function2 subscribeActionClick,
            kotlin.jvm.functions.Function2 unsubscribeActionClick, Card card, Integer pageIndex, PageModule pageModule, String title,
            int pageModuleIndex, PageModule.PodcastList podcastList) {
        super(1);
        this.podcast = podcast;
        this.podcastModel = podcastFragmentModel;
        this.position = index;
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

    public final void notifySubscribe(PodcastItemViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // The Podcast passed is the instance built when the carousel was made, shared with this
        // entry's main and unsubscribe actions.
        this.subscribeActionClick.invoke(this.podcast, viewModel);
    }

    @Override
    public Object invoke(Object item) {
        // Any argument that is not a PodcastItemViewModel makes this cast throw ClassCastException
        // before the callback runs.
        this.notifySubscribe((PodcastItemViewModel) item);
        return Unit.INSTANCE;
    }

    final Podcast podcast;
    final PodcastModel podcastModel;
    final int position;
    final ArrayList items;
    /**
     * isPodcastSubscibed is the same predicate the builder used to set the initial subscribed
     * flag.
     */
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
