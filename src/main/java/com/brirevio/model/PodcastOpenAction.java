/*
 * Click handler for each ImageCardItem2 built by ModuleItemMapper.buildPodcastListOrEmpty. invoke
 * passes the API Podcast to navigateAction and returns that result cast to Unit.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.api.model.Podcast;

import kotlin.Unit;

import java.util.List;

final class PodcastOpenAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    PodcastOpenAction(Podcast podcast, List items, kotlin.jvm.functions.Function1 navigateAction, Card card) {
        super(0);
        this.podcast = podcast;
        this.items = items;
        this.navigateAction = navigateAction;
        this.card = card;
    }

    @Override
    public final Unit invoke() {
        return (Unit) this.navigateAction.invoke(this.podcast);
    }

    final Podcast podcast;
    final List items;
    final kotlin.jvm.functions.Function1 navigateAction;
    final Card card;
}
