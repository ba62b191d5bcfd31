/*
 * Unsubscribe-button handler for each podcast in ModuleItemMapper.buildSubscriptionCarousel.
 * invoke takes the clicked entry's view model, casts it to PodcastItemViewModel and runs
 * notifyUnsubscribe, which hands the podcast and that view model to unsubscribeActionClick. It
 * mirrors SubscribeAction field for field.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PodcastModel;
import com.brirevio.api.model.Podcast;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;

import kotlin.Unit;

import java.util.ArrayList;

final class UnsubscribeAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    UnsubscribeAction(Podcast podcast, PodcastModel podcastFragmentModel, int index, ArrayList podcastItemViewModels,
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

    public final void notifyUnsubscribe(PodcastItemViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        // The podcast is the instance created at build time and shared with this entry's main and
        // subscribe actions, so all three report the same object.
        this.unsubscribeActionClick.invoke(this.podcast, viewModel);
    }

    @Override
    public Object invoke(Object item) {
        // An argument that is not a PodcastItemViewModel fails this cast with ClassCastException
        // before unsubscribeActionClick is reached.
        this.notifyUnsubscribe((PodcastItemViewModel) item);
        return Unit.INSTANCE;
    }

    final Podcast podcast;
    final PodcastModel podcastModel;
    final int position;
    /**
     * items is the carousel's shared podcastItemViewModels list, the same one every action in this
     * carousel holds.
     */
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
