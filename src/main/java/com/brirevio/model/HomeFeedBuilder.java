/*
 * Turns station, genre, market, search, schedule, audio and notification data into ordered lists
 * of BaseListItem rows for list screens. Each public builder filters its input, for example with
 * StationFilter.isActiveEntry, with favorites from AccountRepository, or by dropping missing names
 * and ids. It then may prepend a MessageCardItem header and wraps each row with a small action
 * object that holds the row's data and the caller's callbacks. Several builders hand one mutable
 * id list and one item list to every action of a section, so an action reads those lists as they
 * stand when tapped, after building has finished. homeItems chains the private section builders in
 * a fixed order, and the static Default methods null out card according to a mask before
 * delegating.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.PageQuery;
import com.brirevio.PageQueryFull;
import com.brirevio.R;
import com.brirevio.ScheduleViewMoreQuery;
import com.brirevio.registration.AccountRepository;
import com.brirevio.api.metadata.models.RecentEvent;
import com.brirevio.api.metadata.models.RecentlyPlayedData;
import com.brirevio.clip.Clip;
import com.brirevio.clip.MarketFragment;
import com.brirevio.clip.PageModule;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AnalyticsManager;
import com.brirevio.manager.AppPreferences;
import com.brirevio.manager.NotificationPrefs;
import com.brirevio.navigation.PageNavigator;
import com.brirevio.api.model.Genre;
import com.brirevio.api.model.Market;
import com.brirevio.api.response.StationsListPayload;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.room.entity.StationEntity;
import com.brirevio.repository.room.entity.StationMapperKt;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.ui.shared.adapter.card.ClipItemViewModel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.CheckableStationItem;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.card.NodeCard;
import com.brirevio.ui.shared.adapter.card.PlaceholderItemViewModel;
import com.brirevio.ui.shared.adapter.card.RecentEventCard;
import com.brirevio.ui.shared.adapter.card.SignInItemViewModel;
import com.brirevio.ui.shared.adapter.card.StationCard;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;
import com.brirevio.ui.shared.adapter.card.StationItem;
import com.brirevio.ui.shared.adapter.card.StationItem2;
import com.brirevio.ui.shared.adapter.card.StationItemViewModel;
import com.brirevio.ui.shared.adapter.card.StationListItem;
import com.brirevio.ui.shared.adapter.card.TextItem;
import com.brirevio.ui.shared.adapter.card.TitleItem;
import com.brirevio.ui.shared.search.SearchQueryResult;
import com.brirevio.util.AdHelper;
import com.brirevio.util.AppConstants;
import com.brirevio.util.ListItemCallback;
import com.brirevio.util.RecentEventFormatter;
import com.brirevio.util.StationFilter;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no fields, so every method builds a fresh list on each call and one instance can serve any
 * number of screens at once.
 */
public final class HomeFeedBuilder {
    /**
     * Builds a page module section: one header MessageCardItem, then one StationItem2 for each
     * active station node. A node is kept when it is non-null and StationFilter.isActiveEntry
     * accepts the REST model converted from its market fragment. The header's see-all flag is true
     * only for more than 1000 active nodes, so 1200 nodes give true and 40 give false.
     */
    public final ArrayList<BaseListItem> moduleItems(Integer pageId,
                                                     PageModule pageModule,
                                                     int sectionOrder,
                                                     final kotlin.jvm.functions.Function0<Unit> headerAction,
                                                     final kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> mainAction,
                                                     final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction,
                                                     final kotlin.jvm.functions.Function0 pauseAction,
                                                     Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainAction, "mainAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        // Filled during the row loop below and handed by reference to every ModuleMainAction and
        // ModulePlayAction, so an action built for the first row still sees every id once the loop
        // has finished. Stations without an id add nothing here, so this list can be shorter than
        // moduleSources.
        final ArrayList ids = new ArrayList();
        ArrayList<BaseListItem> items = new ArrayList<>();

        final String sectionTitle = pageModule.getName();
        final Iterable<PageModule.StationNode> stationNodes = pageModule.getStationList().getNodes();
        List<PageModule.StationNode> activeNodes = new ArrayList<>();
        Iterator<PageModule.StationNode> stationNodeIterator = stationNodes.iterator();
        while (stationNodeIterator.hasNext()) {
            PageModule.StationNode stationNode = stationNodeIterator.next();
            boolean stationMatches;
            // A null node counts as inactive and never reaches activeNodes.
            if (stationNode != null) {
                stationMatches = StationFilter.INSTANCE.isActiveEntry(ExtensionsKt.toRest(stationNode.getFragments().getStation()));
            } else {
                stationMatches = false;
            }
            if (stationMatches) {
                activeNodes.add(stationNode);
            }
        }

        int count = activeNodes.size();
        boolean seeAll = count > 1000;
        // The header is added before any station row and even when no node is active, so the
        // returned list always holds at least this one item. headerAction is attached only here.
        items.add(new MessageCardItem(sectionTitle, null, headerAction, 0, seeAll, null, false, false, null, null, null, null, 4074, null));
        // moduleSources is a subList view over activeNodes. It runs from 0 to the bound that
        // kotlin.ranges.RangesKt.coerceAtMost returns for 1000 and the active count. The same view is given to every action
        // as its playable node list, and its size is passed to each row as the section total.
        List<PageModule.StationNode> moduleSources = activeNodes.subList(0, kotlin.ranges.RangesKt.coerceAtMost(1000, activeNodes.size()));
        int index = 0;
        // index counts rows within moduleSources, not positions in items. Because the header sits
        // at position 0 of items, the row with index 0 ends up at position 1 and the row with
        // index 4 at position 5.
        for (Iterator<PageModule.StationNode> nodeIterator = moduleSources.iterator(); nodeIterator.hasNext(); ++index) {
            PageModule.StationNode stationNode = nodeIterator.next();
            if (stationNode != null) {
                // Uses the same market fragment conversion as the filter above, so the station
                // shown is the one that passed StationFilter.
                StationsPayload.Station station = ExtensionsKt.toRest(stationNode.getFragments().getStation());
                Number stationId = station.getStationId();
                if (stationId != null) {
                    ids.add(Integer.valueOf(stationId.intValue()));
                }
                // Each row gets two actions built from identical arguments. ModuleMainAction sends
                // the tap to mainAction with the station, and ModulePlayAction sends it to
                // playAction with station, index and ids. items is captured too, and since it is
                // the list being returned, the actions hold the finished section.
                items.add(new StationItem2(station,
                        new ModuleMainAction(station,
                                stationNode,
                                index,
                                moduleSources,
                                items,
                                sectionTitle,
                                headerAction,
                                ids,
                                mainAction,
                                playAction,
                                pauseAction,
                                card,
                                pageId,
                                sectionOrder),
                        new ModulePlayAction(station,
                                stationNode,
                                index,
                                moduleSources,
                                items,
                                sectionTitle,
                                headerAction,
                                ids,
                                mainAction,
                                playAction,
                                pauseAction,
                                card,
                                pageId,
                                sectionOrder),
                        pauseAction,
                        card,
                        pageId,
                        sectionTitle,
                        sectionOrder,
                        index,
                        moduleSources.size()));
            }
        }
        return items;
    }

