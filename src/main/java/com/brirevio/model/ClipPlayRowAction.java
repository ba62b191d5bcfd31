/*
 * Play handler for each DownloadableClipItem made by ModuleItemMapper.buildClipsRow. invoke runs
 * performClick, which calls playAction.invoke with the episode's partner id, the item's index, the
 * shared id list and the playback state.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class ClipPlayRowAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ClipPlayRowAction(RoomEpisodeEntity episode, int position, ArrayList ids, List items, kotlin.jvm.functions.Function4 playAction,
            kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card) {
        super(0);
        this.episode = episode;
        this.position = position;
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
        // The partner id is sent regardless of playback state, unlike EpisodeRowPlayAction, which
        // switches to the start offset for on-demand entries.
        this.playAction.invoke(this.episode.getPartnerId(), this.position, this.ids, this.episode.getSourceType());
    }

    final RoomEpisodeEntity episode;
    final int position;
    /**
     * ids holds the id of every episode in the row, in input order.
     */
    final ArrayList ids;
    final List items;
    final kotlin.jvm.functions.Function4 playAction;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final PodcastDownloadManager podcastDownloadManager;
    final Card card;
}
