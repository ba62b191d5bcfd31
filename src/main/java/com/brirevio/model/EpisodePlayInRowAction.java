/*
 * Play handler for each DownloadableClipItem in ModuleItemMapper.buildEpisodeCarousel. invoke runs
 * performClick, which calls playAction.invoke with a start value chosen by the mapper, the item's
 * position, the shared id list and the episode's playback state.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class EpisodePlayInRowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    EpisodePlayInRowAction(RoomEpisodeEntity episode, int position, ModuleItemMapper mapper, List podcasts,
            kotlin.jvm.functions.Function4 playAction, ArrayList ids, kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction,
            PodcastDownloadManager podcastDownloadManager, Card card, Integer pageIndex, PageModule pageModule,
            String podcastTitle, int pageModuleIndex, List nodes) {
        super(0);
        this.episode = episode;
        this.position = position;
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
        // The first argument goes through ModuleItemMapper.resolveEpisodeOffset: the clip's station
        // id when the entry's source type equals the ON_DEMAND ordinal (a station clip), and the
        // partner id otherwise.
        this.playAction.invoke(ModuleItemMapper.resolveEpisodeOffset(this.mapper, this.episode), this.position, this.ids,
                this.episode.getSourceType());
    }

    final RoomEpisodeEntity episode;
    final int position;
    final ModuleItemMapper mapper;
    final List podcasts;
    final kotlin.jvm.functions.Function4 playAction;
    /**
     * ids is the builder's clipIdList, filled with every input episode's id before any item was
     * made, so it also covers episodes beyond the displayed slice.
     */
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
