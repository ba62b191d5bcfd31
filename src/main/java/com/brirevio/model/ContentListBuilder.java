/*
 * Turns a show-details query result into the flat list of cards for the show screen: a
 * podcast-episode section followed by an audio-clip section. buildItems calls the two private
 * builders in that order and joins their results. Each builder walks the nested, nullable query
 * graph, skips any missing level, and emits a header card plus one clip card per clip found. Each
 * clip card gets three callbacks. One posts a playback event on the shared event bus, one asks the
 * view to stop playback, and one asks the view to open a dialog for that clip.
 */
package com.brirevio.model;

import com.brirevio.R;
import com.brirevio.ShowDetailsQuery;
import com.brirevio.clip.Clip;
import com.brirevio.clip.ShowFragment;
import com.brirevio.event.ClipPlaybackEvent;
import com.brirevio.event.EventBus;
import com.brirevio.showdetails.ShowDetailsView;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItem2;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.util.AppConstants;
import com.brirevio.util.RecentEventFormatter;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-build state, so one instance can build lists for any number of query results; all
 * list state lives in locals of each call.
 */
public final class ContentListBuilder {
    /**
     * Receives the ClipPlaybackEvent posted when a clip card's play callback runs; nothing is
     * posted while the list is being built.
     */
    private final EventBus rxEventBus;
    /**
     * Resolves the header strings; buildItems passes this same instance down to both builders as
     * their string source.
     */
    private final RecentEventFormatter appStringUtils;

    public ContentListBuilder(EventBus rxEventBus, RecentEventFormatter appStringUtils) {
        this.rxEventBus = rxEventBus;
        this.appStringUtils = appStringUtils;
    }

