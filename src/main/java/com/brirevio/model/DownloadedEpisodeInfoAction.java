/*
 * Info handler for a downloaded-episode ClipCard: invoke runs performClick, which passes the
 * stored RoomEpisodeEntity to infoAction. It is created alongside DownloadedEpisodePlayAction with
 * the same context, except the card position.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.util.GlideImageLoader;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class DownloadedEpisodeInfoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    DownloadedEpisodeInfoAction(RoomEpisodeEntity episode, ArrayList ids, List items,
            GlideImageLoader.Factory glideAssetFactory, kotlin.jvm.functions.Function4 playAction, kotlin.jvm.functions.Function0 pauseAction,
            kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card, Integer pageIndex,
            String title, Integer pageModuleIndex, List nodes) {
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
        // The entity handed over is the same object the card was built from, not one looked up by
        // id.
        this.infoAction.invoke(this.episode);
    }

    final RoomEpisodeEntity episode;
    /**
     * ids, items and nodes refer to the builder's lists for this module: the shared id list, the
     * result list and the displayed slice.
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
