/*
 * Info handler for each DownloadableClipItem made by ModuleItemMapper.buildClipsRow: invoke runs
 * performClick, which hands the captured episode entity to infoAction.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class ClipInfoRowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ClipInfoRowAction(RoomEpisodeEntity episode, ArrayList ids, List items, kotlin.jvm.functions.Function4 playAction,
            kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card) {
        super(0);
        this.episode = episode;
        this.ids = ids;
        this.items = items;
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
        // Only the entity is sent; the index and id list that ClipPlayRowAction uses play no part
        // in info clicks.
        this.infoAction.invoke(this.episode);
    }

    final RoomEpisodeEntity episode;
    final ArrayList ids;
    /**
     * items is the builder's result list, the one that holds this row's item.
     */
    final List items;
    final kotlin.jvm.functions.Function4 playAction;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final PodcastDownloadManager podcastDownloadManager;
    final Card card;
}
