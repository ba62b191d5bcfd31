/*
 * Turns a station-details response into the ordered list of BaseListItem cards that a station
 * screen shows. buildStationItems walks the station's module nodes in order and, for each module
 * type, calls one private add* helper or one of the two builders held in fields. Each helper adds
 * a header card through addModuleHeader plus content cards to one shared list, then returns that
 * same list. Click behaviour arrives as Kotlin function objects and is wrapped in closures that
 * capture the module node and station, so nothing runs until a card is tapped.
 * buildCurrentlyPlayingItem picks the now-playing card from media-session metadata, a recent
 * event, a current event or a fallback.
 */
package com.brirevio.model;

import android.support.v4.media.MediaMetadataCompat;

import com.brirevio.R;
import com.brirevio.api.metadata.models.CurrentEvent;
import com.brirevio.api.metadata.models.RecentEvent;
import com.brirevio.api.metadata.models.RecentlyPlayedData;
import com.brirevio.clip.Clip;
import com.brirevio.clip.PodcastModel;
import com.brirevio.event.StationNodeState;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.StationDetailsQuery.AllStationPodcasts;
import com.brirevio.StationDetailsQuery.AllStationPodcastsNode;
import com.brirevio.StationDetailsQuery.Playlist;
import com.brirevio.StationDetailsQuery.PlaylistClip;
import com.brirevio.StationDetailsQuery.PlaylistClips;
import com.brirevio.StationDetailsQuery.PlaylistClipsNode;
import com.brirevio.StationDetailsQuery.PlaylistNode;
import com.brirevio.StationDetailsQuery.Schedule;
import com.brirevio.StationDetailsQuery.ScheduleNode;
import com.brirevio.StationDetailsQuery.Shows;
import com.brirevio.StationDetailsQuery.StationCustomModuleNode;
import com.brirevio.StationDetailsQuery.StationDetails;
import com.brirevio.StationDetailsQuery;
import com.brirevio.StationDetailsQuery.StationModuleNode;
import com.brirevio.StationDetailsQuery.StationModules;
import com.brirevio.StationDetailsQuery.StationPlaylist;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipItemViewModel;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.card.NodeCard;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;
import com.brirevio.ui.shared.adapter.card.PodcastListViewModel;
import com.brirevio.ui.shared.adapter.card.RecentEventCard;
import com.brirevio.ui.shared.adapter.card.SocialLinkItem;
import com.brirevio.ui.shared.adapter.card.TrackCardItem;
import com.brirevio.ui.shared.adapter.card.WebCard;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.ListItemCallback;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.ResourceImageAsset;
import com.brirevio.util.AppConstants.ContentType;
import com.brirevio.util.DefaultValues;
import com.brirevio.util.extensions.ExtensionsKt;
import com.brirevio.web.content.WebTitles;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Factory class for creating list items based on different types of data.
 */
public final class ListItemFactory {

  /**
   * Singleton instance with a private constructor and no members.
   */
  public static final Companion Companion = new Companion();

  /**
   * Used only for CHILD_STATIONS modules, through pageModuleItems.
   */
  private final HomeFeedBuilder stationModel;
  /**
   * Used only for RSS modules, through ModuleItemsBuilder.buildModuleItemsWithDefaults.
   */
  private final ModuleItemsBuilder rssModel;

  /**
   * @param stationModel the builder for child station module items
   * @param rssModel The builder for handling RSS feed content
   */
  public ListItemFactory(HomeFeedBuilder stationModel, ModuleItemsBuilder rssModel) {
    this.stationModel = stationModel;
    this.rssModel = rssModel;
  }

  /**
   * Uses a new {@link ModuleItemsBuilder} when bit 2 of {@code mask} is set.
   */
  public ListItemFactory(HomeFeedBuilder stationModel, ModuleItemsBuilder rssModel, int mask,
      DefaultConstructorMarker marker) {
    // Only bit 2 of mask is read and the marker is ignored. For example, mask 2 discards the
    // passed rssModel and uses a fresh ModuleItemsBuilder, while mask 0 keeps the passed one.
    this(stationModel, (mask & 2) != 0 ? new ModuleItemsBuilder() : rssModel);
  }

