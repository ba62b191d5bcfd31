/*
 * Play handler for each ClipCard made by ModuleItemMapper.buildClipsList. invoke runs
 * performClick, which calls playAction.invoke with the episode's partner id, the card's index, the
 * shared id list and the playback state.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.util.GlideImageLoader;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class ClipCardPlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ClipCardPlayAction(RoomEpisodeEntity episode, int position, ArrayList ids, List items,
            GlideImageLoader.Factory glideAssetFactory, kotlin.jvm.functions.Function4 playAction, kotlin.jvm.functions.Function0 pauseAction,
            kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card) {
        super(0);
        this.episode = episode;
        this.position = position;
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
        // The partner id is sent for every playback state; the episodeStartOffset choice made by
        // the carousel row actions does not apply here.
        this.playAction.invoke(this.episode.getPartnerId(), this.position, this.ids, this.episode.getSourceType());
    }

    final RoomEpisodeEntity episode;
    final int position;
    /**
     * ids is the builder's clipIds list, which holds the episode id of every input entry in order,
     * so index n refers to its nth element.
     */
    final ArrayList ids;
    final List items;
    final GlideImageLoader.Factory glideAssetFactory;
    final kotlin.jvm.functions.Function4 playAction;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final PodcastDownloadManager podcastDownloadManager;
    final Card card;
}