    /**
     * Returns an empty list when no station is selected. Otherwise it returns a header read from
     * R.string.selected_station and one CheckableStationItem showing the station's own slogan,
     * whose ClearSelectionAction clears the stored selection.
     */
    public final List<BaseListItem> selectedStationItems(StationsPayload.Station selectedStation,
                                                         RecentEventFormatter appStringUtils,
                                                         EventBus rxEventBus,
                                                         AppPreferences sharedPrefsManager,
                                                         Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
        List<BaseListItem> items = new ArrayList<>();
        if (selectedStation != null) {
            items.add(new MessageCardItem(appStringUtils.getStringById(R.string.selected_station), null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
            // The items list given to ClearSelectionAction is the same list being returned, so the
            // action holds both rows.
            items.add(new CheckableStationItem(selectedStation, selectedStation.getSlogan(), new ClearSelectionAction(items, appStringUtils, sharedPrefsManager, rxEventBus, card), card));
        }
        return items;
    }

    /**
     * Drops results the user already has as favorites, checked by result id. The rest are mapped
     * through SearchQueryResult.toListItem, each with a SearchSelectAction. A single no-results
     * TextItem is returned when nothing remains, whether the input was empty or every result was a
     * favorite.
     */
    public final ArrayList<BaseListItem> searchResultItems(List<SearchQueryResult> data,
                                                           AccountRepository accountRepository,
                                                           HashMap<String, String> titles,
                                                           final kotlin.jvm.functions.Function1<? super Integer, Unit> favoriteAction) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titles, "titles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoriteAction, "favoriteAction");
        ArrayList<BaseListItem> items = new ArrayList<>();
        List<SearchQueryResult> visibleResults = new ArrayList<>();
        Iterator<SearchQueryResult> searchResultIterator = data.iterator();

        while (searchResultIterator.hasNext()) {
            SearchQueryResult result = searchResultIterator.next();
            if (!accountRepository.isFavorite(result.getId())) {
                visibleResults.add(result);
            }
        }

        // The value from kotlin.collections.CollectionsKt.collectionSizeOrDefault only sets this ArrayList's initial capacity, which does not
        // limit how many items it can take.
        Collection<BaseListItem> resultItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(visibleResults, 10));
        for (SearchQueryResult searchResult : visibleResults) {
            BaseListItem listItem = searchResult.toListItem(new SearchSelectAction(searchResult, favoriteAction));
            resultItems.add(listItem);
        }

        List stationItems = (List) resultItems;
        if (!stationItems.isEmpty()) {
            items.addAll(stationItems);
        } else {
            // The titles map is expected to hold error_title and error_subtitle. HashMap.get
            // returns null for a missing key, and that null goes straight into TextItem.
            items.add(new TextItem(titles.get("error_title"), titles.get("error_subtitle"), R.drawable.ic_no_search_results, 0, null, 24, null));
        }
        return items;
    }

    /**
     * Produces nothing unless categoryGroup is non-null and has a non-empty category list. It then
     * returns a header named after pageModule and one TitleItem per non-null category, each of
     * whose CategoryStationSelectAction hands that category's market id to clickAction.
     */
    public final List<BaseListItem> categoryStationItems(PageQueryFull.AllMarkets categoryGroup,
                                                         PageModule pageModule,
                                                         int sectionOrder,
                                                         Integer iconRes,
                                                         final kotlin.jvm.functions.Function1<? super Integer, Unit> clickAction,
                                                         Card card) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        String sectionTitle = pageModule.getName();
        ArrayList<BaseListItem> items = new ArrayList<>();

