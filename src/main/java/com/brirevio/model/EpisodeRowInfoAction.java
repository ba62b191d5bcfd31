/*
 * Info handler for each item built by ModuleItemMapper.buildRecentlyPlayedClips: invoke runs
 * performClick, which passes the captured episode to infoAction. It carries the same context as
 * EpisodeRowPlayAction, except the position.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class EpisodeRowInfoAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    EpisodeRowInfoAction(RoomEpisodeEntity episode, ModuleItemMapper mapper, List podcasts, kotlin.jvm.functions.Function4 playAction,
            ArrayList ids, kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager,
            Card card, Integer pageIndex, String podcastTitle, Integer pageModuleIndex, List nodes) {
        super(0);
        this.episode = episode;
        this.mapper = mapper;
        this.podcasts = podcasts;
        this.playAction = playAction;
        this.ids = ids;
        this.pauseAction = pauseAction;
        this.infoAction = infoAction;
        this.podcastDownloadManager = podcastDownloadManager;
        this.card = card;
        this.pageIndex = pageIndex;
        this.podcastTitle = podcastTitle;
        this.pageModuleIndex = pageModuleIndex;
        this.nodes = nodes;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    public final void performClick() {
        // The callback gets the entity object the item was built from; no id lookup and no offset
        // choice happen here.
        this.infoAction.invoke(this.episode);
    }

    final RoomEpisodeEntity episode;
    final ModuleItemMapper mapper;
    /**
     * podcasts and nodes refer to the builder's result list and displayed slice, while pageIndex,
     * podcastTitle and pageModuleIndex repeat the module context given to the item.
     */
    final List podcasts;
    final kotlin.jvm.functions.Function4 playAction;
    final ArrayList ids;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final PodcastDownloadManager podcastDownloadManager;
    final Card card;
    final Integer pageIndex;
    final String podcastTitle;
    final Integer pageModuleIndex;
    final List nodes;
}
