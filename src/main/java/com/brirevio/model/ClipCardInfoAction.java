/*
 * Info handler for each ClipCard made by ModuleItemMapper.buildClipsList: invoke runs
 * performClick, which hands the captured episode to infoAction. It mirrors ClipCardPlayAction but
 * carries no index.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.util.GlideImageLoader;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class ClipCardInfoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ClipCardInfoAction(RoomEpisodeEntity episode, ArrayList ids, List items,
            GlideImageLoader.Factory glideAssetFactory, kotlin.jvm.functions.Function4 playAction, kotlin.jvm.functions.Function0 pauseAction,
            kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card) {
        super(0);
        this.episode = episode;
        this.ids = ids;
        this.items = items;
        this.glideAssetFactory = glideAssetFactory;
        this.playAction = playAction;
        this.pauseAction = pauseAction;
        this.infoAction = infoAction;
        this.podcastDownloadManager = podcastDownloadManager;
        this.card = card;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
        // No position or id list is involved; the callback gets the very entity object the card
        // was built from.
        this.infoAction.invoke(this.episode);
    }

    final RoomEpisodeEntity episode;
    final ArrayList ids;
    /**
     * items is the builder's result list, the same list that holds this action's ClipCard.
     */
    final List items;
    final GlideImageLoader.Factory glideAssetFactory;
    final kotlin.jvm.functions.Function4 playAction;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final PodcastDownloadManager podcastDownloadManager;
    final Card card;
}