        if (categoryGroup != null && categoryGroup.getNodes() != null && !categoryGroup.getNodes().isEmpty()) {

            items.add(new MessageCardItem(sectionTitle, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));

            Iterable<PageQueryFull.Node2> categories = categoryGroup.getNodes();
            Iterator<PageQueryFull.Node2> categoryIterator = categories.iterator();
            int index = 0;
            while (categoryIterator.hasNext()) {
                PageQueryFull.Node2 categoryItem = categoryIterator.next();
                if (categoryItem != null) {
                    final MarketFragment marketFragment = categoryItem.getFragments().getMarket();
                    String name = marketFragment.getDisplayName();
                    // The display name wins. Without one, the row shows the last non-empty part of
                    // the market fragment's name, as RecentEventFormatter.getLastNonEmptyPart
                    // computes it.
                    String categoryName = name != null ? name : RecentEventFormatter.Companion.getLastNonEmptyPart(marketFragment.getName());

                    items.add(new TitleItem(categoryName,
                            new CategoryStationSelectAction(marketFragment,
                                    categoryItem,
                                    index,
                                    items,
                                    categoryGroup,
                                    pageModule,
                                    clickAction,
                                    card,
                                    iconRes,
                                    sectionOrder),
                            null,
                            null,
                            card,
                            iconRes,
                            ModuleLayout.ALL_MARKETS,
                            sectionTitle,
                            sectionOrder,
                            index,
                            categoryGroup.getNodes().size()));
                }
                // index advances for null entries too, so a row's index and the total passed to
                // TitleItem both refer to the full category list, nulls included. With categories
                // [A, null, B], B gets index 2 of a total of 3.
                index++;
            }
        }
        return items;
    }

    /**
     * Copies the rows from audioContentItems into a new ArrayList. On a tap, the callback receives
     * the content item's id list, the row index and sectionOrder.
     */
    public final List<BaseListItem> baseListItems(PageQuery.AudioViewMoreData audioViewMoreData,
                                                  int sectionOrder,
                                                  kotlin.jvm.functions.Function3<? super List<Integer>, ? super Integer, ? super Integer, Unit> callback,
                                                  Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioViewMoreData, "audioViewMoreData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "audioContentMainAction");

        ArrayList<BaseListItem> items = new ArrayList<>();
        items.addAll(audioContentItems(audioViewMoreData, sectionOrder, callback, card));
        return items;
    }

    /**
     * Builds one StationItem2 per active station, skipping nulls. Each station's id is appended
     * both to a local ids list and to the caller's stationIds, so a caller that reuses stationIds
     * sees it grow across calls.
     */
    public final ArrayList<BaseListItem> playableStationItems(List<StationsPayload.Station> data,
                                                      ArrayList<Integer> stationIds,
                                                      final kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> stationClickAction,
                                                      final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction,
                                                      final kotlin.jvm.functions.Function0<Unit> pauseAction,
                                                      Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationIds, "stationIdList");
        ArrayList<BaseListItem> items = new ArrayList<>();
        final ArrayList<Integer> ids = new ArrayList<>();
        List<StationsPayload.Station> activeStations = new ArrayList<>();
        Iterator<StationsPayload.Station> stationIterator = data.iterator();
        while (stationIterator.hasNext()) {
            StationsPayload.Station station = stationIterator.next();
            boolean stationMatches;
            if (station != null) {
                stationMatches = StationFilter.INSTANCE.isActiveEntry(station);
            } else {
                stationMatches = false;
            }
            if (stationMatches) {
                activeStations.add(station);
            }
        }

        int index = 0;
        for (Iterator<StationsPayload.Station> activeIterator = activeStations.iterator(); activeIterator.hasNext(); ++index) {
            StationsPayload.Station station = activeIterator.next();
            Integer id = station.getStationId();
            // A null id is stored as 0 so that ids keeps exactly one entry per row and a row's
            // index always points at its own entry. stationIds below skips null ids instead.
            ids.add(id != null ? id.intValue() : 0);
            Integer stationId = station.getStationId();
            if (stationId != null) {
                stationIds.add(stationId.intValue());
            }
            // The subtitle defaults to the TUNE_REF source name. It is replaced only when markets
            // is present, kotlin.collections.CollectionsKt.firstOrNull yields a market, and that market has a name.
            String stationSlogan = AppConstants.TuneSources.TUNE_REF.getDefaultValue();
            List<StationsPayload.Station.StationMarket> markets = station.getMarkets();

            if (markets != null) {
                StationsPayload.Station.StationMarket market = (StationsPayload.Station.StationMarket) kotlin.collections.CollectionsKt.firstOrNull(markets);
                if (market != null) {
                    String slogan = market.getName();
                    if (slogan != null) {
                        stationSlogan = slogan;
                    }
                }
            }

            // StationSelectAction sends taps to stationClickAction. StationQueueAction calls
            // playAction with the station, its row index and the shared ids list.
            final StationItem2 stationItem = new StationItem2(station,
                    stationSlogan,
                    new StationSelectAction(station, index, ids, stationIds, items, stationClickAction, playAction, pauseAction, card),
                    new StationQueueAction(station, index, ids, stationIds, items, stationClickAction, playAction, pauseAction, card),
                    pauseAction,
                    card,
                    null,
                    null,
                    null,
                    null,
                    index,
                    null,
                    3008,
                    null);
            items.add(stationItem);
        }
        return items;
    }

    /**
     * Builds up to two sections: recent stations stored in the Room database for the current ad
     * target type, then local stations from the payload. Favorites are removed from both, and
     * local stations already in the stored recent set are removed too. Each header is inserted
     * only after at least one row was added, so an empty section leaves no header behind.
     */
    public final ArrayList<BaseListItem> localStationItems(StationsListPayload stationsListPayload,
                                                           AccountRepository accountRepository,
                                                           HashMap<String, String> titles,
                                                           RoomRadioDatabase roomRadioDatabase,
                                                           final kotlin.jvm.functions.Function1<? super Integer, Unit> favoriteAction) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(titles, "titles");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomRadioDatabase, "roomRadioDatabase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(favoriteAction, "favoriteAction");
        ArrayList<BaseListItem> result = new ArrayList<>();
        // Recent stations are read through categoryDao, keyed by AdHelper's current ad target
        // type, so a different target type yields a different recent section.
        List<StationEntity> recentStations = roomRadioDatabase.stationDao().findByName(AdHelper.INSTANCE.getAdTargetType());
        if (!recentStations.isEmpty()) {
            List<StationEntity> visibleRecent = new ArrayList<>();
            Iterator<StationEntity> stationIterator = recentStations.iterator();
            while (stationIterator.hasNext()) {
                StationEntity stationEntity = stationIterator.next();
                if (!accountRepository.isFavorite(stationEntity.getId())) {
                    visibleRecent.add(stationEntity);
                }
            }

            for (StationEntity stationEntity : visibleRecent) {
                // Each entity is mapped to a fragment station and then to the REST model so
                // StationItem.FACTORY can build the row. The genre shown is the entity's own.
                result.add(StationItem.FACTORY.createItem(ExtensionsKt.toRest(StationMapperKt.toFragmentStation(stationEntity)), new RecentStationSelectAction(stationEntity, result, favoriteAction), stationEntity.getGenre()));
            }

            if (result.size() > 0) {
                String title = titles.get("recent_stations");
                // Inserting at position 0 after the loop puts the header above the recent rows
                // without knowing in advance whether any survive the favorites filter.
                result.add(0, new MessageCardItem(title, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
            }
        }

        StationsListPayload stations = stationsListPayload;
        if (stations != null) {
            List<StationsPayload.Station> stationList = stations.getStations();
            if (stationList != null && (!stationList.isEmpty())) {
                // The size before any local row is added, which is where the local header must go.
                // With a recent header and two recent rows this is 3, so the header later goes in
                // at 3, directly above the first local row.
                int localResultsIndex = result.size();
                // Its b field starts false and turns true when the first local row is appended; it
                // decides below whether the local header is inserted. The same object is passed to
                // every LocalStationSelectAction.
                kotlin.jvm.internal.Ref.BooleanRef localStationsAdded = new kotlin.jvm.internal.Ref.BooleanRef();
                localStationsAdded.element = false;

                Iterable<StationsPayload.Station> allStations = stations.getStations();
                List<StationsPayload.Station> localStations = new ArrayList<>();

                // Keep stations that are neither in the recent list nor favorites
                Iterator<StationsPayload.Station> allStationsIterator = allStations.iterator();
                while (allStationsIterator.hasNext()) {
                    StationsPayload.Station station = allStationsIterator.next();
                    boolean isRecent = false;
                    // The comparison runs against every stored recent station, including those
                    // kept out of the recent section because they are favorites.
                    if (!recentStations.isEmpty()) {
                        Iterator<StationEntity> recentIterator = recentStations.iterator();

                        while (recentIterator.hasNext()) {
                            int recentId = recentIterator.next().getId();
                            Integer stationId = station.getStationId();
                            if (stationId != null && recentId == stationId.intValue()) {
                                isRecent = true;
                                break;
                            }
                        }
                    }

                    boolean include;
                    if (!isRecent) {
                        Integer stationId = station.getStationId();
                        // A station without an id is checked against the favorites as id -1.
                        include = !accountRepository.isFavorite(stationId != null ? stationId.intValue() : -1);
                    } else {
                        include = false;
                    }

                    if (include) {
                        localStations.add(station);
                    }
                }

                Iterator<StationsPayload.Station> localIterator = localStations.iterator();
                while (localIterator.hasNext()) {
                    StationsPayload.Station station = localIterator.next();
                    localStationsAdded.element = true;
                    result.add(StationItem.FACTORY.createItem(station,
                            new LocalStationSelectAction(station,
                                    localStationsAdded,
                                    result,
                                    favoriteAction),
                                    null));
                }

                if (localStationsAdded.element) {
                    String localTitle = titles.get("local_stations");
                    // Inserted at localResultsIndex rather than at the end, so the header sits
                    // above the local rows and below any recent ones.
                    result.add(localResultsIndex, new MessageCardItem(localTitle, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
                }

            }
        }

        return result;
    }

    /**
     * Works like playableStationItems, with three differences. A null station is passed to StationFilter
     * unchecked, the genre label comes from station.getCategory(), and stationIds receives 0 for a
     * missing id instead of skipping it, so both id lists keep one entry per row.
     */
    public final ArrayList<BaseListItem> stationItems(List<StationsPayload.Station> stations,
                                                      ArrayList<Integer> stationIds,
                                                      final kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> stationClickAction,
                                                      final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction,
                                                      final kotlin.jvm.functions.Function0<Unit> pauseAction,
                                                      Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stations, "stations");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationIds, "stationIdList");
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<BaseListItem> items = new ArrayList<>();

        List<StationsPayload.Station> activeStations = new ArrayList<>();

        StationFilter filter = StationFilter.INSTANCE;
        Iterator<StationsPayload.Station> stationIterator = stations.iterator();

        while (stationIterator.hasNext()) {
            StationsPayload.Station station = stationIterator.next();

            if (filter.isActiveEntry(station)) {
                activeStations.add(station);
            }
        }

        int index = 0;
        for (Iterator<StationsPayload.Station> activeIterator = activeStations.iterator(); activeIterator.hasNext(); ++index) {
            StationsPayload.Station station = activeIterator.next();
            Integer id = station.getStationId();
            ids.add(id != null ? id.intValue() : 0);
            Integer stationId = station.getStationId();
            stationIds.add(stationId != null ? stationId.intValue() : 0);

            // StationMainAction holds no index and sends the tap to stationClickAction.
            // StationPlayQueueAction calls playAction with the station, its index and ids.
            items.add(new StationItem2(station, station.getCategory(), new StationMainAction(station, ids, stationIds, items, stationClickAction, playAction, pauseAction, card), new StationPlayQueueAction(station, index, ids, stationIds, items, stationClickAction, playAction, pauseAction, card), pauseAction, card, null, null, null, null, null, null, 4032, null));
        }
        return items;
    }

    /**
     * Returns one draggable StationItem per active station (the manage-favorites rows, which keep
     * their station for a swipe's removal). Every row gets the shared NoOpAction.NO_OP, so tapping
     * one of these rows triggers nothing from here.
     */
    public final List<BaseListItem> nodeItems(List<StationsPayload.Station> nodes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nodes, "nodes");

        List<BaseListItem> items = new ArrayList<>();
        List<StationsPayload.Station> activeStations = new ArrayList<>();

        StationFilter filter = StationFilter.INSTANCE;
        Iterator<StationsPayload.Station> stationIterator = nodes.iterator();

        while (stationIterator.hasNext()) {
            StationsPayload.Station station = stationIterator.next();

            if (filter.isActiveEntry(station)) {
                activeStations.add(station);
            }
        }

        for (StationsPayload.Station station : activeStations) {
            items.add(StationItem.FACTORY.createDraggableItem(station, NoOpAction.NO_OP));
        }
        return items;
    }

    /**
     * Builds rows for station notification settings, ordered by each station's position in
     * sortedIds. Depending on useCardLayout, a sign-in row is added after the stations, or a
     * PlaceholderItemViewModel is returned when there are no rows.
     */
    public final ArrayList<BaseListItem> notificationStationItems(List<Integer> sortedIds,
                                                                  StationsListPayload itemsPayload,
                                                                  boolean useCardLayout,
                                                                  NotificationPrefs notificationsManager,
                                                                  kotlin.jvm.functions.Function0<Unit> signInAction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortedIds, "sortedIds");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(notificationsManager, "notificationsManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signInAction, "signInAction");

        ArrayList<BaseListItem> result = new ArrayList<>();

        // Needs a non-null payload with a non-empty station list. Otherwise result stays empty and
        // only the ending below applies.
        if (itemsPayload != null && (!itemsPayload.getStations().isEmpty())) {
            Iterable<StationsPayload.Station> stations = itemsPayload.getStations();
            Collection<StationsPayload.Station> stationCopies = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(stations, 10));
            for (StationsPayload.Station station : stations) {
                stationCopies.add(station);
            }

            // The copied stations are handed to kotlin.collections.CollectionsKt.sortedWith with a NotificationOrderComparator,
            // which compares them by the index of their id in sortedIds.
            List<StationsPayload.Station> sortedStations = kotlin.collections.CollectionsKt.sortedWith(stationCopies, new NotificationOrderComparator<>(sortedIds, result, notificationsManager));

            for (StationsPayload.Station station : sortedStations) {
                String name = station.getName();
                String stationName = name != null ? name : "";

                String slogan = station.getSlogan();
                String stationSlogan = slogan != null ? slogan : "";

                Integer id = station.getStationId();
                // A missing name or slogan becomes an empty string and a missing id becomes -1 for
                // the row. The allowed lookup below uses 0 for the same case.
                int stationId = id != null ? id.intValue() : -1;

                String stationLogo = station.getSquareLogoLarge();
                String sharedPrefsKey = AnalyticsManager.Companion.getStationNotificationsTitle();
                Integer notificationId = station.getStationId();
                // Mixing an int and the long 0L in the conditional makes the argument a long in
                // both branches.
                boolean allowed = notificationsManager.isStationAllowed(notificationId != null ? notificationId.intValue() : 0L);
                result.add(new StationItemViewModel(stationName, stationSlogan, stationId, stationLogo, sharedPrefsKey, "Station Notifications", allowed));
            }
        }

        // There are three endings. Card layout with no rows gives one PlaceholderItemViewModel,
        // and card layout with rows returns them unchanged. List layout always appends a
        // SignInItemViewModel, even after zero rows, so an empty payload in list layout yields a
        // single sign-in row.
        if (useCardLayout && result.isEmpty()) {
            result.add(new PlaceholderItemViewModel());
        } else {
            if (useCardLayout) {
                return result;
            }
            result.add(new SignInItemViewModel(new SignInAction(signInAction), null));
        }

        return result;
    }

    /**
     * Returns an empty list when data or its event list is missing. Events whose formatted text is
     * empty are skipped, so only events that format to some text become RecentEventCard rows.
     */
    public final List<BaseListItem> recentlyPlayedItems(RecentlyPlayedData recentlyPlayedData,
                                                        RecentEventFormatter appStringUtils,
                                                        Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentlyPlayedData, "recentlyPlayedData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");

        List<BaseListItem> result = new ArrayList<>();
        RecentlyPlayedData.Data recentData = recentlyPlayedData.getData();
        if (recentData != null) {
            List<RecentEvent> recentEvents = recentData.getRecentEvents();
            if (recentEvents != null) {
                for (final RecentEvent recentEvent : recentEvents) {
                    String data = appStringUtils.getRecentlyPlayedTime(recentEvent);
                    if (data.length() > 0) {
                        result.add(new RecentEventCard(recentEvent, data, null, null, card));
                    }
                }
            }
        }
        return result;
    }

    /**
     * Walks station, schedule and nodes, returning an empty list at the first null level. Each
     * node from kotlin.collections.CollectionsKt.filterNotNull(nodes) becomes one NodeCard, in that order.
     */
    public final List<BaseListItem> scheduleItems(ScheduleViewMoreQuery.Data scheduleViewMoreData,
                                                  kotlin.jvm.functions.Function1<? super Integer, Unit> contentMainAction,
                                                  Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleViewMoreData, "scheduleViewMoreData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentMainAction, "scheduleContentMainAction");
        ArrayList<BaseListItem> items = new ArrayList<>();
        ScheduleViewMoreQuery.Station station = scheduleViewMoreData.getStation();

        if (station != null) {
            ScheduleViewMoreQuery.Schedule schedule = station.getSchedule();

            if (schedule != null) {
                List<ScheduleViewMoreQuery.Node> nodes = schedule.getNodes();

                if (nodes != null) {
                    Iterable<ScheduleViewMoreQuery.Node> scheduleNodes = kotlin.collections.CollectionsKt.filterNotNull(nodes);

                    Iterator<ScheduleViewMoreQuery.Node> nodeEnumerator = scheduleNodes.iterator();

                    while (nodeEnumerator.hasNext()) {
                        ScheduleViewMoreQuery.Node node = nodeEnumerator.next();
                        // Only a node whose shows object exists and reports detail gets a
                        // ScheduleItemSelectAction; any other card has no action. The image comes
                        // from shows when shows exists and is null otherwise.
                        NodeCard listItem = node.getShows() != null && node.getShows().getDetail() ?
                                new NodeCard(node, false, new ScheduleItemSelectAction(node, contentMainAction, card), node.getShows().getImage(), card) : new NodeCard(node, false, null, node.getShows() != null ? node.getShows().getImage() : null, card);

                        items.add(listItem);
                    }
                }
            }
        }

        return items;
    }

    /**
     * Sections are built and passed to kotlin.collections.CollectionsKt.addAll with items in a fixed order: selected station,
     * recent stations, near-you stations, genres, markets. A section builder returns an empty list
     * when its input is absent or empty, so that section brings no header.
     */
    public final List<BaseListItem> homeItems(List<Market> markets,
                                              List<Genre> genres,
                                              RecentEventFormatter appStringUtils,
                                              EventBus rxEventBus,
                                              AccountRepository accountRepository,
                                              StationsPayload.Station selectedStation,
                                              AppPreferences sharedPrefsManager,
                                              List<StationEntity> recentStations,
                                              List<StationsPayload.Station> nearFavorites,
                                              final kotlin.jvm.functions.Function1<? super Integer, Unit> locationClickAction,
                                              final kotlin.jvm.functions.Function1<? super Genre, Unit> genreClickAction,
                                              final kotlin.jvm.functions.Function1<? super Integer, Unit> recentClickAction,
                                              Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(markets, "markets");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(genres, "genres");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentStations, "recentStations");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationClickAction, "locationClickEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(genreClickAction, "genreClickEvent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentClickAction, "recentClickEvent");
        ArrayList<BaseListItem> items = new ArrayList<>();
        List<BaseListItem> selectedStationItems = selectedStationItems(selectedStation, appStringUtils, rxEventBus, sharedPrefsManager, card);

        kotlin.collections.CollectionsKt.addAll(items, selectedStationItems);
        kotlin.collections.CollectionsKt.addAll(items, recentItems(recentStations, appStringUtils, recentClickAction, card));

        // nearFavorites may be null; nearYouItems then returns an empty list.
        List usFavoriteItems = nearYouItems(nearFavorites, accountRepository, appStringUtils, rxEventBus, sharedPrefsManager, card);

        kotlin.collections.CollectionsKt.addAll(items, usFavoriteItems);
        kotlin.collections.CollectionsKt.addAll(items, genreItems(genres, appStringUtils, genreClickAction, card));
        kotlin.collections.CollectionsKt.addAll(items, marketItems(markets, appStringUtils, locationClickAction, card));
        return items;
    }

    /**
     * Builds a section made of a header and one container, StationCard or StationListItem, that
     * wraps one StationCarouselItem per active station. When stations is null or no station is
     * active, the result is empty and has no header.
     */
    public final ArrayList<BaseListItem> pageModuleItems(Integer pageId,
                                                         int sectionOrder,
                                                         String sectionTitle,
                                                         ModuleLayout layoutType,
                                                         Integer offset,
                                                         List<StationsPayload.Station> stations,
                                                         ListItemCallback stationCallback,
                                                         boolean hasDivider,
                                                         Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sectionTitle, "pageModuleName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutType, "pageModuleType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationCallback, "moduleActionCallback");

        // idOrder gets the id of every station, active or not, in input order, with 0 for a
        // missing id. createStationItem appends active ids to sectionIds instead, and every
        // action of the section holds that list.
        ArrayList<Integer> idOrder = new ArrayList<>();
        if (stations != null) {
            Iterator<StationsPayload.Station> stationIterator = stations.iterator();

            while (stationIterator.hasNext()) {
                StationsPayload.Station station = stationIterator.next();
                Integer stationId = station.getStationId();
                int sortId = stationId != null ? stationId.intValue() : 0;
                idOrder.add(sortId);
            }
        }

        ArrayList<BaseListItem> items = new ArrayList<>();
        ArrayList stationItems = new ArrayList();
        ArrayList<Integer> sectionIds = new ArrayList<>();

        List<StationsPayload.Station> filtered;
        if (stations != null) {
            filtered = new ArrayList<>();
            Iterator<StationsPayload.Station> stationIterator = stations.iterator();
            while (stationIterator.hasNext()) {
                StationsPayload.Station station = stationIterator.next();
                if (StationFilter.INSTANCE.isActiveEntry(station)) {
                    filtered.add(station);
                }
            }
        } else {
            filtered = null;
        }
        if (filtered != null) {
            int index = 0;
            for (StationsPayload.Station station : filtered) {
                // Each row's index counts only active stations, and the total given to it is the
                // active count.
                StationCarouselItem stationItem = createStationItem(station, sectionIds,
                                index, filtered.size(), stationCallback, card,
                                pageId, sectionOrder, sectionTitle, layoutType, offset);
                stationItems.add(stationItem);
                ++index;
            }
        }

        if (!stationItems.isEmpty()) {
            items.add(new MessageCardItem(sectionTitle, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
            // hasDivider picks StationCard, otherwise StationListItem; both wrap the same list of
            // rows.
            items.add(hasDivider ? new StationCard(stationItems, 0, card, false, 10, null) : new StationListItem(stationItems, 0, card, false, 10, null));
        }
        return items;
    }

    /**
     * Builds one carousel row and its five actions, all of which call into stationCallback.
     * currentPage is read from PageNavigator when the row is built, not when it is tapped.
     */
    private final StationCarouselItem createStationItem(StationsPayload.Station station,
                                                        ArrayList<Integer> stationIds,
                                                        int index,
                                                        int count,
                                                        ListItemCallback stationCallback,
                                                        Card card,
                                                        Integer pageId,
                                                        int sectionOrder,
                                                        String sectionTitle,
                                                        ModuleLayout layoutType,
                                                        Integer offset) {
        // Appends this station's id to the stationIds list shared with the caller and every
        // action, so the list reads by later actions includes ids added for later rows.
        Number stationId = station.getStationId();
        if (stationId != null) {
            stationIds.add(Integer.valueOf(stationId.intValue()));
        }

        String currentPage = PageNavigator.instance.getCurrentPage();
        PlayAllAction playAllAction = new PlayAllAction(stationCallback, station, currentPage, sectionOrder);
        PlayStationAtIndexAction playStationAtIndexAction =
            new PlayStationAtIndexAction(stationCallback, station, currentPage, sectionOrder, index, stationIds);
        QueueClearAction queueClearAction = new QueueClearAction(stationCallback);
        StationPlayAction playStationAction = new StationPlayAction(stationCallback, station, sectionTitle, sectionOrder);
        Number stationNum = station.getStationId();
        // Selection state is asked of stationCallback only when the station has an id; otherwise
        // the row starts unselected.
        boolean isSelected = stationNum != null ? stationCallback.isItemSelected(stationNum.intValue()) : false;

        StationCarouselItem stationItem = new StationCarouselItem(
                station,
                playAllAction,
                playStationAtIndexAction,
                queueClearAction,
                null,
                playStationAction,
                isSelected,
                PlayerController.INSTANCE.isPlayingStation(String.valueOf(station.getStationId())) ? StationCarouselItem.TYPE_PLAY : StationCarouselItem.TYPE_PAUSE,
                false,
                station.getSquareLogoLarge() != null ? station.getSquareLogoLarge() : "",
                currentPage,
                card,
                pageId,
                layoutType,
                sectionTitle,
                offset,
                index,
                count);
        // Set after construction because PlayStationAction needs the finished StationCarouselItem
        // itself, which it later passes to onItemsChanged.
        stationItem.setPlayAction(new PlayStationAction(stationCallback, station, stationIds, index, sectionTitle, sectionOrder, stationItem));
        return stationItem;
    }


    /**
     * Follows categoryStationItems for genres. It returns nothing unless the group has genres,
     * then a header and one TitleItem per genre from kotlin.collections.CollectionsKt.filterNotNull. index counts those genres, while
     * the total comes from the full genre list. A tap hands the genre id to clickAction through
     * GenreContentSelectAction.
     */
    public final List<BaseListItem> genreListItems(PageQueryFull.AllGenres genreGroup,
                                                   PageModule pageModule,
                                                   int sectionOrder,
                                                   Integer iconRes,
                                                   final kotlin.jvm.functions.Function1<? super Integer, Unit> clickAction,
                                                   Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickAction, "clickAction");
        String sectionTitle = pageModule.getName();
        ArrayList<BaseListItem> items = new ArrayList<>();
        PageQueryFull.AllGenres group = genreGroup;
        if (group != null && group.getNodes() != null && (!group.getNodes().isEmpty())) {
            items.add(new MessageCardItem(sectionTitle, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
            Iterable<PageQueryFull.IdNameNode> genreItems = kotlin.collections.CollectionsKt.filterNotNull(group.getNodes());
            Collection<Boolean> addResults = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(genreItems, 10));

            int index = 0;
            for (Iterator<PageQueryFull.IdNameNode> genreIterator = genreItems.iterator(); genreIterator.hasNext(); ++index) {
                PageQueryFull.IdNameNode genreItem = genreIterator.next();
                addResults.add(items.add(new TitleItem(genreItem.getName(), new GenreContentSelectAction(genreItem, items, group, sectionTitle, clickAction, card, iconRes, sectionOrder), null, null, card, iconRes, ModuleLayout.ALL_GENRES, sectionTitle, sectionOrder, index, group.getNodes().size())));
            }
        }
        return items;
    }

    /**
     * When the 4 bit of mask is set, card becomes null before delegating. A mask of 5 builds the
     * rows with no Card, while a mask of 2 keeps the given one.
     */
    public static List recentlyPlayedItemsDefault(HomeFeedBuilder builder, RecentlyPlayedData recentlyPlayedData, RecentEventFormatter appStringUtils, Card card, int mask, Object object) {
        if ((mask & 4) != 0) {
            card = null;
        }

        return builder.recentlyPlayedItems(recentlyPlayedData, appStringUtils, card);
    }

    /**
     * The 8 bit of mask replaces card with null before delegating to baseListItems.
     */
    public static List audioViewMoreItemsDefault(HomeFeedBuilder builder, PageQuery.AudioViewMoreData audioViewMoreData, int sectionOrder, kotlin.jvm.functions.Function3 callback, Card card, int mask, Object object) {
        if ((mask & 8) != 0) {
            card = null;
        }

        return builder.baseListItems(audioViewMoreData, sectionOrder, callback, card);
    }

    /**
     * The 32 bit of mask replaces card with null before delegating to playableStationItems.
     */
    public static ArrayList playableStationItemsDefault(HomeFeedBuilder builder, List data, ArrayList stationIds, kotlin.jvm.functions.Function1 stationClickAction, kotlin.jvm.functions.Function3 playAction, kotlin.jvm.functions.Function0 pauseAction, Card card, int mask, Object object) {
        if ((mask & 32) != 0) {
            card = null;
        }

        return builder.playableStationItems(data, stationIds, stationClickAction, playAction, pauseAction, card);
    }

    /**
     * The 32 bit of mask replaces card with null before delegating to stationItems.
     */
    public static ArrayList stationItemsDefault(HomeFeedBuilder builder, List stations, ArrayList stationIds, kotlin.jvm.functions.Function1 stationClickAction, kotlin.jvm.functions.Function3 playAction, kotlin.jvm.functions.Function0 pauseAction, Card card, int mask, Object object) {
        if ((mask & 32) != 0) {
            card = null;
        }

        return builder.stationItems(stations, stationIds, stationClickAction, playAction, pauseAction, card);
    }

    /**
     * The 4 bit of mask replaces card with null before delegating to scheduleItems.
     */
    public static List scheduleItemsDefault(HomeFeedBuilder builder, ScheduleViewMoreQuery.Data scheduleViewMoreData, kotlin.jvm.functions.Function1 contentMainAction, Card card, int mask, Object object) {
        if ((mask & 4) != 0) {
            card = null;
        }

        return builder.scheduleItems(scheduleViewMoreData, contentMainAction, card);
    }

    /**
     * The 4096 bit of mask replaces card with null before delegating to homeItems; every other
     * argument passes through unchanged.
     */
    public static List homeItemsDefault(HomeFeedBuilder builder, List markets, List genres, RecentEventFormatter appStringUtils, EventBus rxEventBus, AccountRepository accountRepository, StationsPayload.Station selectedStation, AppPreferences sharedPrefsManager, List recentStations, List usFavoriteItems, kotlin.jvm.functions.Function1 locationClickAction, kotlin.jvm.functions.Function1 genreClickAction, kotlin.jvm.functions.Function1 recentClickAction, Card card, int mask, Object object) {
        if ((mask & 4096) != 0) {
            card = null;
        }

        return builder.homeItems(markets, genres, appStringUtils, rxEventBus, accountRepository, selectedStation, sharedPrefsManager, recentStations, usFavoriteItems, locationClickAction, genreClickAction, recentClickAction, card);
    }

    /**
     * Turns the edge list of each non-null content item into ClipItemViewModel rows, one per edge
     * whose node, fragments and clip are all present. All rows of one content item share the id
     * list from stationIdsOf.
     */
    private final List<BaseListItem> audioContentItems(PageQuery.AudioViewMoreData audioViewMoreData,
                                                       int sectionOrder,
                                                       final kotlin.jvm.functions.Function3<? super List<Integer>, ? super Integer, ? super Integer, Unit> callback,
                                                       Card card) {

        ArrayList<BaseListItem> items = new ArrayList<>();

        ClipItemViewModel listItem;
        PageQuery.StationById data = audioViewMoreData.getStationById();

        if (data != null) {
            PageQuery.StationPlaylist content = data.getStationPlaylist();
            if (content != null) {
                List<PageQuery.AudioContentItem> contentList = content.getNodes();
                if (contentList != null) {
                    for (final PageQuery.AudioContentItem contentItem : contentList) {

                        if (contentItem != null) {
                            PageQuery.PlaylistClips edges;
                            List<PageQuery.PlaylistClipNode> edgeList = null;

                            PageQuery.Playlist details = contentItem.getPlaylist();
                            if (details != null) {
                                edges = details.getPlaylistClips();
                                if (edges != null) {
                                    edgeList = edges.getNodes();
                                }
                            }

                            // ids holds only edges that carry a clip id, while index below counts
                            // every edge. With edges [clip, none, clip], the third row gets index
                            // 2 and ids has two entries.
                            List<Integer> ids = stationIdsOf(contentItem);

                            if (edgeList != null) {
                                Iterable<PageQuery.PlaylistClipNode> edgeIterable = kotlin.collections.CollectionsKt.filterNotNull(edgeList);
                                if (edgeIterable != null) {
                                    int index = 0;
                                    for (Object item : edgeIterable) {
                                        PageQuery.PlaylistClipNode edge = (PageQuery.PlaylistClipNode) item;

                                        // nextIndex is computed before the null checks so that
                                        // index advances for every edge, whether or not a card is
                                        // added.
                                        int nextIndex = index + 1;

                                        PageQuery.PlaylistClip node = edge.getPlaylistClip();
                                        if (node != null) {
                                            PageQuery.PlaylistClip.Fragments fragments = node.getFragments();
                                            if (fragments != null) {
                                                Clip clip = fragments.getClip();
                                                if (clip != null) {
                                                    // On a tap, the action calls callback with ids, this
                                                    // row's index and sectionOrder.
                                                    listItem = new ClipItemViewModel(clip, new AudioItemSelectAction(index, ids, contentItem, this, items, callback, sectionOrder, card), card);
                                                    items.add(listItem);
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

        return items;
    }

    /**
     * Collects clip ids from the item's edges in order. It steps through details, edges, node,
     * fragments and clip, and skips any edge where a level or the id is missing. The result is
     * empty if details or edges are absent.
     */
    private final List<Integer> stationIdsOf(PageQuery.AudioContentItem audioContentItem) {
        List<Integer> stationIds = new ArrayList<>();

        PageQuery.Playlist details = audioContentItem.getPlaylist();
        if (details != null) {
            PageQuery.PlaylistClips edges = details.getPlaylistClips();
            if (edges != null) {
                List<PageQuery.PlaylistClipNode> edgeList = edges.getNodes();
                if (edgeList != null) {
                    for (PageQuery.PlaylistClipNode edge : edgeList) {
                        Integer stationId = null;
                        PageQuery.PlaylistClip node;
                        PageQuery.PlaylistClip.Fragments fragments;
                        Clip clip;
                        if (edge != null) {
                            node = edge.getPlaylistClip();
                            if (node != null) {
                                fragments = node.getFragments();
                                if (fragments != null) {
                                    clip = fragments.getClip();
                                    if (clip != null) {
                                        stationId = clip.getId();
                                    }
                                }
                            }
                        }

                        if (stationId != null) {
                            stationIds.add(stationId);
                        }
                    }
                }
            }
        }

        return stationIds;
    }

    /**
     * Returns an empty list when there are no genres. Otherwise it returns a header read from
     * R.string.stations_genre_title and one TitleItem per genre, showing a null name as empty.
     * Each row's GenreSelectAction passes the whole Genre to genreClickAction.
     */
    private final List<BaseListItem> genreItems(final List<Genre> genres,
                                                RecentEventFormatter appStringUtils,
                                                final kotlin.jvm.functions.Function1<? super Genre, Unit> genreClickAction,
                                                Card card) {

        List<BaseListItem> items = new ArrayList<>();
        if (!genres.isEmpty()) {
            items.add(new MessageCardItem(appStringUtils.getStringById(R.string.stations_genre_title), null, null, 0, false, null, false, false, null, null, null, null, 4094, null));

            for (Genre genre : genres) {
                String title = genre.getName();
                if (title == null) {
                    title = "";
                }
                String location = title;
                items.add(
                        new TitleItem(location, new GenreSelectAction(genre, genreClickAction, card),
                                null, null, card, null,
                                null, null, null, null, null));
            }
        }
        return items;
    }

    /**
     * Shown only when the list is non-null and non-empty and the account state reports connected.
     * The stations are handed with a StationNameComparator to kotlin.collections.CollectionsKt.sortedWith, and a
     * CheckableStationItem with a FavoriteSelectAction is built for each station it returns.
     */
    private final List<BaseListItem> nearYouItems(final List<StationsPayload.Station> usFavorites,
                                                  AccountRepository accountRepository,
                                                  RecentEventFormatter appStringUtils,
                                                  EventBus rxEventBus,
                                                  AppPreferences sharedPrefsManager,
                                                  Card card) {
        List<BaseListItem> items = new ArrayList<>();
        if (usFavorites != null) {
            List<StationsPayload.Station> stations = !usFavorites.isEmpty() && accountRepository.isLoggedIn() ? usFavorites : null;
            if (stations != null) {
                items.add(new MessageCardItem(appStringUtils.getStringById(R.string.stations_near_you), null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
                for (StationsPayload.Station station : kotlin.collections.CollectionsKt.sortedWith(stations, new StationNameComparator<>())) {
                    items.add(new CheckableStationItem(station, station.getSlogan(), new FavoriteSelectAction(station, accountRepository, items, appStringUtils, sharedPrefsManager, rxEventBus, card), card));
                }
            }
        }
        return items;
    }

    /**
     * Returns an empty list for no recent stations. Otherwise it returns a header read from
     * R.string.recent_stations and one CheckableStationItem per stored entity, whose
     * RecentSelectAction passes that entity's id to recentClickAction.
     */
    private final List<BaseListItem> recentItems(final List<StationEntity> stations,
                                                 RecentEventFormatter appStringUtils,
                                                 final kotlin.jvm.functions.Function1<? super Integer, Unit> recentClickAction,
                                                 Card card) {
        List<BaseListItem> items = new ArrayList<>();
        if (!stations.isEmpty()) {
            String title = appStringUtils.getStringById(R.string.recent_stations);
            items.add(new MessageCardItem(title, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));
            for (StationEntity station : stations) {
                items.add(new CheckableStationItem(station, new RecentSelectAction(station, recentClickAction, card), card));
            }
        }
        return items;
    }

    /**
     * Works on a copy of markets. The header is added as soon as any market exists, before the
     * validity filter, so a list of only unnamed or id-less markets still gets a header with no
     * rows under it.
     */
    private final List<BaseListItem> marketItems(List<Market> markets,
                                                 RecentEventFormatter appStringUtils,
                                                 final kotlin.jvm.functions.Function1<? super Integer, Unit> locationClickAction,
                                                 Card card) {

        ArrayList<Market> data = new ArrayList<>(markets);
        ArrayList<BaseListItem> items = new ArrayList<>();

        if (!data.isEmpty()) {
            String title = appStringUtils.getStringById(R.string.stations_city_title);
            items.add(new MessageCardItem(title, null, null, 0, false, null, false, false, null, null, null, null, 4094, null));

            List<Market> validMarkets = new ArrayList<>();

            Iterator<Market> marketIterator = data.iterator();
            while (marketIterator.hasNext()) {
                Market market = marketIterator.next();
                String marketName = market.getName();
                // A market needs a non-empty name and a non-null id, so a market named "" or one
                // with no id is dropped.
                boolean isValid = marketName != null && marketName.length() != 0 && market.getId() != null;
                if (isValid) {
                    validMarkets.add(market);
                }
            }

            List<Market> list = kotlin.collections.CollectionsKt.sortedWith(validMarkets, new MarketNameComparator<>());
            for (Market market : list) {
                // The row title is the last non-empty part of the name as computed by
                // RecentEventFormatter.getLastNonEmptyPart, while a tap passes the market id.
                String name = RecentEventFormatter.Companion.getLastNonEmptyPart(market.getName());
                MarketSelectAction selectAction = new MarketSelectAction(market, locationClickAction, card);
                TitleItem item = new TitleItem(name, selectAction, null, null, card, null, null, null, null, null, null);
                items.add(item);
            }
        }
        return items;
    }
}
