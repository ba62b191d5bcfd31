/*
 * Info handler for each DownloadableClipItem in ModuleItemMapper.buildEpisodeCarousel: invoke runs
 * performClick, which passes the captured episode to infoAction. It is built with the same context
 * as EpisodePlayInRowAction, except the position.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class EpisodeDetailAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    EpisodeDetailAction(RoomEpisodeEntity episode, ModuleItemMapper mapper, List podcasts, kotlin.jvm.functions.Function4 playAction,
            ArrayList ids, kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager,
            Card card, Integer pageIndex, PageModule pageModule, String podcastTitle, int pageModuleIndex,
            List nodes) {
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
        this.pageModule = pageModule;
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
        // No start-offset choice happens here; the callback receives the RoomEpisodeEntity itself
        // rather than an id or a position.
        this.infoAction.invoke(this.episode);
    }

    final RoomEpisodeEntity episode;
    /**
     * mapper is the ModuleItemMapper instance that built this item.
     */
    final ModuleItemMapper mapper;
    /**
     * podcasts is the builder's result list and nodes is the displayed slice of episodes, both the
     * live lists from that call.
     */
    final List podcasts;
    final kotlin.jvm.functions.Function4 playAction;
    final ArrayList ids;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final PodcastDownloadManager podcastDownloadManager;
    final Card card;
    final Integer pageIndex;
    final PageModule pageModule;
    final String podcastTitle;
    final int pageModuleIndex;
    final List nodes;
}