  /**
   * Nulls every argument whose bit is set in mask, then delegates: 2 clears stationName, 4 clears
   * recentEvent, 8 clears compat and 16 clears currentEvent. stationId and appStringUtils always
   * pass through unchanged. For example, mask 16, as used by addRecentlyPlayedItems, keeps name,
   * event and metadata but drops currentEvent, so the current-event branch cannot be chosen.
   */
  public static TrackCardItem buildCurrentlyPlayingItemWithDefaults(
      ListItemFactory listItemFactory, Integer stationId, String stationName, RecentEvent recentEvent,
      MediaMetadataCompat compat, CurrentEvent currentEvent,
      RecentEventFormatter appStringUtils, int mask, Object marker) {
    if ((mask & 2) != 0) {
      stationName = null;
    }
    if ((mask & 4) != 0) {
      recentEvent = null;
    }
    if ((mask & 8) != 0) {
      compat = null;
    }
    if ((mask & 16) != 0) {
      currentEvent = null;
    }
    return listItemFactory
        .buildCurrentlyPlayingItem(stationId, stationName, recentEvent, compat, currentEvent,
            appStringUtils);
  }

  /**
   * Appends a header plus one SocialLinkItem for each non-null custom node. listSize only decides
   * the header's view-more flag; every non-null node still becomes an item.
   */
  private List<BaseListItem> addCustomModuleItems(List<BaseListItem> list,
      final StationModuleNode stationModuleNode, Function0<Unit> viewMoreClick,
      final StationsPayload.Station station,
      final Function4<? super StationModuleNode, ? super StationsPayload.Station, ? super String, ? super String, Unit> customModuleContentAction,
      int listSize) {
    List<StationCustomModuleNode> nodes = stationModuleNode.getStationCustomModule().getNodes();
    // An empty node list is treated like a missing one, so such a module adds no header and no
    // items.
    if (!(!nodes.isEmpty())) {
      nodes = null;
    }
    if (nodes != null) {
      // The header goes at the current end of the list, which puts it before this module's link
      // items. With listSize 5 and 7 nodes the view-more flag is true; null entries count toward
      // this size.
      addModuleHeader(
          list,
          stationModuleNode,
          viewMoreClick,
          list.size(),
          nodes.size() > listSize);
      for (final StationCustomModuleNode node : CollectionsKt.filterNotNull(nodes)) {
        final String url = node.getUrl();
        // A node without a URL gets no tap action. With a URL, a tap sends the module, station,
        // URL and label, with a null label replaced by an empty string.
        Function0<Unit> needTo = url != null ?
            new Function0<Unit>() {
              @Override
              public Unit invoke() {
                String label = node.getLabel();
                customModuleContentAction.invoke(stationModuleNode, station, url,
                    label == null ? "" : label);
                return Unit.INSTANCE;
              }
            } : null;
        list.add(new SocialLinkItem(node, needTo, stationModuleNode.getModuleType(), null, 8, null));
      }
    }
    return list;
  }