    /**
     * Emits nothing, not even a header, unless the show has at least one playlist node; the header
     * then comes first and clip cards follow in playlist order, then clip order within each
     * playlist.
     */
    private final List<BaseListItem> buildAudioClipItems(ShowDetailsQuery.Data data, ShowDetailsView view, int onAirStationId, String onAirStationName, RecentEventFormatter appStringUtils) {
        ArrayList<BaseListItem> items = new ArrayList<>();
        // Counts clip cards added so far across all playlists, so the list limit below caps the
        // whole section, not each playlist.
        int clipThreshold = 0;
        // One list shared by every play callback built in this call; callbacks read it when
        // clicked, so each sees the ids of all clips collected here, in the order they were added.
        ArrayList clipIds = new ArrayList();
        ShowDetailsQuery.Show show = data.getShow();
        if (show != null) {
            ShowDetailsQuery.Show.Fragments fragments = show.getFragments();
            if (fragments != null) {
                ShowFragment showFragment = fragments.getShow();
                if (showFragment != null) {
                    // A show with no playlist nodes is treated like a missing show, so the section
                    // is left empty.
                    ShowFragment playlistShow = !showFragment.getShowPlaylists().getNodes().isEmpty() ? showFragment : null;
                    if (playlistShow != null) {
                        String audioClips = appStringUtils.getStringById(R.string.audio_clips);
                        // The header is always the item at position 0 of this method's list, which
                        // the limit branch below relies on when it overwrites that position.
                        items.add(new MessageCardItem(audioClips, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
                        for (ShowFragment.ShowPlaylistNode showPlaylistNode : playlistShow.getShowPlaylists().getNodes()) {
                            if (showPlaylistNode != null) {
                                ShowFragment.Playlist playlist = showPlaylistNode.getPlaylist();
                                if (playlist != null) {
                                    ShowFragment.PlaylistClipConnection playlistClipConnection = playlist.getShowPlaylistClips();
                                    if (playlistClipConnection != null) {
                                        List<ShowFragment.PlaylistClipNode> playlistClipNodeList = playlistClipConnection.getNodes();
                                        if (playlistClipNodeList != null) {
                                            // Restarts at 0 for each playlist and counts from the
                                            // start of the current playlist's node list.
                                            int index = 0;
                                            for (ShowFragment.PlaylistClipNode playlistClipNode : playlistClipNodeList) {
                                                // The position advances for every node, including
                                                // null nodes and nodes without a clip, so it tracks
                                                // the node's place in the list rather than the
                                                // number of cards added.
                                                int nextIndex = index + 1;
                                                // Once more clips than the list limit were added, the header is replaced and the list ends here
                                                if (clipThreshold > AppConstants.INSTANCE.getListLimit10()) {
                                                    String limitHeader = appStringUtils.getStringById(R.string.audio_clips);
                                                    // Overwrites the header card built above; the clip
                                                    // cards already added are kept. As an example, if
                                                    // the limit were 10, the check fires on the node
                                                    // after the eleventh card, leaving the header plus
                                                    // 11 clip cards.
                                                    items.set(0, new MessageCardItem(limitHeader, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
                                                    return items;
                                                }
                                                if (playlistClipNode != null) {
                                                    ShowFragment.PlaylistClip playlistClip = playlistClipNode.getPlaylistClip();
                                                    if (playlistClip != null) {
                                                        ShowFragment.PlaylistClip.ClipFragments clipFragments = playlistClip.getFragments();
                                                        if (clipFragments != null) {
                                                            Clip clip = clipFragments.getClip();
                                                            if (clip != null) {
                                                                // Recorded before the card is built so that the id's
                                                                // place in the shared list is fixed when the
                                                                // callback captures it.
                                                                clipIds.add(Integer.valueOf(clip.getId()));
                                                                // This clip's place in the shared id list, which spans
                                                                // all playlists.
                                                                final int clipIndex = clipIds.size() - 1;
                                                                items.add(new ClipItem2(clip,
                                                                        () -> {
                                                                            // The title joins the show name and the station name
                                                                            // with " - ". The show fragment is read again from
                                                                            // data at click time rather than taken from the loop
                                                                            // variables.
                                                                            rxEventBus.post(new ClipPlaybackEvent(onAirStationId, clipIndex, clipIds, AppConstants.ContentType.SHOW.ordinal(), data.getShow().getFragments().getShow().getName() + " - " + onAirStationName, null, null, data.getShow().getFragments().getShow(), false, 352, null));
                                                                            return Unit.INSTANCE;
                                                                        },
                                                                        () -> {
                                                                            // The view may be null, in which case stop and
                                                                            // dialog clicks do nothing.
                                                                            ShowDetailsView showDetailsView = view;
                                                                            if (showDetailsView != null) {
                                                                                showDetailsView.stopPlayback();
                                                                            }
                                                                            return Unit.INSTANCE;
                                                                        },
                                                                        () -> {
                                                                            ShowDetailsView showDetailsView = view;
                                                                            if (showDetailsView != null) {
                                                                                showDetailsView.showClipDialog(clip);
                                                                            }
                                                                            return Unit.INSTANCE;
                                                                        }, null, 16, null));
                                                                // Counted only when a card was actually added,
                                                                // unlike index, which moves for every node.
                                                                ++clipThreshold;
                                                            }
                                                        }
                                                    }
                                                }
                                                index = nextIndex;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * Unlike the clip section, this one always starts with its header, even when the show has no
     * podcasts. itemSize and the local clipThreshold do not limit the number of episode cards, so
     * every episode found across all podcasts is emitted.
     */
    private final List<BaseListItem> buildEpisodeItems(ShowDetailsQuery.Data data, ShowDetailsView view, int onAirStationId, String onAirStationName, int itemSize, RecentEventFormatter appStringUtils) {
        ArrayList<BaseListItem> items = new ArrayList<>();
        int clipThreshold = 0;
        ArrayList clipIds = new ArrayList();
        ShowDetailsQuery.Show show = data.getShow();
        ShowFragment showFragment = null;
        ShowDetailsQuery.Show.Fragments fragments = show == null ? null : show.getFragments();
        if (fragments != null) {
            ShowFragment podcastShow = fragments.getShow();
            if (podcastShow != null) {
                // A show whose podcast list is empty leaves showFragment null, so the method
                // returns just the header.
                showFragment = !podcastShow.getShowPodcasts().getNodes().isEmpty() ? podcastShow : null;
            }
        }

        String podcastEpisodes = appStringUtils.getStringById(R.string.podcast_episodes);
        // Inserted at index 0 of the empty list, so it precedes every episode card.
        items.add(0, new MessageCardItem(podcastEpisodes, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
        if (showFragment != null) {
            ShowFragment.ShowPodcastConnection showPodcastConnection = showFragment.getShowPodcasts();
            if (showPodcastConnection != null) {
                List<ShowFragment.ShowPodcastNode> connectionNodes = showPodcastConnection.getNodes();
                if (connectionNodes != null) {
                    for (ShowFragment.ShowPodcastNode showPodcastNode : connectionNodes) {
                        if (showPodcastNode != null) {
                            ShowFragment.Podcast podcast = showPodcastNode.getPodcast();
                            if (podcast != null) {
                                ShowFragment.PodcastEpisodeConnection podcastEpisodeConnection = podcast.getPodcastEpisode();
                                if (podcastEpisodeConnection != null) {
                                    List<ShowFragment.EpisodeClipNode> episodeClipNodes = podcastEpisodeConnection.getNodes();
                                    if (episodeClipNodes != null) {
                                        // Resets for each podcast and counts from the start of
                                        // that podcast's episode nodes.
                                        int index = 0;
                                        for (ShowFragment.EpisodeClipNode episodeClipNode : episodeClipNodes) {
                                            int nextIndex = index + 1;
                                            if (episodeClipNode != null) {
                                                ShowFragment.EpisodeClip episodeClip = episodeClipNode.getEpisodeClip();
                                                if (episodeClip != null) {
                                                    ShowFragment.EpisodeClip.ClipFragments clipFragments = episodeClip.getFragments();
                                                    if (clipFragments != null) {
                                                        Clip clip = clipFragments.getClip();
                                                        if (clip != null) {
                                                            clipIds.add(Integer.valueOf(clip.getId()));
                                                            // This episode's place in the shared id list, which
                                                            // spans all podcasts.
                                                            final int episodeIndex = clipIds.size() - 1;
                                                            items.add(new ClipItem2(clip,
                                                                    () -> {
                                                                        EventBus eventBus = rxEventBus;
                                                                        int contentType = AppConstants.ContentType.SHOW.ordinal();
                                                                        StringBuilder sb = new StringBuilder();
                                                                        ShowDetailsQuery.Show currentShow = data.getShow();
                                                                        ShowDetailsQuery.Show.Fragments showFragments;
                                                                        ShowFragment namedShow;
                                                                        String showName;
                                                                        // Each level of the show is checked at click time,
                                                                        // so a missing level yields a null name instead of
                                                                        // an exception.
                                                                        if (currentShow != null && (showFragments = currentShow.getFragments()) != null && (namedShow = showFragments.getShow()) != null) {
                                                                            showName = namedShow.getName();
                                                                        } else {
                                                                            showName = null;
                                                                        }
                                                                        // StringBuilder.append with a null String appends
                                                                        // the text "null", so a missing show name gives a
                                                                        // title such as "null - " followed by the station
                                                                        // name.
                                                                        String title = sb.append(showName).append(" - ").append(onAirStationName).toString();
                                                                        ShowDetailsQuery.Show eventShowData = data.getShow();
                                                                        ShowDetailsQuery.Show.Fragments eventFragments;
                                                                        ShowFragment eventShow;
                                                                        // A missing fragments level gives a null show in the
                                                                        // event; the title above and this field are computed
                                                                        // separately from data.
                                                                        if (eventShowData != null && (eventFragments = eventShowData.getFragments()) != null) {
                                                                            eventShow = eventFragments.getShow();
                                                                        } else {
                                                                            eventShow = null;
                                                                        }
                                                                        // clipIds holds every episode id collected in this
                                                                        // build, across all podcasts, so the event carries
                                                                        // the whole episode queue plus this card's position.
                                                                        eventBus.post(new ClipPlaybackEvent(onAirStationId, episodeIndex, clipIds, contentType, title, null, null, eventShow, false, 352, null));
                                                                        return Unit.INSTANCE;
                                                                    },
                                                                    () -> {
                                                                        // Same null-view rule as the clip section: with no
                                                                        // view attached, the stop click does nothing.
                                                                        ShowDetailsView showDetailsView = view;
                                                                        if (showDetailsView != null) {
                                                                            showDetailsView.stopPlayback();
                                                                        }
                                                                        return Unit.INSTANCE;
                                                                    },
                                                                    () -> {
                                                                        ShowDetailsView showDetailsView = view;
                                                                        if (showDetailsView != null) {
                                                                            // The clip captured here is the one this card
                                                                            // displays, so the dialog always opens for that
                                                                            // card's own clip.
                                                                            showDetailsView.showClipDialog(clip);
                                                                        }
                                                                        return Unit.INSTANCE;
                                                                    }, null, 16, null));
                                                            ++clipThreshold;
                                                        }
                                                    }
                                                }
                                            }
                                            index = nextIndex;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * The source argument is what the builders use as the station name in every playback title,
     * and the same onAirStationId goes into every event.
     */
    public final List<BaseListItem> buildItems(ShowDetailsQuery.Data data, String source, ShowDetailsView view, int onAirStationId, int itemSize) {
        ArrayList<BaseListItem> items = new ArrayList<>();
        // Episodes come first, so the episode header is always the first item of the result, even
        // when the show has no podcasts.
        items.addAll(this.buildEpisodeItems(data, view, onAirStationId, source, itemSize, this.appStringUtils));
        // Appended after the episodes; when the show has no playlists this adds nothing, so the
        // result may end with the episode section alone.
        items.addAll(this.buildAudioClipItems(data, view, onAirStationId, source, this.appStringUtils));
        return items;
    }
}
