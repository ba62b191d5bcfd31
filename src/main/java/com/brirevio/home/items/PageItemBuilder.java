/*
 * Builds the rows of a page module's "view more" page (PageModuleFragment, through ItemListPresenter)
 * from the module that HomeModuleViewMoreQuery answers: one station row per station of a station
 * list, one clip card per clip of a clip list or of one playlist. Plays go out on the event bus as
 * the home page's sections post them; details, stop and clip info go to the page's view.
 */
package com.brirevio.home.items;

import com.brirevio.HomeModuleViewMoreQuery;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.clip.Clip;
import com.brirevio.clip.PodcastModel;
import com.brirevio.event.ClipPlaybackEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.PlaybackRequestEvent;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.navigation.PageNavigator;
import com.brirevio.pagemodule.view.PageModuleViewContract;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItem2;
import com.brirevio.ui.shared.adapter.card.StationItem2;
import com.brirevio.util.AppConstants;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class PageItemBuilder {
    private final PageModuleViewContract view;
    private final EventBus rxEventBus;

    public PageItemBuilder(PageModuleViewContract view, EventBus rxEventBus) {
        this.view = view;
        this.rxEventBus = rxEventBus;
    }

    /** One row per station of the module's station list; a play starts the list at the tapped row. */
    public final List<BaseListItem> buildStationItems(int pageId, HomeModuleViewMoreQuery.PageModuleById pageModule) {
        List<BaseListItem> items = new ArrayList<>();
        ArrayList<Integer> ids = new ArrayList<>();
        List<StationsPayload.Station> stations = new ArrayList<>();
        if (pageModule.getStationList() != null) {
            for (HomeModuleViewMoreQuery.Node node : pageModule.getStationList().getNodes()) {
                if (node == null) continue;
                StationsPayload.Station station = ExtensionsKt.toRest(node.getFragments().getStation());
                stations.add(station);
                if (station.getStationId() != null) ids.add(station.getStationId().intValue());
            }
        }
        String source = PageNavigator.instance.getCurrentPage();
        for (int i = 0; i < stations.size(); i++) {
            final StationsPayload.Station station = stations.get(i);
            final int index = i;
            items.add(new StationItem2(station,
                    () -> { view.onStationDetailClicked(new StationSourceEvent(station, source, null)); return Unit.INSTANCE; },
                    () -> { rxEventBus.post(new PlaybackRequestEvent(station, source, pageModule.getName(), index, ids, false)); return Unit.INSTANCE; },
                    () -> { view.stopPlayback(); return Unit.INSTANCE; },
                    null, pageId, pageModule.getName(), null, index, stations.size()));
        }
        return items;
    }

    /** The clips of the module's playlist whose id is playlistId. */
    public final List<BaseListItem> buildClipItemsById(HomeModuleViewMoreQuery.PageModuleById pageModule, int playlistId, String sourceLabel, int pageId) {
        List<Clip> clips = new ArrayList<>();
        if (pageModule.getPlaylist() != null) {
            for (HomeModuleViewMoreQuery.Node3 playlist : pageModule.getPlaylist().getNodes()) {
                if (playlist == null || playlist.getId() != playlistId || playlist.getClipsList() == null) continue;
                for (HomeModuleViewMoreQuery.Node4 node : playlist.getClipsList().getNodes()) {
                    if (node != null && node.getClipByClipId() != null) clips.add(node.getClipByClipId().getFragments().getClip());
                }
            }
        }
        return clipItems(clips, pageModule, sourceLabel);
    }

    /** The clips of the module's clip list. */
    public final List<BaseListItem> buildClipItems(String sourceLabel, HomeModuleViewMoreQuery.PageModuleById pageModule, int pageId) {
        List<Clip> clips = new ArrayList<>();
        if (pageModule.getClipList() != null) {
            for (HomeModuleViewMoreQuery.Node2 node : pageModule.getClipList().getNodes()) {
                if (node != null) clips.add(node.getFragments().getClip());
            }
        }
        return clipItems(clips, pageModule, sourceLabel);
    }

    /** A clip card for each clip; a play starts the clips at the tapped one, with the module's first podcast. */
    private List<BaseListItem> clipItems(List<Clip> clips, HomeModuleViewMoreQuery.PageModuleById pageModule, String sourceLabel) {
        PodcastModel podcastModel = null;
        if (pageModule.getPodcastList() != null && !pageModule.getPodcastList().getNodes().isEmpty()
                && pageModule.getPodcastList().getNodes().get(0) != null) {
            podcastModel = pageModule.getPodcastList().getNodes().get(0).getFragments().getPodcast();
        }
        final Podcast podcast = podcastModel == null ? null : new Podcast(podcastModel);
        final PodcastModel infoPodcast = podcastModel;
        ArrayList<Integer> clipIds = new ArrayList<>();
        for (Clip clip : clips) clipIds.add(clip.getId());
        List<BaseListItem> items = new ArrayList<>();
        for (int i = 0; i < clips.size(); i++) {
            final Clip clip = clips.get(i);
            final int index = i;
            items.add(new ClipItem2(clip,
                    () -> {
                        rxEventBus.post(new ClipPlaybackEvent(clip.getId(), index, clipIds, AppConstants.ContentType.ON_DEMAND.ordinal(),
                                sourceLabel, null, podcast, null, false));
                        return Unit.INSTANCE;
                    },
                    () -> { view.stopPlayback(); return Unit.INSTANCE; },
                    () -> { view.showClipDialog(clip, infoPodcast); return Unit.INSTANCE; },
                    null));
        }
        return items;
    }
}