  /**
   * Flattens the clips of every playlist in the station playlist, then adds a header and at most
   * amount clip items. The list comes back unchanged when there is no playlist or the playlist has
   * no nodes.
   */
  private List<BaseListItem> addPlaylistItems(List<BaseListItem> list, final String contentType,
      StationPlaylist stationPlaylist, final StationModuleNode item,
      final StationsPayload.Station station,
      final Function6<? super StationModuleNode, ? super StationsPayload.Station, ? super List<Integer>, ? super Integer, ? super ContentType, ? super String, Unit> playlistModuleLambda,
      Function0<Unit> viewMoreClick, int amount) {
    if (stationPlaylist != null) {
      Collection<PlaylistNode> playlistNodes = stationPlaylist.getNodes();
      if (playlistNodes != null && !playlistNodes.isEmpty()) {
        List<Clip> stationClipList = new ArrayList<>();
        // A null at any level (node, playlist, clip collection, clip node, clip, fragments or
        // clip) skips only that entry, so a partly filled response still yields its valid clips.
        for (PlaylistNode playlistNode : stationPlaylist.getNodes()) {
          if (playlistNode != null) {
            Playlist playlist = playlistNode.getPlaylist();
            if (playlist != null) {
              PlaylistClips playlistClips = playlist.getPlaylistClips();
              if (playlistClips != null) {
                Iterable<PlaylistClipsNode> playlistClipArray = playlistClips.getNodes();
                if (playlistClipArray != null) {
                  for (PlaylistClipsNode clipsNode : playlistClipArray) {
                    if (clipsNode != null) {
                      PlaylistClip playlistClip = clipsNode.getPlaylistClip();
                      if (playlistClip != null) {
                        PlaylistClip.Fragments fragments = playlistClip.getFragments();
                        if (fragments != null) {
                          Clip clip = fragments.getClip();
                          if (clip != null) {
                            stationClipList.add(clip);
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
        // The view-more flag compares all collected clips with amount. For example, 8 clips with
        // amount 5 shows the link and adds 5 items; 3 clips add all 3 and no link.
        addModuleHeader(list, item, viewMoreClick, list.size(), stationClipList.size() > amount);
        // Shared by every clip item, so each click passes the ids of all shown clips
        final List<Integer> playItemIds = new ArrayList<>();
        // Takes the first amount clips in flattened order; Math.min keeps the end index in range
        // when there are fewer clips.
        List<Clip> playItems = stationClipList.subList(0, Math.min(amount, stationClipList.size()));
        int index = 0;
        for (Clip next : playItems) {
          // Each closure captures its own copy of the clip's index within the shown clips, so
          // tapping the third clip reports position 2.
          final int position = index;
          index++;
          // The closures read playItemIds only when tapped, after the loop has filled it, so every
          // tap gets the ids in display order.
          playItemIds.add(Integer.valueOf(next.getId()));
          Function0<Unit> clipClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
              playlistModuleLambda
                  .invoke(item, station, playItemIds, Integer.valueOf(position), ContentType.ON_DEMAND, contentType);
              return Unit.INSTANCE;
            }
          };
          list.add(new ClipItemViewModel(next, clipClick, null));
        }
        return list;
      }
    }
    return list;
  }

  /**
   * Gathers the non-null podcasts, turns each titled one into a PodcastItemViewModel, and appends
   * them all inside one PodcastListViewModel after the header. The header is added whenever the
   * node collection is non-empty and never offers view more. The list card is added only when at
   * least one item was built.
   */
  private List<BaseListItem> addPodcastItems(List<BaseListItem> list,
      AllStationPodcasts allStationPodcasts, RoomRadioDatabase roomRadioDatabase,
      final StationModuleNode stationModuleNode, final StationsPayload.Station station,
      final Function4<? super StationModuleNode, ? super StationsPayload.Station, ? super Podcast, ? super String, Unit> podcastModuleLambda,
      Function0<Unit> viewMoreClick, final Function1<? super Podcast, Unit> subscribeAction,
      final Function1<? super Podcast, Unit> unsubscribeAction) {
    List<PodcastItemViewModel> cardItems = new ArrayList<>();
    if (allStationPodcasts != null) {
      Collection<AllStationPodcastsNode> allStationPodcastsNode = allStationPodcasts.getNodes();
      if (!(allStationPodcastsNode == null || allStationPodcastsNode.isEmpty())) {
        addModuleHeader(list, stationModuleNode, viewMoreClick, list.size(), false);
        List<PodcastModel> podcastItems = new ArrayList<>();
        for (AllStationPodcastsNode podcastsNode : allStationPodcasts.getNodes()) {
          AllStationPodcastsNode.Fragments fragments;
          PodcastModel podcast;
          // A null node or null fragments count as no podcast and are dropped.
          if (podcastsNode != null && (fragments = podcastsNode.getFragments()) != null) {
            podcast = fragments.getPodcast();
          } else {
            podcast = null;
          }
          if (podcast != null) {
            podcastItems.add(podcast);
          }
        }
        for (final PodcastModel podcastItem : podcastItems) {
          String podcastTitle = podcastItem.getTitle();
          // Podcasts without a title produce no card.
          if (podcastTitle != null) {
            int podcastId = podcastItem.getId();
            String podcastImage = podcastItem.getImage();
            // Subscription state is computed once, while the list is built, by looking up the
            // podcast id in podcastDao; any non-null result means subscribed.
            boolean isSubscribed = roomRadioDatabase.podcastDao().getById(podcastItem.getId()) != null;
            Function0<Unit> needTo = new Function0<Unit>() {
              @Override
              public Unit invoke() {
                // Each tap wraps the captured model in a new Podcast and passes "Home" as the last
                // argument.
                podcastModuleLambda.invoke(stationModuleNode, station, new Podcast(podcastItem), "Home");
                return Unit.INSTANCE;
              }
            };
            // Both subscribe and unsubscribe closures ignore their view-model argument and forward
            // a new Podcast built from the captured model.
            Function1<PodcastItemViewModel, Unit> subscribeClick = new Function1<PodcastItemViewModel, Unit>() {
              @Override
              public Unit invoke(PodcastItemViewModel podcastItemViewModel) {
                subscribeAction.invoke(new Podcast(podcastItem));
                return Unit.INSTANCE;
              }
            };
            Function1<PodcastItemViewModel, Unit> unsubscribeClick = new Function1<PodcastItemViewModel, Unit>() {
              @Override
              public Unit invoke(PodcastItemViewModel podcastItemViewModel) {
                unsubscribeAction.invoke(new Podcast(podcastItem));
                return Unit.INSTANCE;
              }
            };
            cardItems.add(new PodcastItemViewModel(podcastId, podcastTitle, podcastImage, isSubscribed, needTo, subscribeClick, unsubscribeClick, null, null, null, null, null, null, null));
          }
        }
      }
    }
    if (!cardItems.isEmpty()) {
      // All podcast cards of the module go into this single list card rather than being added to
      // the list one by one.
      list.add(new PodcastListViewModel(cardItems, android.R.color.transparent, null));
    }
    return list;
  }

  /**
   * First builds a now-playing card from the metadata or the first recent event and inserts it at
   * the top of the whole list. It then adds up to maxItems recent-event cards, with a header
   * placed in front of them only if at least one card was added.
   */
  private List<BaseListItem> addRecentlyPlayedItems(List<BaseListItem> list,
      final StationModuleNode moduleFragment, MediaMetadataCompat mmd,
      final Integer stationId, String stationName, RecentlyPlayedData recentlyPlayedData,
      final String timezone, final StationsPayload.Station station,
      RecentEventFormatter recentEventFormatter,
      final Function5<? super StationModuleNode, ? super StationsPayload.Station, ? super Integer, ? super Boolean, ? super String, Unit> viewMoreLambda,
      int maxItems) {
    RecentlyPlayedData.Data recentData = recentlyPlayedData.getData();
    List<RecentEvent> recentEvents;
    RecentEvent firstEvent;
    if (recentData != null && (recentEvents = recentData.getRecentEvents()) != null) {
      firstEvent = CollectionsKt.firstOrNull(recentEvents);
    } else {
      firstEvent = null;
    }
    // Passes null for currentEvent and mask 16, so only the metadata, recent-event and fallback
    // branches of buildCurrentlyPlayingItem can apply.
    TrackCardItem buildCurrentlyPlayingItemWithDefaults = buildCurrentlyPlayingItemWithDefaults(this,
        stationId, stationName, firstEvent, mmd, null, recentEventFormatter, 16, null);
    if (buildCurrentlyPlayingItemWithDefaults != null) {
      // Inserted at index 0 of the shared list, not at the end, so this card sits above the cards
      // of earlier modules, including any description card.
      list.add(0, buildCurrentlyPlayingItemWithDefaults);
    }
    RecentlyPlayedData.Data recentData2 = recentlyPlayedData.getData();
    List<RecentEvent> allEvents;
    int contentSize;
    if (recentData2 != null && (allEvents = recentData2.getRecentEvents()) != null) {
      contentSize = allEvents.size();
    } else {
      contentSize = 0;
    }
    // For example, 12 events with maxItems 5 gives 5, and 3 events gives 3. No events, or missing
    // data, gives 0, and then only the now-playing card is added.
    int shownCount = Math.min(contentSize, maxItems);
    // The view-more tap passes -1 when stationId is null, and always passes FALSE along with the
    // timezone.
    Function0<Unit> needTo = new Function0<Unit>() {
      @Override
      public Unit invoke() {
        viewMoreLambda.invoke(moduleFragment, station,
            Integer.valueOf(stationId != null ? stationId.intValue() : -1), Boolean.FALSE, timezone);
        return Unit.INSTANCE;
      }
    };
    if (shownCount > 0) {
      // Remembered before any event card is added, so the header can later be inserted in front of
      // them at this index.
      int headerPosition = list.size();
      List<RecentEvent> shownEvents = new ArrayList<>();
      // The events are re-read for each position. Because shownCount never exceeds the size read
      // above, get(position) stays in range.
      for (int position = 0; position < shownCount; position++) {
        RecentlyPlayedData.Data eventData = recentlyPlayedData.getData();
        List<RecentEvent> eventList;
        RecentEvent event;
        if (eventData != null && (eventList = eventData.getRecentEvents()) != null) {
          event = eventList.get(position);
        } else {
          event = null;
        }
        shownEvents.add(event);
      }
      int addedCount = 0;
      int index = 0;
      for (RecentEvent recentEvent : shownEvents) {
        // An event is skipped when it is null, when there is no timezone, or when the formatter
        // returns a blank difference. index still advances, so index 0 always refers to the first
        // event of the data.
        String timeDiff = recentEvent != null && timezone != null ? recentEventFormatter.getRecentlyPlayedTime(recentEvent) : "";
        if (!StringsKt.isBlank(timeDiff)) {
          if (index == 0) {
            // The first event is skipped when it is the track shown as currently playing
            boolean sameAsCurrent = false;
            // Titles are lowercased and trimmed before comparing. For example, " Song A" and "song
            // a" match, so that first event is dropped as a duplicate of the now-playing card. A
            // null event title never matches, so the event is kept.
            String currentTitle = buildCurrentlyPlayingItemWithDefaults != null
                ? buildCurrentlyPlayingItemWithDefaults.getTitle() : null;
            if (currentTitle != null) {
              String normalizedCurrent = StringsKt.trim((CharSequence) currentTitle.toLowerCase()).toString();
              String eventTitle = recentEvent != null ? recentEvent.getTitle() : null;
              String normalizedEvent = eventTitle != null
                  ? StringsKt.trim((CharSequence) eventTitle.toLowerCase()).toString() : null;
              sameAsCurrent = normalizedCurrent.equals(normalizedEvent);
            }
            if (!sameAsCurrent && buildCurrentlyPlayingItemWithDefaults != null) {
              addedCount++;
              list.add(new RecentEventCard(recentEvent, timeDiff, null, null, null, 16, null));
            }
          } else {
            // Events after the first need a non-empty title to be shown.
            CharSequence title = recentEvent != null ? recentEvent.getTitle() : null;
            if (title != null && title.length() != 0) {
              addedCount++;
              list.add(new RecentEventCard(recentEvent, timeDiff, null, null, null, 16, null));
            }
          }
        }
        index++;
      }
      if (addedCount > 0) {
        // The view-more click and flag are set only when there are more events than maxItems. For
        // example, 7 events with maxItems 5 show the link; 4 events give a null click and false.
        addModuleHeader(list, moduleFragment, contentSize > maxItems ? needTo : null, headerPosition, contentSize > maxItems);
      }
      return list;
    }
    return list;
  }

  /**
   * Adds a header and then one NodeCard for every non-null schedule node. amount does not cap the
   * cards; it only decides whether the header offers view more.
   */
  private List<BaseListItem> addScheduleItems(List<BaseListItem> list, Schedule schedule,
      StationModuleNode moduleFragment, final Function0<Unit> viewMoreClick,
      int amount) {
    if (schedule != null) {
      Collection<ScheduleNode> scheduleNodes = schedule.getNodes();
      if (!(scheduleNodes == null || scheduleNodes.isEmpty())) {
        addModuleHeader(list, moduleFragment, viewMoreClick, list.size(), schedule.getNodes().size() > amount);
        for (ScheduleNode scheduleNode : schedule.getNodes()) {
          if (scheduleNode != null) {
            Shows shows = scheduleNode.getShows();
            // Only shows whose detail flag is set get a tap action, and that action runs the
            // module's viewMoreClick when one was given.
            Function0<Unit> showAction = shows != null && shows.getDetail() ? new Function0<Unit>() {
              @Override
              public Unit invoke() {
                if (viewMoreClick != null) {
                  viewMoreClick.invoke();
                }
                return Unit.INSTANCE;
              }
            } : null;
            Shows nodeShows = scheduleNode.getShows();
            String image = nodeShows != null ? nodeShows.getImage() : null;
            // The card's image comes from the node's shows and is null when there are none.
            NodeCard magazineNode = new NodeCard(scheduleNode, false, showAction == null ? null : () -> { showAction.invoke(); return Unit.INSTANCE; }, image, null, 16, null);
            list.add(magazineNode);
          }
        }
      }
    }
    return list;
  }

  /**
   * Inserts at position rather than appending. Callers pass list.size() to append, or an index
   * remembered earlier to place the header in front of cards already added. The header title is
   * the module's display name.
   */
  private final void addModuleHeader(List<BaseListItem> list, StationModuleNode moduleFragment,
      Function0<Unit> viewMoreClick, int position, boolean showViewMore) {
    list.add(position, new MessageCardItem(moduleFragment.getDisplayName(), null, viewMoreClick == null ? null : () -> { viewMoreClick.invoke(); return Unit.INSTANCE; }, 0, showViewMore, null, false, false, null, null, null, null, 4074, null));
  }

  /**
   * Always adds a header without the view-more flag. A tap action is attached only when the module
   * has a non-empty view-more URL. The content is a WebCard with the module's object text, or,
   * when that text is null, a MessageCard with an exclamation icon if titles holds the
   * empty-webview entry; otherwise only the header is added.
   */
  private List<BaseListItem> addIframeItems(List<BaseListItem> list,
      final StationModuleNode moduleFragment, HashMap<String, String> titles,
      final StationsPayload.Station station,
      final Function2<? super StationModuleNode, ? super StationsPayload.Station, Unit> webModuleContentAction) {
    Function0<Unit> viewMoreClick = null;
    CharSequence viewMoreUrl = moduleFragment.getViewMoreUrl();
    if (viewMoreUrl != null && viewMoreUrl.length() > 0) {
      viewMoreClick = new Function0<Unit>() {
        @Override
        public Unit invoke() {
          webModuleContentAction.invoke(moduleFragment, station);
          return Unit.INSTANCE;
        }
      };
    }
    addModuleHeader(list, moduleFragment, viewMoreClick, list.size(), false);
    String text = moduleFragment.getObjectText();
    if (text != null) {
      list.add(new WebCard(text, null, null, 4, null));
    } else {
      // The message text is looked up in the caller's titles map under the key that WebTitles
      // gives for an empty web view.
      String title = titles.get(WebTitles.Companion.INSTANCE.getEmptyWebviewTitle());
      if (title != null) {
        list.add(new MessageCard(title, R.drawable.ic_exclamation_icon, true));
      }
    }
    return list;
  }

  /**
   * Builds the full list of {@link BaseListItem}
   *
   * @param data the {@link StationDetailsQuery.Data} containing the full response
   * @param stationId the {@link StationsPayload.Station}, may be null
   * @param compat the nullable Android {@link MediaMetadataCompat} associated with this media session,
   * used to determine if there is data to display for "now playing"
   * @param recentlyPlayedViewMoreLambda the lambda to invoke when tapping view more for recently played content
   * @param rssItemMainAction the lambda to invoke when tapping an item in an RSS feed
   * @param playListModuleLambda the lambda to invoke when tapping an item from a playlist
   * @param podcastModuleLambda the lambda to invoke when tapping an item from a podcast feed
   * @param webModuleContentAction the lambda to invoke when tapping view more on a web module
   * @param rssLists the station lists based on RSS feeds
   * @param rssViewMoreLambda the lambda to invoke when tapping view more on an RSS Feed
   * @param rssFeedUrls the RSS feed URLs
   * @return a list of {@link BaseListItem} in the order of the station's modules
   */
  public final List<BaseListItem> buildStationItems(
      RecentEventFormatter appStringUtils,
      final StationsPayload.Station stationId,
      StationDetailsQuery.Data data,
      HashMap<String, String> titles,
      MediaMetadataCompat compat,
      RoomRadioDatabase roomRadioDatabase,
      List<StationsPayload.Station> stationChildren,
      RecentlyPlayedData recentlyPlayedData,
      Function5<? super StationModuleNode, ? super StationsPayload.Station, ? super Integer, ? super Boolean, ? super String, Unit> recentlyPlayedViewMoreLambda,
      final Function3<? super StationNodeState, ? super StationModuleNode, ? super StationsPayload.Station, Unit> lambda,
      Function6<? super String, ? super String, ? super String, ? super StationsPayload.Station, ? super List<FeedData>, ? super String, Unit> rssViewMoreLambda,
      Function4<? super StationModuleNode, ? super StationsPayload.Station, ? super String, ? super String, Unit> rssItemMainAction,
      Function6<? super StationModuleNode, ? super StationsPayload.Station, ? super List<Integer>, ? super Integer, ? super ContentType, ? super String, Unit> playListModuleLambda,
      Function4<? super StationModuleNode, ? super StationsPayload.Station, ? super Podcast, ? super String, Unit> podcastModuleLambda,
      Function2<? super StationModuleNode, ? super StationsPayload.Station, Unit> webModuleContentAction,
      Function4<? super StationModuleNode, ? super StationsPayload.Station, ? super String, ? super String, Unit> customModuleContentAction,
      HashMap<Integer, List<FeedData>> rssLists,
      Function1<? super Podcast, Unit> subscribeAction,
      Function1<? super Podcast, Unit> unsubscribeAction,
      HashMap<Integer, String> rssFeedUrls,
      ListItemCallback moduleActionCallback) {
    // This one list is threaded through every helper. Each helper mutates it and returns it, so
    // both the reassignments and the addAll calls below work on the same list.
    List<BaseListItem> items = new ArrayList<>();
    // Schedule, playlist and podcasts are read once for the whole station. Every module of the
    // same type therefore shows the same data; two PLAYLIST modules, for example, list the same
    // clips.
    StationDetails scheduleDetails = data.getStationDetails();
    Schedule schedule;
    if (scheduleDetails != null) {
      schedule = scheduleDetails.getSchedule();
    } else {
      schedule = null;
    }
    StationDetails playlistDetails = data.getStationDetails();
    StationPlaylist overviewPlaylistResponse;
    if (playlistDetails != null) {
      overviewPlaylistResponse = playlistDetails.getStationPlaylist();
    } else {
      overviewPlaylistResponse = null;
    }
    StationDetails podcastDetails = data.getStationDetails();
    AllStationPodcasts allPodcasts;
    if (podcastDetails != null) {
      allPodcasts = podcastDetails.getAllStationPodcasts();
    } else {
      allPodcasts = null;
    }

    // A digital station that has a description gets a description card before any module cards. A
    // later RECENTLY_PLAYED module still inserts its now-playing card above it.
    if (stationId != null && ExtensionsKt.isDigitalStation(stationId)) {
      String stationDescription = stationId.getDescription();
      if (stationDescription != null) {
        items.add(createDescriptionItem(stationDescription));
      }
    }

    StationDetails moduleDetails = data.getStationDetails();
    if (moduleDetails != null) {
      StationModules stationModules = moduleDetails.getStationModules();
      if (stationModules != null) {
        List<StationModuleNode> moduleList = stationModules.getNodes();
        if (moduleList != null) {
          // Null module nodes are dropped, and cards follow the order of the node list.
          for (final StationModuleNode moduleNode : CollectionsKt.filterNotNull(moduleList)) {
            // Pairs the station with this module; the view-more closure below captures it for this
            // module only.
            final StationNodeState stationModuleNode = new StationNodeState(stationId, moduleNode);
            // View more for a module, only invoked when there is a station
            Function0<Unit> viewMoreClick = new Function0<Unit>() {
              @Override
              public Unit invoke() {
                // The callback also needs the lambda itself, so a null lambda makes every view
                // more do nothing.
                if (stationId != null && lambda != null) {
                  lambda.invoke(stationModuleNode, moduleNode, stationId);
                }
                return Unit.INSTANCE;
              }
            };
            switch (moduleNode.getModuleType()) {
              case SCHEDULE:
                // Schedule, playlist, recently played and custom modules all use a limit of 5.
                items = addScheduleItems(items, schedule, moduleNode, viewMoreClick, 5);
                break;
              case PLAYLIST:
                // This label is handed back to playListModuleLambda on every clip tap of the
                // module.
                items = addPlaylistItems(items, "Station Details - " + moduleNode.getDisplayName(),
                    overviewPlaylistResponse, moduleNode, stationId, playListModuleLambda, viewMoreClick, 5);
                break;
              case RECENTLY_PLAYED:
                // When recentlyPlayedData is null the module is skipped entirely, including its
                // now-playing card.
                if (recentlyPlayedData != null) {
                  Integer id = stationId != null ? stationId.getStationId() : null;
                  String stationName = stationId != null ? stationId.getName() : null;
                  // The timezone comes from the station's market. When it is null, every recent
                  // event is skipped, because its time difference is left blank.
                  com.brirevio.clip.Station.Market market = data.getStationDetails().getFragments().getStation().getMarket();
                  items = addRecentlyPlayedItems(items, moduleNode, compat, id, stationName,
                      recentlyPlayedData, market != null ? market.getTimezone() : null, stationId,
                      appStringUtils, recentlyPlayedViewMoreLambda, 5);
                }
                break;
              case PODCASTS:
                items = addPodcastItems(items, allPodcasts, roomRadioDatabase, moduleNode, stationId,
                    podcastModuleLambda, viewMoreClick, subscribeAction, unsubscribeAction);
                break;
              case IFRAME:
                items = addIframeItems(items, moduleNode, titles, stationId, webModuleContentAction);
                break;
              case RSS:
                // RSS content is delegated to rssModel. The sort order is passed as a string and
                // the module type as its enum name.
                items.addAll(ModuleItemsBuilder.buildModuleItemsWithDefaults(rssModel, moduleNode.getId(),
                    moduleNode.getDisplayName(), String.valueOf(moduleNode.getSortOrder()),
                    moduleNode.getModuleType().name(), stationId, rssLists, rssFeedUrls, rssItemMainAction, 0,
                    true, rssViewMoreLambda, null, null, null, 14592, null));
                break;
              case CHILD_STATIONS:
                // Child-station modules are delegated to stationModel, together with the station's
                // children and the action callback.
                items.addAll(stationModel.pageModuleItems(null, moduleNode.getId(), moduleNode.getDisplayName(),
                    ModuleLayout.CHILD_STATIONS, null, stationChildren, moduleActionCallback, false, null));
                break;
              default:
                // Any module type not listed above is rendered as a custom module of link items.
                items = addCustomModuleItems(items, moduleNode, viewMoreClick, stationId,
                    customModuleContentAction, 5);
                break;
            }
          }
        }
      }
    }
    return items;
  }

  /**
   * @param stationId the id of the station, used to determine whether it is currently being played
   * @param stationName the name of the station, shown when no track information is available
   * @param recentEvent an optional {@link RecentEvent} used to obtain data in case there is no current
   * "station now playing"
   * @param compat an optional {@link MediaMetadataCompat} object used to determine if there is a current station
   * playing, used for displaying the album art, artist name and track title
   * @param currentEvent an optional {@link CurrentEvent}, used if there is no {@link MediaMetadataCompat} item but there
   * is something "currently playing"
   * @param appStringUtils a utility class to get string resources
   */
  public final TrackCardItem buildCurrentlyPlayingItem(
      Integer stationId,
      String stationName,
      RecentEvent recentEvent,
      MediaMetadataCompat compat,
      CurrentEvent currentEvent,
      RecentEventFormatter appStringUtils) {
    // Compares the station id as a decimal string with the session's MEDIA_ID. Objects.equals
    // treats two nulls as equal: with a null stationId and no metadata this is true, so the
    // fallback becomes the now-playing text rather than the press-play text.
    boolean isAndroidCurrentSlug = Objects.equals(
        stationId != null ? String.valueOf(stationId.intValue()) : null,
        compat != null ? compat.getString("android.media.metadata.MEDIA_ID") : null);
    String artUrl = "";
    TrackCardItem item;
    // Branches are tried in this order: metadata for this station, then the recent event, then a
    // current event of the same station, then a generic now-playing card, and finally the
    // press-play card.
    if (compat != null && isAndroidCurrentSlug) {
      String label = appStringUtils.getStringById(R.string.track_currently_playing_text);
      CharSequence titleText = compat.getText(MediaMetadataCompat.METADATA_KEY_TITLE);
      String title = titleText != null ? titleText.toString() : "";
      CharSequence artistText = compat.getText(MediaMetadataCompat.METADATA_KEY_ARTIST);
      // The artist falls back to the display subtitle, and to an empty string when both are null.
      String artist = artistText != null
          ? artistText.toString() : compat.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
      CharSequence artText = compat.getText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
      // The art URI replaces artUrl only when present; otherwise the loader keeps artUrl's initial
      // value.
      if (artText != null) {
        artUrl = artText.toString();
      }
      item = new TrackCardItem(label, title, artist != null ? artist : "",
          new GlideImageLoader(artUrl, 0, 2, null), null, 16, null);
    } else if (recentEvent != null) {
      item = new TrackCardItem(
          appStringUtils.getStringById(R.string.track_currently_playing_text),
          recentEvent.getTitle(),
          recentEvent.getArtist(),
          new GlideImageLoader(recentEvent.getImageUrl(), 0, 2, null), null, 16, null);
    } else if (currentEvent != null && Objects.equals(currentEvent.getStationId(), stationId)) {
      item = new TrackCardItem(
          appStringUtils.getStringById(R.string.track_currently_playing_text),
          currentEvent.getTitle(),
          currentEvent.getArtist(),
          new GlideImageLoader(currentEvent.getImageUrl(), 0, 2, null), null, 16, null);
    } else if (isAndroidCurrentSlug) {
      item = new TrackCardItem(
          stationName != null ? stationName : "",
          appStringUtils.getStringById(R.string.station_now_playing_text),
          "",
          new ResourceImageAsset(R.drawable.music_avatar_default, 0, 2, null), null, 16, null);
    } else {
      // When stationName is null the label falls back to artUrl, which at this point still holds
      // its initial value.
      item = new TrackCardItem(
          stationName != null ? stationName : artUrl,
          appStringUtils.getStringById(R.string.press_play_to_listen_text),
          "",
          new ResourceImageAsset(R.drawable.music_avatar_default, 0, 2, null), null, 16, null);
    }
    return item;
  }

  /**
   * @param description the description that will be displayed in the view
   * @return a MessageCardItem which shows the string
   */
  public final BaseListItem createDescriptionItem(String description) {
    // The description card uses the default title, has no tap action and never offers view more.
    return new MessageCardItem(DefaultValues.getDefaultTitle(), description, null, 0, false, null, false,
        false, null, null, null, null, 4092, null);
  }

  public static final class Companion {
    private Companion() {}
  }
}
