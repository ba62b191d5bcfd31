/*
 * Play handler for each item built by ModuleItemMapper.buildRecentlyPlayedClips. invoke runs
 * performClick, which calls playAction.invoke with the start value from resolveEpisodeOffset, the
 * item's position, the shared id list and the playback state.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class EpisodeRowPlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    EpisodeRowPlayAction(RoomEpisodeEntity episode, int position, ModuleItemMapper mapper, List podcasts,
            kotlin.jvm.functions.Function4 playAction, ArrayList ids, kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction,
            PodcastDownloadManager podcastDownloadManager, Card card, Integer pageIndex, String podcastTitle,
            Integer pageModuleIndex, List nodes) {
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
        // For a source type equal to the ON_DEMAND ordinal the clip's station id is sent, and
        // otherwise the partner id; any other entry with partner id 7 therefore passes 7.
        this.playAction.invoke(ModuleItemMapper.resolveEpisodeOffset(this.mapper, this.episode), this.position, this.ids,
                this.episode.getSourceType());
    }

    final RoomEpisodeEntity episode;
    final int position;
    final ModuleItemMapper mapper;
    final List podcasts;
    final kotlin.jvm.functions.Function4 playAction;
    /**
     * ids holds the ids of every recently played episode given to the builder, in input order, so
     * position n in the shown slice refers to element n.
     */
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
