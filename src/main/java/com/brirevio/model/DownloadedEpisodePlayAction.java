/*
 * Play handler for a ClipCard in the downloaded-episodes module built by
 * ModuleItemMapper.buildDownloadedEpisodes. invoke runs performClick, which calls playAction.invoke
 * with the episode's partner id, the card's position, the shared id list and the episode's
 * playback state.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.util.GlideImageLoader;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class DownloadedEpisodePlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    DownloadedEpisodePlayAction(RoomEpisodeEntity episode, int position, ArrayList ids, List items,
            GlideImageLoader.Factory glideAssetFactory, kotlin.jvm.functions.Function4 playAction, kotlin.jvm.functions.Function0 pauseAction,
            kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card, Integer pageIndex,
            String title, Integer pageModuleIndex, List nodes) {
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
        this.pageIndex = pageIndex;
        this.title = title;
        this.pageModuleIndex = pageModuleIndex;
        this.nodes = nodes;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
        // Unlike the carousel row actions, this always sends getPartnerId() first, whatever the
        // playback state; episodeStartOffset is not consulted.
        this.playAction.invoke(this.episode.getPartnerId(), this.position, this.ids, this.episode.getSourceType());
    }

    final RoomEpisodeEntity episode;
    final int position;
    /**
     * ids is the builder's clipIdList, already filled with the episode ids of all shown cards
     * before any click can happen. position indexes into it, so the third card passes position 2.
     */
    final ArrayList ids;
    final List items;
    final GlideImageLoader.Factory glideAssetFactory;
    final kotlin.jvm.functions.Function4 playAction;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final PodcastDownloadManager podcastDownloadManager;
    final Card card;
    final Integer pageIndex;
    final String title;
    final Integer pageModuleIndex;
    final List nodes;
}
