/*
 * Turns a page's data into one flat list of adapter items, one section per page module.
 * buildPageItems and buildPageItemsWithHandlers sort the modules with SectionSorter and look up
 * each module's Card by module id. They hand each module to a per-section builder that switches on
 * the module's layout type and delegates to podcastModel, stationModel or rssModel. The item
 * callbacks built here forward clicks to the nullable PageModuleView or post events on the
 * EventBus. State shared across calls is the collapsedState used by isStationEligible, the latest
 * favorites header, and two optional position listeners.
 */
package com.brirevio.home.items;

import android.annotation.SuppressLint;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.registration.AccountRepository;
import com.brirevio.browse.PageModuleView;
import com.brirevio.clip.Clip;
import com.brirevio.clip.PageModule;
import com.brirevio.api.model.Podcast;
import com.brirevio.clip.Station;
import com.brirevio.repository.NewsFeedSortMetaData;
import com.brirevio.di.pagedata.PageDataEntity;
import com.brirevio.event.EventBus;
import com.brirevio.event.PlaybackRequestEvent;
import com.brirevio.event.ClipPlaybackEvent;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.navigation.PageNavigator;
import com.brirevio.model.HomeFeedBuilder;
import com.brirevio.model.ModuleItemMapper;
import com.brirevio.model.ModuleItemsBuilder;
import com.brirevio.model.FeedData;
import com.brirevio.clip.PodcastModel;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.room.entity.PodcastEntity;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.ui.shared.adapter.card.BannerItemViewModel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.CarouselCard;
import com.brirevio.ui.shared.adapter.card.CarouselImageItem;
import com.brirevio.ui.shared.adapter.card.DialogActionItem;
import com.brirevio.ui.shared.adapter.card.DividedItemGroup;
import com.brirevio.ui.shared.adapter.card.FeatureListItem;
import com.brirevio.ui.shared.adapter.card.GridModel;
import com.brirevio.ui.shared.adapter.card.ItemGroup;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.card.NodeItem;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;
import com.brirevio.ui.shared.adapter.card.StationListItem;
import com.brirevio.ui.shared.adapter.card.StationPromptItem;
import com.brirevio.ui.shared.events.ContentPageViewModelHelper.SubscriptionCallbacks;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.ListItemCallback;
import com.brirevio.util.StationFilter;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One instance is meant to be reused across page builds: collapsedState and favoritesSection carry
 * over from one build to the next, so eligibility and the header returned by getFavoritesSection
 * depend on the most recent build.
 */
public class PageSectionBuilder {
	/**
	 * Nullable receiver of every UI callback; handlers fetch it through getPlaybackController when
	 * they run, so a click made while it is null does nothing.
	 */
	private final PageModuleView playbackController;
	/**
	 * Target of the ClipPlaybackEvent posts from the clip handlers, and of the
	 * PlaybackRequestEvent posts from the station play handler.
	 */
	private final EventBus eventBus;
	/**
	 * Only consulted through isFavorite, to decide whether the favorites section shows a station
	 * prompt and whether its header is flagged as already favorite.
	 */
	private final AccountRepository accountRepository;
	/**
	 * Not used directly here; it is passed through to the downloaded-episode and episode-list
	 * builders on podcastModel.
	 */
	private final PodcastDownloadManager podcastDownloadManager;
	/**
	 * Despite its name this ModuleItemMapper builds every podcast-side section: category items,
	 * podcast carousels, subscribed podcasts, episode lists, playlists and clip lists.
	 */
	private final ModuleItemMapper podcastModel;
	/**
	 * This HomeFeedBuilder builds the station-side sections: genre items, market items, station
	 * carousels and live station items.
	 */
	private final HomeFeedBuilder stationModel;
	/**
	 * Used only for the RSS feed section, through ModuleItemsBuilder.buildModuleItemsWithDefaults.
	 */
	private final ModuleItemsBuilder rssModel;
	/**
	 * Optional listeners, notified only when a subscribed-podcast section is built, with the
	 * number of items already placed above that section; null means no notification.
	 */
	private PositionListener primaryCallback;
	private PositionListener secondaryCallback;
	/**
	 * Read by isStationEligible: d() is treated as a flag and c() is compared with the station id.
	 * It starts as (null, FALSE), is replaced by setCollapsedState, and has its first element
	 * reset after every subscription station list build.
	 */
	private Pair<Integer, Boolean> collapsedState;
	/**
	 * Holds the header of the most recent favorites section; until such a section is built it is
	 * the placeholder created in the constructor.
	 */
	private MessageCardItem favoritesSection;

	/**
	 * Stores the collaborators; all except playbackController pass through Intrinsics.checkNotNullParameter first, and
	 * playbackController is null-tested at each use below.
	 */
	public PageSectionBuilder(final PageModuleView playbackController, final EventBus rxEventBus, final AccountRepository accountRepository, final PodcastDownloadManager podcastDownloadManager, final ModuleItemMapper podcastModel, final HomeFeedBuilder stationModel, final ModuleItemsBuilder rssModel) {
		super();
		// Initial state: first element null, flag FALSE, so isStationEligible compares station ids
		// against null until setCollapsedState supplies a value.
		this.collapsedState = new Pair<>(null, Boolean.FALSE);
		// Placeholder header so getFavoritesSection has a value before any favorites section is
		// built; the trailing number is a mask passed to MessageCardItem and is not interpreted
		// here.
		this.favoritesSection = new MessageCardItem("Favorites Section", null, null, 0, false, null, false, false, null, null, null, null, 4094, null);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountRepository, "accountRepository");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastModel, "podcastModel");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationModel, "stationModel");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rssModel, "rssModel");
		// playbackController is kept as given, possibly null; every handler below checks it before
		// calling into it.
		this.playbackController = playbackController;
		this.eventBus = rxEventBus;
		this.accountRepository = accountRepository;
		this.podcastDownloadManager = podcastDownloadManager;
		this.podcastModel = podcastModel;
		this.stationModel = stationModel;
		this.rssModel = rssModel;
	}

	/**
	 * Bits of n choose fresh default instances instead of the passed ones: 0x10 for the
	 * ModuleItemMapper, 0x20 for the HomeFeedBuilder, 0x40 for the ModuleItemsBuilder. For example
	 * n = 0x30 builds a new mapper and a new feed builder but keeps the passed ModuleItemsBuilder.
	 */
	public PageSectionBuilder(final PageModuleView pageModuleView, final EventBus eventBus, final AccountRepository accountRepository, final PodcastDownloadManager podcastDownloadManager, final ModuleItemMapper moduleItemMapper, final HomeFeedBuilder homeFeedBuilder, final ModuleItemsBuilder moduleItemsBuilder, final int n, final DefaultConstructorMarker constructorMarker) {
		this(pageModuleView, eventBus, accountRepository, podcastDownloadManager, ((n & 0x10) != 0x0) ? new ModuleItemMapper() : moduleItemMapper, ((n & 0x20) != 0x0) ? new HomeFeedBuilder() : homeFeedBuilder, ((n & 0x40) != 0x0) ? new ModuleItemsBuilder() : moduleItemsBuilder);
	}

	/**
	 * Static accessor that the local handler classes use to reach the private eventBus of the
	 * enclosing instance.
	 */
	public static final EventBus getEventBus(final PageSectionBuilder pageSectionBuilder) {
		return pageSectionBuilder.eventBus;
	}

	/**
	 * Static accessor the local handlers call each time they fire, so they always see the field's
	 * current value.
	 */
	public static final PageModuleView getPlaybackController(final PageSectionBuilder pageSectionBuilder) {
		return pageSectionBuilder.playbackController;
	}

	/**
	 * Builds one item per genre from pageDataEntity.getAllGenres() through stationModel. Callers
	 * pass the section index as n and the outer Integer as n2, the reverse of most other builders
	 * in this class.
	 */
	private final void addPlaybackStationItems(
			final ArrayList<BaseListItem> list,
			final PageDataEntity pageDataEntity,
			final PageModule pageModule,
			final int n,
			final Integer n2,
			final Card card
	) {
		// Click callback for a genre item: forwards the clicked position to onGenreClicked and
		// returns Unit.INSTANCE, or null when there is no controller.
		final class GenreClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
			GenreClickHandler() {
				super(1);
			}

			public final Unit invoke(final int position) {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.showError(position);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}

			@Override
			public Object invoke(final Object o) {
				// Untyped entry point: the argument must be a Number, and it is unboxed to int
				// before the typed invoke runs; any other type fails the cast.
				return invoke(((Number) o).intValue());
			}
		}
		// A new handler is created on every call, so each build of this section gets its own
		// callback instance.
		list.addAll(this.stationModel.genreListItems(pageDataEntity.getAllGenres(), pageModule, n, n2, new GenreClickHandler(), card));
	}

	/**
	 * Same shape as the genre builder but over pageDataEntity.getAllMarkets(), with clicks going
	 * to onMarketClicked; n is the section index and n2 the outer Integer.
	 */
	private final void addRecentStationItems(final ArrayList<BaseListItem> list, final PageDataEntity pageDataEntity, final PageModule pageModule, final int n, final Integer n2, final Card card) {
		final class MarketClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
			MarketClickHandler() {
				super(1);
			}

			public final Unit invoke(final int position) {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.setPosition(position);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}

			@Override
			public Object invoke(final Object o) {
				return invoke(((Number) o).intValue());
			}
		}
		list.addAll(this.stationModel.categoryStationItems(pageDataEntity.getAllMarkets(), pageModule, n, n2, new MarketClickHandler(), card));
	}

	/**
	 * Builds podcast category items from pageDataEntity.getAllCategories() through
	 * podcastModel; clicks report their position to onPodcastCategoryClicked.
	 */
	private final void addFeatureItems(
			final ArrayList<BaseListItem> list,
			final PageDataEntity pageDataEntity,
			final PageModule pageModule,
			final int n,
			final Integer n2,
			final Card card
	) {
		final class PodcastCategoryClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
			PodcastCategoryClickHandler() {
				super(1);
			}

			/**
			 * Returns nothing itself; the untyped invoke always answers Unit.INSTANCE, even with no
			 * controller, unlike the genre and market handlers that answer null.
			 */
			public final void invoke(final int position) {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.selectItem(position);
				}
			}

			@Override
			public Object invoke(final Object o) {
				invoke(((Number) o).intValue());
				return Unit.INSTANCE;
			}
		}
		list.addAll(this.podcastModel.buildPodcastCarousel(pageDataEntity.getAllCategories(), pageModule, n, n2, new PodcastCategoryClickHandler(), card));
	}

	/**
	 * Adds a single banner for the module: n is the outer Integer and n2 the section index. The
	 * banner reports position 0 and the total node count.
	 */
	private final void addStationCardItems(
			final Integer n,
			final PageModule pageModule,
			final ArrayList<BaseListItem> list,
			final Integer n2
	) {
		// With an empty node list the loop body never runs and nothing is added; a null first node
		// still yields a banner, with null title and image.
		for (final PageModule.CategoryNode categoryNode : pageModule.getCategoryList().getNodes()) {
			// add() always returns true, so only the first category node becomes a banner
			if (list.add(new BannerItemViewModel(n, pageModule.getName(), n2, 0, pageModule.getCategoryList().getNodes().size(), (categoryNode != null) ? categoryNode.getTitle() : null, new PlaybackSessionUpdater(categoryNode, this, n, pageModule, n2, list), (categoryNode != null) ? categoryNode.getImage() : null, null))) {
				break;
			}
		}
	}

	/**
	 * Builds one carousel image item per category node in the CATEGORY_1X3 layout, each with its
	 * own PlaybackCardUpdater bound to that node and the module.
	 */
	private final ArrayList<CarouselImageItem> buildCategoryCarouselItems(
			final Integer n,
			final PageModule pageModule,
			final int n2,
			final Card card
	) {
		final PageModule.CategoryList categoryList = pageModule.getCategoryList();
		final Iterable nodes = CollectionsKt.filterNotNull(categoryList.getNodes());
		final ArrayList<CarouselImageItem> list = new ArrayList<CarouselImageItem>();
		int i = 0;
		final Iterator iterator = nodes.iterator();
		while (iterator.hasNext()) {
			final Object next = iterator.next();
			// The next index is taken before the body, so i stays the current item's zero-based
			// position for the rest of the iteration.
			final int n3 = i + 1;
			// This branch is reached only if the counter has wrapped past Integer.MAX_VALUE; CollectionsKt.throwIndexOverflow
			// is called in that case.
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			final PageModule.CategoryNode node = (PageModule.CategoryNode) next;
			// Every item reports its position i and the size of the module's node list; with three
			// nodes the items report positions 0, 1 and 2, each with a total of 3.
			list.add(new CarouselImageItem(new GridModel(node, 0), new PlaybackCardUpdater(node, this, card, n, pageModule, n2, categoryList), card, n, ModuleLayout.CATEGORY_1X3, pageModule.getName(), Integer.valueOf(n2), Integer.valueOf(i), Integer.valueOf(categoryList.getNodes().size())));
			i = n3;
		}
		return list;
	}

	/**
	 * Produces exactly two entries, a title header built from the module name and an ItemGroup
	 * with the carousel; callers only call it when at least one category node exists.
	 */
	private final ArrayList<BaseListItem> buildCategoryCarouselSection(
			final Integer n,
			final PageModule pageModule,
			final int n2,
			final Card card
	) {
		final ArrayList<BaseListItem> list = new ArrayList<BaseListItem>();
		// The header carries the module's card, so the header and the items built from the module
		// share the same Card, which may be null.
		list.add(new MessageCardItem(pageModule.getName(), null, null, 0, false, card, false, false, null, null, null, null, 4062, null));
		list.add(new ItemGroup(this.buildCategoryCarouselItems(n, pageModule, n2, card), card));
		return list;
	}

	/**
	 * Same as the carousel section but lays the nodes out as NodeItems in CATEGORY_3X3 and wraps
	 * them in a DividedItemGroup after the header.
	 */
	private final ArrayList<BaseListItem> buildCategoryGridSection(
			final Integer n,
			final PageModule pageModule,
			final int n2,
			final Card card
	) {
		final String name = pageModule.getName();
		final PageModule.CategoryList categoryList = pageModule.getCategoryList();
		final ArrayList<BaseListItem> list = new ArrayList<BaseListItem>();
		list.add(new MessageCardItem(name, null, null, 0, false, card, false, false, null, null, null, null, 4062, null));
		final Iterable nodes = CollectionsKt.filterNotNull(categoryList.getNodes());
		final ArrayList<NodeItem> nodeItems = new ArrayList<NodeItem>();
		int i = 0;
		final Iterator iterator = nodes.iterator();
		while (iterator.hasNext()) {
			final Object next = iterator.next();
			final int n3 = i + 1;
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			final PageModule.CategoryNode node = (PageModule.CategoryNode) next;
			// Unlike the carousel items, position and total are passed as plain ints, and the
			// updater receives the module name instead of the module.
			nodeItems.add(new NodeItem(new GridModel(node, 0), new PlaybackStringUpdater(node, this, card, n, name, n2, categoryList), card, n, ModuleLayout.CATEGORY_3X3, name, n2, i, categoryList.getNodes().size()));
			i = n3;
		}
		// The group is appended even if it holds no items, so with nodes present the section is
		// always a header followed by one group.
		list.add(new DividedItemGroup(nodeItems, card));
		return list;
	}

	/**
	 * Builds the horizontal station list for the favorites section. n is the background colour
	 * resource, n2 the outer Integer and n3 the section index; every item reports list.size() as
	 * its total, where list is the node list passed in.
	 */
	private final StationListItem buildSubscriptionStationList(
			final List<PageModule.StationNode> list,
			final int n,
			final Integer n2,
			final PageModule pageModule,
			final int n3
	) {
		// stationIds and items are passed to every per-station handler while both lists are still
		// being filled during this loop.
		final ArrayList stationIds = new ArrayList();
		final ArrayList items = new ArrayList();
		final ArrayList eligibleNodes = new ArrayList();
		// Keeps non-null nodes whose converted station passes isStationEligible; this runs before
		// collapsedState is reset below, so the current exclusion still applies.
		for (final PageModule.StationNode stationNode : list) {
			if (stationNode != null && this.isStationEligible(ExtensionsKt.toRest(stationNode.getFragments().getStation()))) {
				eligibleNodes.add(stationNode);
			}
		}
		int i = 0;
		// i counts eligible nodes, and it advances even when a node yields no item because its
		// fragments or station are null, so item positions can have gaps.
		for (final Object next : eligibleNodes) {
			final int n4 = i + 1;
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			final PageModule.StationNode stationNode = (PageModule.StationNode) next;
			if (stationNode != null) {
				final PageModule.StationNode.StationFragments fragments = stationNode.getFragments();
				if (fragments != null) {
					final Station station = fragments.getStation();
					if (station != null) {
						stationIds.add(Integer.valueOf(station.getId()));
						// The current page is read for each station and stored on its handlers and
						// item, so clicks report the page that was current at build time.
						final String currentPage = PageNavigator.instance.getCurrentPage();
						final StationsPayload.Station restModel = ExtensionsKt.toRest(station);
						final PlaybackRequester playbackRequester = new PlaybackRequester(station, currentPage, i, this, stationIds, items, pageModule, n2, n3, list);
						final StationDetailsOpener detailsOpener = new StationDetailsOpener(station, currentPage, i, this, stationIds, items, pageModule, n2, n3, list);
						final PlaybackStopper stopper = new PlaybackStopper(i, this, stationIds, items, pageModule, n2, n3, list);
						// The total here is list.size(); in case 19 the list passed in is already
						// filtered, so the total equals the eligible count there.
						items.add(new StationCarouselItem(restModel, playbackRequester, detailsOpener, stopper, null, null, false, false, currentPage, null, n2, pageModule.getType(), pageModule.getName(), n3, i, list.size()));
					}
				}
			}
			i = n4;
		}
		// forget the excluded station id but keep the collapsed flag
		this.collapsedState = new Pair<>(null, this.collapsedState.getSecond());
		// The list is always marked with true, and the colour resource n is applied to the whole
		// list.
		return new StationListItem(items, n, null, true, 4, null);
	}

	/**
	 * Builds a header plus a FeatureListItem of podcast-style tiles, one per category node. It
	 * returns null, not an empty list, when the module has no category nodes.
	 */
	private final List<BaseListItem> buildFeatureCarouselSection(
			final Integer n,
			final PageModule pageModule,
			final int n2,
			final Card card
	) {
		final List<BaseListItem> element = new ArrayList<BaseListItem>();
		final List<CarouselCard> list = new ArrayList<CarouselCard>();
		final String name = pageModule.getName();
		element.add(new MessageCardItem(name, null, null, 0, false, card, false, false, null, null, null, null, 4062, null));
		int i = 0;
		final Iterator<PageModule.CategoryNode> iterator = pageModule.getCategoryList().getNodes().iterator();
		while (iterator.hasNext()) {
			final PageModule.CategoryNode categoryNode = iterator.next();
			final int n3 = i + 1;
			if (i < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			String image;
			if (categoryNode != null) {
				image = categoryNode.getImage();
			}
			else {
				image = null;
			}
			// A null category node still produces a tile, with a null image; its
			// PlaybackListUpdater receives the node, the module and the list being built.
			list.add(new CarouselCard(image, new PlaybackListUpdater(categoryNode, this, card, n, name, n2, pageModule, list), card, n, name, Integer.valueOf(n2), Integer.valueOf(i), Integer.valueOf(pageModule.getCategoryList().getNodes().size())));
			i = n3;
		}
		// On an empty node list the header built above is discarded, so callers never show a
		// header without tiles.
		if (list.isEmpty()) {
			return null;
		}
		element.add(new FeatureListItem(list, 0, 0));
		return element;
	}

	/**
	 * Bit 0x8 of n3 replaces the card with null; any non-null o throws. The only caller passes 8,
	 * so the feature carousel it builds never carries a card.
	 */
	static List buildFeatureCarouselSection$default(
			final PageSectionBuilder pageSectionBuilder,
			final Integer n,
			final PageModule pageModule,
			final int n2,
			final Card card,
			final int n3,
			final Object o
	) {
		if (o != null) {
			throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: buildFeatureCarouselSection");
		}
		return pageSectionBuilder.buildFeatureCarouselSection(n, pageModule, n2, ((n3 & 0x8) != 0x0) ? null : card);
	}

	/**
	 * Builds one module's items for buildPageItems. n is passed through to every builder, n2 is
	 * the count of items already on the page, n3 is the section index and card may be null. The
	 * lists are subscribed podcasts, downloaded episodes and two episode lists for cases 10 and
	 * 11. Most cases return early; the rest set sectionItems and fall through to the final addAll.
	 */
	@SuppressLint({ "ResourceAsColor" })
	private final ArrayList<BaseListItem> buildSectionItems(
			final Integer n,
			final int n2,
			final PageModule pageModule,
			final int n3,
			final PageDataEntity pageDataEntity,
			final SubscriptionCallbacks subscriptionCallbacks,
			final List<PodcastEntity> subscribedPodcasts,
			final List<RoomEpisodeEntity> downloadedPodcasts,
			final List<RoomEpisodeEntity> subscribedPodcastEpisodes,
			final List<RoomEpisodeEntity> recentPlayedEpisodes,
			final ListItemCallback listItemCallback,
			final Card card
	) {
		final ArrayList<BaseListItem> items = new ArrayList<BaseListItem>();
		// Read once per section build and captured by the handlers below, so the page reported on
		// a later click is the page current when the section was built.
		final String currentPage = PageNavigator.instance.getCurrentPage();
		// Opens station detail with a StationSourceEvent built from the clicked station and the
		// captured page; it is given only to the live station builder in case 13.
		final class StationDetailHandler extends Lambda implements kotlin.jvm.functions.Function1 {
			StationDetailHandler() {
				super(1);
			}

			public final void invoke(final StationsPayload.Station station) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.onStationDetailClicked(new StationSourceEvent(station, currentPage, null, 4, null));
				}
			}

			@Override
			public Object invoke(final Object o) {
				invoke((StationsPayload.Station) o);
				return Unit.INSTANCE;
			}
		}
		final StationDetailHandler stationDetailHandler = new StationDetailHandler();
		// Takes the station, the index of the chosen media and the list of media ids, and starts
		// playback with a PlaybackRequestEvent on this builder's event bus.
		final class StationPlayHandler extends Lambda implements kotlin.jvm.functions.Function3 {
			StationPlayHandler() {
				super(3);
			}

			public final void invoke(final StationsPayload.Station station, final int mediaIndex, final ArrayList<Integer> mediaIdList) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaIdList, "mediaIdList");
				getEventBus(PageSectionBuilder.this).post(new PlaybackRequestEvent(station, currentPage, null, mediaIndex, mediaIdList, false));
			}

			@Override
			public Object invoke(final Object o, final Object o2, final Object o3) {
				invoke((StationsPayload.Station) o, ((Number) o2).intValue(), (ArrayList) o3);
				return Unit.INSTANCE;
			}
		}
		final StationPlayHandler stationPlayHandler = new StationPlayHandler();
		// One stop handler is shared by the downloaded-episode, episode-list and live station
		// sections; the playlist and clip sections create their own.
		final class StopPlaybackHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			StopPlaybackHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.stopPlayback();
				}
			}
		}
		final StopPlaybackHandler stopPlaybackHandler = new StopPlaybackHandler();
		// Opens the module using the outer Integer n and the module id; the playlist handler in
		// case 14 instead passes the module id and the clicked position.
		final class OpenModuleHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			OpenModuleHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					PageModuleView.Defaults.navigateToPageModuleViewMoreScreen(playbackController, n, pageModule.getId(), 0, 4, null);
				}
			}
		}
		final OpenModuleHandler openModuleHandler = new OpenModuleHandler();
		// Reports the module name to onSeeAllClicked; only the downloaded-episode section in case
		// 9 receives it.
		final class SeeAllHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			SeeAllHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.showMessage(pageModule.getName());
				}
			}
		}
		final SeeAllHandler seeAllHandler = new SeeAllHandler();
		// Reports both module name and layout type, so the controller can tell apart the two
		// episode-list sections of cases 10 and 11 that share it.
		final class SeeAllEpisodesHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			SeeAllEpisodesHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.openScreen(pageModule.getName(), pageModule.getType());
				}
			}
		}
		final SeeAllEpisodesHandler seeAllEpisodesHandler = new SeeAllEpisodesHandler();
		// Forwards a clicked feed item URL; it and the station variant below are both wrapped into
		// the RSS item click listener in case 2.
		final class FeedItemHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
			FeedItemHandler() {
				super(1);
			}

			@Override
			public final Unit invoke(final String feedItemUrl) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedItemUrl, "feedItemUrl");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.showSubtitle(feedItemUrl);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}
		}
		final FeedItemHandler feedItemHandler = new FeedItemHandler();
		// Variant for feed items tied to a station, forwarding both the URL and the station to
		// onStationFeedItemClicked.
		final class StationFeedItemHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function2<String, StationsPayload.Station, Unit> {
			StationFeedItemHandler() {
				super(2);
			}

			@Override
			public final Unit invoke(final String feedItemUrl, final StationsPayload.Station station) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedItemUrl, "feedItemUrl");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.showCategoryScreen(feedItemUrl, station);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}
		}
		final StationFeedItemHandler stationFeedItemHandler = new StationFeedItemHandler();
		// Six-argument RSS callback: title, rssList and rssFeedUrl go to onRssFeedClicked, while
		// the station and the second and third strings are not forwarded.
		final class RssFeedHandler extends Lambda implements Function6 {
			RssFeedHandler() {
				super(6);
			}

			public final Unit invoke(final String title, final String subtitle, final String description, final StationsPayload.Station station, final List<FeedData> rssList, final String rssFeedUrl) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subtitle, "<anonymous parameter 1>");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "<anonymous parameter 2>");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rssList, "rssList");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rssFeedUrl, "rssFeedUrl");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.showPlaylist(title, rssList, rssFeedUrl);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}

			@Override
			public Object invoke(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6) {
				return invoke((String) o, (String) o2, (String) o3, (StationsPayload.Station) o4, (List) o5, (String) o6);
			}
		}
		final RssFeedHandler rssFeedHandler = new RssFeedHandler();
		List sectionItems;
		// Dispatches on the layout type through the WhenMappings table; a type with no mapping
		// reaches default and the section contributes nothing.
		switch (WhenMappings.$EnumSwitchMapping$3[pageModule.getType().ordinal()]) {
			case 1: {
				// Station card banner: adds at most one banner item, built from the module's
				// category nodes.
				this.addStationCardItems(n, pageModule, items, n3);
				return items;
			}
			case 2: {
				StationsPayload.Station firstStation = null;
				final ModuleItemsBuilder rssModel = this.rssModel;
				final int id = pageModule.getId();
				final String name = pageModule.getName();
				final String sortOrder = String.valueOf(pageModule.getSortOrder());
				final String layoutName = pageModule.getType().name();
				// The RSS module is tied to one station taken from its station list; if the node,
				// its fragments or its station is null, the module is built with no station.
				final PageModule.StationNode firstNode = CollectionsKt.firstOrNull(pageModule.getStationList().getNodes());
				if (firstNode != null) {
					final PageModule.StationNode.StationFragments fragments = firstNode.getFragments();
					if (fragments != null) {
						final Station station = fragments.getStation();
						if (station != null) {
							firstStation = ExtensionsKt.toRest(station);
						}
					}
				}
				// Builds the RSS section from the module's id, name, sort order as text and type
				// name, plus the page's RSS lists and feed URLs; the item listener wraps both
				// feed item handlers.
				sectionItems = ModuleItemsBuilder.buildModuleItemsWithDefaults(rssModel, id, name, sortOrder, layoutName, firstStation, pageDataEntity.getRssList(), pageDataEntity.getRssFeedUrls(), new RssItemClickListener(stationFeedItemHandler, feedItemHandler), 0, false, rssFeedHandler, card, n, n3, 768, null);
				break;
			}
			case 3:
			case 4:
			case 5: {
				// Station carousels get only stations that convert and pass StationFilter's active
				// check, and they do not consult collapsedState.
				final List<StationsPayload.Station> activeStations = this.getActiveStations(pageModule.getStationList());
				// One builder serves all three carousel layouts; this flag is true only for
				// RECENT_STATION_CAROUSEL.
				final boolean isRecent = pageModule.getType() == ModuleLayout.RECENT_STATION_CAROUSEL;
				sectionItems = this.stationModel.pageModuleItems(n, pageModule.getId(), pageModule.getName(), pageModule.getType(), n3, activeStations, listItemCallback, isRecent, card);
				break;
			}
			case 6:
			case 7:
			case 8: {
				// Navigates to the chosen podcast with the page captured at build time; returns
				// null when there is no controller.
				final class PodcastNavigationHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Podcast, Unit> {
					PodcastNavigationHandler() {
						super(1);
					}

					@Override
					public final Unit invoke(final Podcast podcastToNavigateTo) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastToNavigateTo, "podcastToNavigateTo");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						Unit result;
						if (playbackController != null) {
							playbackController.showAlert(podcastToNavigateTo, currentPage);
							result = Unit.INSTANCE;
						}
						else {
							result = null;
						}
						return result;
					}
				}
				// This variant wires subscription actions through the SubscriptionCallbacks
				// object, where the handler-based builder passes three separate functions instead.
				items.addAll(this.podcastModel.buildSubscriptionCarouselWithListener(n, pageModule, n3, new PodcastNavigationHandler(), subscriptionCallbacks, card));
				return items;
			}
			case 9: {
				final class ClipPlayHandler extends Lambda implements Function4 {
					ClipPlayHandler() {
						super(4);
					}

					/**
					 * Posts a ClipPlaybackEvent carrying only the clip ids, the module id and the
					 * captured page; no station or podcast is attached, unlike the playlist and
					 * clip sections.
					 */
					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						getEventBus(PageSectionBuilder.this).post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, null, null, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class EpisodeClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					EpisodeClickHandler() {
						super(1);
					}

					public final void invoke(final RoomEpisodeEntity clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.saveEntity(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((RoomEpisodeEntity) o);
						return Unit.INSTANCE;
					}
				}
				// Downloaded episodes come from downloadedPodcasts, which buildPageItems fills only once a
				// module of the matching type appears; a new GlideImageLoader.Factory is created
				// on each build.
				final List downloadedItems = this.podcastModel.buildDownloadedEpisodes(downloadedPodcasts, pageModule.getName(), seeAllHandler, new ClipPlayHandler(), stopPlaybackHandler, new EpisodeClickHandler(), this.podcastDownloadManager, new GlideImageLoader.Factory(), card, n, n3);
				items.addAll(downloadedItems);
				return items;
			}
			case 10: {
				final class ClipPlayHandler extends Lambda implements Function4 {
					ClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						getEventBus(PageSectionBuilder.this).post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, null, null, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class EpisodeClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					EpisodeClickHandler() {
						super(1);
					}

					public final void invoke(final RoomEpisodeEntity clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.saveEntity(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((RoomEpisodeEntity) o);
						return Unit.INSTANCE;
					}
				}
				// Cases 10 and 11 call the same builder with the same see-all handler and differ
				// only in the episode list: subscribedPodcastEpisodes here, recentPlayedEpisodes below.
				final List episodeItems = this.podcastModel.buildEpisodeCarousel(subscribedPodcastEpisodes, pageModule, n3, seeAllEpisodesHandler, new ClipPlayHandler(), stopPlaybackHandler, new EpisodeClickHandler(), this.podcastDownloadManager, card, n);
				items.addAll(episodeItems);
				return items;
			}
			case 11: {
				final class ClipPlayHandler extends Lambda implements Function4 {
					ClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						getEventBus(PageSectionBuilder.this).post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, null, null, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class EpisodeClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					EpisodeClickHandler() {
						super(1);
					}

					public final void invoke(final RoomEpisodeEntity clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.saveEntity(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((RoomEpisodeEntity) o);
						return Unit.INSTANCE;
					}
				}
				// Uses recentPlayedEpisodes, the second episode list supplied by buildPageItems.
				final List episodeItems = this.podcastModel.buildEpisodeCarousel(recentPlayedEpisodes, pageModule, n3, seeAllEpisodesHandler, new ClipPlayHandler(), stopPlaybackHandler, new EpisodeClickHandler(), this.podcastDownloadManager, card, n);
				items.addAll(episodeItems);
				return items;
			}
			case 12: {
				final class SubscribedPodcastHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<PodcastEntity, Unit> {
					SubscribedPodcastHandler() {
						super(1);
					}

					@Override
					public final Unit invoke(final PodcastEntity roomPodcastEntity) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomPodcastEntity, "roomPodcastEntity");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						Unit result;
						if (playbackController != null) {
							playbackController.saveItem(roomPodcastEntity);
							result = Unit.INSTANCE;
						}
						else {
							result = null;
						}
						return result;
					}
				}
				// Subscribed podcasts come from subscribedPodcasts; the section index is boxed because this
				// builder takes an Integer.
				items.addAll(this.podcastModel.buildSubscribedPodcasts(n, subscribedPodcasts, pageModule.getName(), Integer.valueOf(n3), new SubscribedPodcastHandler(), card));
				// Both listeners receive n2, the number of items placed before this section; if
				// the first two sections produced 3 and 2 items, a subscribed-podcast section
				// third on the page reports 5.
				final PositionListener primaryCallback = this.primaryCallback;
				if (primaryCallback != null) {
					primaryCallback.onPositionChanged(n2);
				}
				final PositionListener secondaryCallback = this.secondaryCallback;
				if (secondaryCallback != null) {
					secondaryCallback.onPositionChanged(n2);
				}
				return items;
			}
			case 13: {
				// Live station items get every shared handler: open module, station detail,
				// station play and stop.
				final List liveItems = this.stationModel.moduleItems(n, pageModule, n3, openModuleHandler, stationDetailHandler, stationPlayHandler, stopPlaybackHandler, card);
				items.addAll(liveItems);
				return items;
			}
			case 14: {
				final class PlaylistModuleHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					PlaylistModuleHandler() {
						super(1);
					}

					/**
					 * Opens the module with the module id and the position of the clicked playlist
					 * entry.
					 */
					public final void invoke(final int position) {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							PageModuleView.Defaults.navigateToPageModuleViewMoreScreen(playbackController, pageModule.getId(), position, 0, 4, null);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke(((Number) o).intValue());
						return Unit.INSTANCE;
					}
				}
				final class ModuleClipPlayHandler extends Lambda implements Function4 {
					ModuleClipPlayHandler() {
						super(4);
					}

					/**
					 * Resolves the station and podcast when the clip is played, not when the
					 * section is built; each comes from the module's lists and is null when any
					 * link in its chain is missing.
					 */
					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						final EventBus eventBus = getEventBus(PageSectionBuilder.this);
						final PageModule.StationNode stationNode = CollectionsKt.firstOrNull(pageModule.getStationList().getNodes());
						Podcast podcast = null;
						PageModule.StationNode.StationFragments stationFragments;
						Station station;
						StationsPayload.Station restStation;
						if (stationNode != null && (stationFragments = stationNode.getFragments()) != null && (station = stationFragments.getStation()) != null) {
							restStation = ExtensionsKt.toRest(station);
						}
						else {
							restStation = null;
						}
						final PageModule.PodcastNode podcastNode = CollectionsKt.firstOrNull(pageModule.getPodcastList().getNodes());
						if (podcastNode != null) {
							final PageModule.PodcastNode.PodcastFragments podcastFragments = podcastNode.getFragments();
							if (podcastFragments != null) {
								final PodcastModel podcastFragment = podcastFragments.getPodcast();
								if (podcastFragment != null) {
									podcast = new Podcast(podcastFragment);
								}
							}
						}
						// The event carries the resolved station and podcast, which may both be
						// null, alongside the clip ids and the captured page.
						eventBus.post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, restStation, podcast, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class ClipStopHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					ClipStopHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.stopPlayback();
						}
					}
				}
				final class ClipClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					ClipClickHandler() {
						super(1);
					}

					public final void invoke(final Clip clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.playClip(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((Clip) o);
						return Unit.INSTANCE;
					}
				}
				// Playlist items always use the AUDIO_PLAYLIST layout, whatever the module's own
				// type.
				final List playlistItems = this.podcastModel.buildClipModuleItems(n, ModuleLayout.AUDIO_PLAYLIST, pageModule.getName(), n3, pageModule.getPlaylist(), new PlaylistModuleHandler(), new ModuleClipPlayHandler(), new ClipStopHandler(), new ClipClickHandler(), card);
				items.addAll(playlistItems);
				return items;
			}
			case 15: {
				final class ModuleClipPlayHandler extends Lambda implements Function4 {
					ModuleClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						final EventBus eventBus = getEventBus(PageSectionBuilder.this);
						final PageModule.StationNode stationNode = CollectionsKt.firstOrNull(pageModule.getStationList().getNodes());
						Podcast podcast = null;
						PageModule.StationNode.StationFragments stationFragments;
						Station station;
						StationsPayload.Station restStation;
						if (stationNode != null && (stationFragments = stationNode.getFragments()) != null && (station = stationFragments.getStation()) != null) {
							restStation = ExtensionsKt.toRest(station);
						}
						else {
							restStation = null;
						}
						final PageModule.PodcastNode podcastNode = CollectionsKt.firstOrNull(pageModule.getPodcastList().getNodes());
						if (podcastNode != null) {
							final PageModule.PodcastNode.PodcastFragments podcastFragments = podcastNode.getFragments();
							if (podcastFragments != null) {
								final PodcastModel podcastFragment = podcastFragments.getPodcast();
								if (podcastFragment != null) {
									podcast = new Podcast(podcastFragment);
								}
							}
						}
						eventBus.post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, restStation, podcast, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class ClipStopHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					ClipStopHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.stopPlayback();
						}
					}
				}
				final class ClipClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					ClipClickHandler() {
						super(1);
					}

					public final void invoke(final Clip clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.playClip(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((Clip) o);
						return Unit.INSTANCE;
					}
				}
				// Clip lists always use AUDIO_CLIP_LIST and reuse the shared openModuleHandler for
				// their module action.
				final List clipItems = this.podcastModel.buildClipCarousel(n, ModuleLayout.AUDIO_CLIP_LIST, pageModule.getName(), n3, pageModule.getClipList(), openModuleHandler, new ModuleClipPlayHandler(), new ClipStopHandler(), new ClipClickHandler(), card);
				items.addAll(clipItems);
				return items;
			}
			case 16: {
				// The grid needs at least one category node; with none the section is empty and no
				// header is shown.
				if (pageModule.getCategoryList().getNodes().size() >= 1) {
					items.addAll(this.buildCategoryGridSection(n, pageModule, n3, card));
					return items;
				}
				return items;
			}
			case 17: {
				if (pageModule.getCategoryList().getNodes().size() >= 1) {
					items.addAll(this.buildCategoryCarouselSection(n, pageModule, n3, card));
					return items;
				}
				return items;
			}
			case 18: {
				// Here the module's card is passed on; the handler-based builder always passes
				// null instead.
				final List<BaseListItem> featureSection = this.buildFeatureCarouselSection(n, pageModule, n3, card);
				if (featureSection != null) {
					items.addAll(featureSection);
					return items;
				}
				return items;
			}
			case 19: {
				// Eligibility is checked before buildSubscriptionStationList resets
				// collapsedState, so a station excluded by the current state stays out of this
				// build.
				final ArrayList<PageModule.StationNode> eligibleNodes = new ArrayList<PageModule.StationNode>();
				for (final PageModule.StationNode stationNode : pageModule.getStationList().getNodes()) {
					if (stationNode != null && stationNode.getFragments() != null && stationNode.getFragments().getStation() != null && this.isStationEligible(ExtensionsKt.toRest(stationNode.getFragments().getStation()))) {
						eligibleNodes.add(stationNode);
					}
				}
				// Building the list also clears the first element of collapsedState, so later
				// calls to isStationEligible no longer exclude that station id.
				final StationListItem stationListItem = this.buildSubscriptionStationList(eligibleNodes, R.color.myCarouselBackground, n, pageModule, n3);
				final class DialogActionHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					DialogActionHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					/**
					 * Forwards the dialog's main action to onDialogActionClicked; the
					 * add-favorites action of the same dialog goes to onAddFavoritesClicked.
					 */
					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.notifyDataChanged();
						}
					}
				}
				final DialogActionHandler dialogActionHandler = new DialogActionHandler();
				final String title = pageModule.getName();
				final String iconUrl = pageModule.getIconUrl();
				final class AddFavoritesHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					AddFavoritesHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.hideEmpty();
						}
					}
				}
				final AddFavoritesHandler addFavoritesHandler = new AddFavoritesHandler();
				// The dialog item is built even if it is never added; it is also embedded in the
				// station prompt when one is made.
				final DialogActionItem dialogActionItem = new DialogActionItem(dialogActionHandler, title, iconUrl, addFavoritesHandler);
				final kotlin.jvm.internal.Ref.ObjectRef<StationPromptItem> stationPrompt = new kotlin.jvm.internal.Ref.ObjectRef<>();
				stationPrompt.element = null;
				final Station currentStation = pageDataEntity.getStation();
				if (currentStation != null) {
					// A prompt is offered only when the page has a current station and that
					// station is not yet a favorite; otherwise stationPrompt.element stays null.
					if (!this.accountRepository.isFavorite(currentStation.getId())) {
						final StationsPayload.Station restModel = ExtensionsKt.toRest(currentStation);
						final class PromptAcceptHandler extends Lambda implements kotlin.jvm.functions.Function1 {
							PromptAcceptHandler() {
								super(1);
							}

							public final void invoke(final StationPromptItem branchStationViewModel) {
								kotlin.jvm.internal.Intrinsics.checkNotNullParameter(branchStationViewModel, "branchStationViewModel");
								final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
								if (playbackController != null) {
									// Accepting and declining both report the prompt item, the
									// module name and the module id, differing only in the boolean
									// answer.
									playbackController.showStationPrompt(branchStationViewModel, true, pageModule.getName(), pageModule.getId());
								}
							}

							@Override
							public Object invoke(final Object o) {
								invoke((StationPromptItem) o);
								return Unit.INSTANCE;
							}
						}
						final class PromptDeclineHandler extends Lambda implements kotlin.jvm.functions.Function1 {
							PromptDeclineHandler() {
								super(1);
							}

							public final void invoke(final StationPromptItem branchStationViewModel) {
								kotlin.jvm.internal.Intrinsics.checkNotNullParameter(branchStationViewModel, "branchStationViewModel");
								final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
								if (playbackController != null) {
									playbackController.showStationPrompt(branchStationViewModel, false, pageModule.getName(), pageModule.getId());
								}
							}

							@Override
							public Object invoke(final Object o) {
								invoke((StationPromptItem) o);
								return Unit.INSTANCE;
							}
						}
						// The prompt wraps the station list and the dialog item, so they appear
						// inside it rather than as separate entries.
						stationPrompt.element = new StationPromptItem(restModel, new PromptAcceptHandler(), new PromptDeclineHandler(), stationListItem, dialogActionItem, card);
					}
				}
				final String name = pageModule.getName();
				// True when there is no current station or it is already a favorite; for a current
				// station that is not a favorite it is false, which is also the case where the
				// prompt is built.
				final boolean alreadyFavorite = pageDataEntity.getStation() == null || this.accountRepository.isFavorite(pageDataEntity.getStation().getId());
				final class AddMoreHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					AddMoreHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.hideEmpty();
						}
					}
				}
				// Replaces the shared favoritesSection field on every build of this section, so
				// getFavoritesSection returns this header until the next build.
				final MessageCardItem favoritesItem = this.favoritesSection = new MessageCardItem(name, null, new AddMoreHandler(), R.color.myCarouselBackground, alreadyFavorite, null, false, false, null, null, null, "Add More", 2018, null);
				final StationPromptItem stationPromptItem = stationPrompt.element;
				// The prompt path returns immediately, so it never reaches the source id handling
				// at the end of this case.
				if (stationPromptItem != null) {
					items.add(favoritesItem);
					items.add(stationPromptItem);
					return items;
				}
				// With no eligible stations only the dialog is shown, and only when a controller
				// exists and is not loading; with no controller, or while loading, the section
				// contributes nothing.
				if (eligibleNodes.isEmpty()) {
					final PageModuleView playbackController = this.playbackController;
					if (playbackController != null && !playbackController.isLoading()) {
						items.add(dialogActionItem);
					}
				}
				else {
					// With eligible stations the section is the freshly assigned header followed
					// by the station list.
					items.add(this.favoritesSection);
					items.add(stationListItem);
				}
				// Building this section has a side effect: if the controller reports a non-null
				// source id and the page has a current station, station detail is opened for it
				// and showContent is called.
				final PageModuleView controller = this.playbackController;
				if (controller != null) {
					final Number sourceId = controller.getSourceId();
					if (sourceId != null) {
						sourceId.intValue();
						final Station station = pageDataEntity.getStation();
						if (station != null) {
							final PageModuleView playbackController = this.playbackController;
							final StationsPayload.Station restModel = ExtensionsKt.toRest(station);
							playbackController.onStationDetailClicked(new StationSourceEvent(restModel, currentPage, null, 4, null));
							this.playbackController.showContent();
						}
						return items;
					}
				}
				return items;
			}
			case 20: {
				// Cases 20 to 22 pass the section index before the outer Integer, matching the
				// parameter order of the add helpers.
				this.addRecentStationItems(items, pageDataEntity, pageModule, n3, n, card);
				return items;
			}
			case 21: {
				this.addPlaybackStationItems(items, pageDataEntity, pageModule, n3, n, card);
				return items;
			}
			case 22: {
				this.addFeatureItems(items, pageDataEntity, pageModule, n3, n, card);
				return items;
			}
			default: {
				return items;
			}
		}
		items.addAll(sectionItems);
		return items;
	}

	/**
	 * Handler-based twin of buildSectionItems. Podcast carousels receive separate subscribe,
	 * unsubscribe and is-subscribed functions, and RSS clicks use RssItemClickListener. The
	 * feature carousel and the station prompt are built without the module card, and most cases
	 * fall through to the shared addAll instead of returning early.
	 */
	@SuppressLint({ "ResourceAsColor" })
	private final ArrayList<BaseListItem> buildSectionItemsWithHandlers(
			final Integer n,
			final int n2,
			final PageModule pageModule,
			final int n3,
			final PageDataEntity pageDataEntity,
			final kotlin.jvm.functions.Function2<? super Podcast, ? super PodcastItemViewModel, Unit> subscribeFunction,
			final kotlin.jvm.functions.Function2<? super Podcast, ? super PodcastItemViewModel, Unit> unSubscribeFunction,
			final kotlin.jvm.functions.Function1<? super Podcast, Boolean> isSubscribedFunction,
			final List<PodcastEntity> subscribedPodcasts,
			final List<RoomEpisodeEntity> downloadedPodcasts,
			final List<RoomEpisodeEntity> subscribedPodcastEpisodes,
			final List<RoomEpisodeEntity> recentPlayedEpisodes,
			final ListItemCallback listItemCallback,
			final Card card
	) {
		final ArrayList<BaseListItem> items = new ArrayList<BaseListItem>();
		final String currentPage = PageNavigator.instance.getCurrentPage();
		final class StationDetailHandler extends Lambda implements kotlin.jvm.functions.Function1 {
			StationDetailHandler() {
				super(1);
			}

			public final void invoke(final StationsPayload.Station station) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.onStationDetailClicked(new StationSourceEvent(station, currentPage, null, 4, null));
				}
			}

			@Override
			public Object invoke(final Object o) {
				invoke((StationsPayload.Station) o);
				return Unit.INSTANCE;
			}
		}
		final StationDetailHandler stationDetailHandler = new StationDetailHandler();
		final class StationPlayHandler extends Lambda implements kotlin.jvm.functions.Function3 {
			StationPlayHandler() {
				super(3);
			}

			public final void invoke(final StationsPayload.Station station, final int mediaIndex, final ArrayList<Integer> mediaIdList) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaIdList, "mediaIdList");
				getEventBus(PageSectionBuilder.this).post(new PlaybackRequestEvent(station, currentPage, null, mediaIndex, mediaIdList, false));
			}

			@Override
			public Object invoke(final Object o, final Object o2, final Object o3) {
				invoke((StationsPayload.Station) o, ((Number) o2).intValue(), (ArrayList) o3);
				return Unit.INSTANCE;
			}
		}
		final StationPlayHandler stationPlayHandler = new StationPlayHandler();
		final class StopPlaybackHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			StopPlaybackHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.stopPlayback();
				}
			}
		}
		final StopPlaybackHandler stopPlaybackHandler = new StopPlaybackHandler();
		final class OpenModuleHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			OpenModuleHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					PageModuleView.Defaults.navigateToPageModuleViewMoreScreen(playbackController, n, pageModule.getId(), 0, 4, null);
				}
			}
		}
		final OpenModuleHandler openModuleHandler = new OpenModuleHandler();
		final class SeeAllHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			SeeAllHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.showMessage(pageModule.getName());
				}
			}
		}
		final SeeAllHandler seeAllHandler = new SeeAllHandler();
		final class SeeAllEpisodesHandler extends Lambda implements kotlin.jvm.functions.Function0 {
			SeeAllEpisodesHandler() {
				super(0);
			}

			@Override
			public Object invoke() {
				invoke2();
				return Unit.INSTANCE;
			}

			public final void invoke2() {
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				if (playbackController != null) {
					playbackController.openScreen(pageModule.getName(), pageModule.getType());
				}
			}
		}
		final SeeAllEpisodesHandler seeAllEpisodesHandler = new SeeAllEpisodesHandler();
		final class FeedItemHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
			FeedItemHandler() {
				super(1);
			}

			@Override
			public final Unit invoke(final String feedItemUrl) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedItemUrl, "feedItemUrl");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.showSubtitle(feedItemUrl);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}
		}
		final FeedItemHandler feedItemHandler = new FeedItemHandler();
		final class StationFeedItemHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function2<String, StationsPayload.Station, Unit> {
			StationFeedItemHandler() {
				super(2);
			}

			@Override
			public final Unit invoke(final String feedItemUrl, final StationsPayload.Station station) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedItemUrl, "feedItemUrl");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.showCategoryScreen(feedItemUrl, station);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}
		}
		final StationFeedItemHandler stationFeedItemHandler = new StationFeedItemHandler();
		final class RssFeedHandler extends Lambda implements Function6 {
			RssFeedHandler() {
				super(6);
			}

			public final Unit invoke(final String title, final String subtitle, final String description, final StationsPayload.Station station, final List<FeedData> rssList, final String rssFeedUrl) {
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subtitle, "<anonymous parameter 1>");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "<anonymous parameter 2>");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rssList, "rssList");
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rssFeedUrl, "rssFeedUrl");
				final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
				Unit result;
				if (playbackController != null) {
					playbackController.showPlaylist(title, rssList, rssFeedUrl);
					result = Unit.INSTANCE;
				}
				else {
					result = null;
				}
				return result;
			}

			@Override
			public Object invoke(final Object o, final Object o2, final Object o3, final Object o4, final Object o5, final Object o6) {
				return invoke((String) o, (String) o2, (String) o3, (StationsPayload.Station) o4, (List) o5, (String) o6);
			}
		}
		final RssFeedHandler rssFeedHandler = new RssFeedHandler();
		List sectionItems;
		// Uses its own WhenMappings table, so case numbers here need not match the layout types
		// behind the same numbers in buildSectionItems.
		switch (WhenMappings.$EnumSwitchMapping$2[pageModule.getType().ordinal()]) {
			case 1: {
				this.addStationCardItems(n, pageModule, items, n3);
				return items;
			}
			case 2: {
				final ModuleItemsBuilder rssModel = this.rssModel;
				final int id = pageModule.getId();
				final String name = pageModule.getName();
				final String sortOrder = String.valueOf(pageModule.getSortOrder());
				final String layoutName = pageModule.getType().name();
				final PageModule.StationNode firstNode = CollectionsKt.firstOrNull(pageModule.getStationList().getNodes());
				PageModule.StationNode.StationFragments fragments;
				Station station;
				StationsPayload.Station firstStation;
				// Same station resolution as the other builder, done as a single short-circuit
				// chain: the first null link leaves firstStation null.
				if (firstNode != null && (fragments = firstNode.getFragments()) != null && (station = fragments.getStation()) != null) {
					firstStation = ExtensionsKt.toRest(station);
				}
				else {
					firstStation = null;
				}
				// Unlike buildSectionItems this case adds its items and returns directly, and the
				// section index is boxed for the builder.
				items.addAll(ModuleItemsBuilder.buildModuleItemsWithDefaults(rssModel, id, name, sortOrder, layoutName, firstStation, pageDataEntity.getRssList(), pageDataEntity.getRssFeedUrls(), new RssItemClickListener(stationFeedItemHandler, feedItemHandler), 0, false, rssFeedHandler, card, n, Integer.valueOf(n3), 768, null));
				return items;
			}
			case 3:
			case 4:
			case 5: {
				final List<StationsPayload.Station> activeStations = this.getActiveStations(pageModule.getStationList());
				final boolean isRecent = pageModule.getType() == ModuleLayout.RECENT_STATION_CAROUSEL;
				sectionItems = this.stationModel.pageModuleItems(n, pageModule.getId(), pageModule.getName(), pageModule.getType(), n3, activeStations, listItemCallback, isRecent, card);
				break;
			}
			case 6:
			case 7:
			case 8: {
				final class PodcastNavigationHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Podcast, Unit> {
					PodcastNavigationHandler() {
						super(1);
					}

					@Override
					public final Unit invoke(final Podcast podcastToNavigateTo) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastToNavigateTo, "podcastToNavigateTo");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						Unit result;
						if (playbackController != null) {
							playbackController.showAlert(podcastToNavigateTo, currentPage);
							result = Unit.INSTANCE;
						}
						else {
							result = null;
						}
						return result;
					}
				}
				// Subscription state and actions come from the three function arguments, which the
				// builder receives unchanged.
				sectionItems = this.podcastModel.buildSubscriptionCarousel(n, pageModule, n3, new PodcastNavigationHandler(), subscribeFunction, unSubscribeFunction, isSubscribedFunction, card);
				break;
			}
			case 9: {
				final class ClipPlayHandler extends Lambda implements Function4 {
					ClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						getEventBus(PageSectionBuilder.this).post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, null, null, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class EpisodeClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					EpisodeClickHandler() {
						super(1);
					}

					public final void invoke(final RoomEpisodeEntity clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.saveEntity(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((RoomEpisodeEntity) o);
						return Unit.INSTANCE;
					}
				}
				// Same downloaded-episode build as the other builder, but the result goes through
				// sectionItems and the final addAll.
				sectionItems = this.podcastModel.buildDownloadedEpisodes(downloadedPodcasts, pageModule.getName(), seeAllHandler, new ClipPlayHandler(), stopPlaybackHandler, new EpisodeClickHandler(), this.podcastDownloadManager, new GlideImageLoader.Factory(), card, n, n3);
				break;
			}
			case 10: {
				final class ClipPlayHandler extends Lambda implements Function4 {
					ClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						getEventBus(PageSectionBuilder.this).post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, null, null, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class EpisodeClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					EpisodeClickHandler() {
						super(1);
					}

					public final void invoke(final RoomEpisodeEntity clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.saveEntity(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((RoomEpisodeEntity) o);
						return Unit.INSTANCE;
					}
				}
				sectionItems = this.podcastModel.buildEpisodeCarousel(subscribedPodcastEpisodes, pageModule, n3, seeAllEpisodesHandler, new ClipPlayHandler(), stopPlaybackHandler, new EpisodeClickHandler(), this.podcastDownloadManager, card, n);
				break;
			}
			case 11: {
				final class ClipPlayHandler extends Lambda implements Function4 {
					ClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						getEventBus(PageSectionBuilder.this).post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, null, null, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class EpisodeClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					EpisodeClickHandler() {
						super(1);
					}

					public final void invoke(final RoomEpisodeEntity clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.saveEntity(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((RoomEpisodeEntity) o);
						return Unit.INSTANCE;
					}
				}
				sectionItems = this.podcastModel.buildEpisodeCarousel(recentPlayedEpisodes, pageModule, n3, seeAllEpisodesHandler, new ClipPlayHandler(), stopPlaybackHandler, new EpisodeClickHandler(), this.podcastDownloadManager, card, n);
				break;
			}
			case 12: {
				final class SubscribedPodcastHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<PodcastEntity, Unit> {
					SubscribedPodcastHandler() {
						super(1);
					}

					@Override
					public final Unit invoke(final PodcastEntity roomPodcastEntity) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(roomPodcastEntity, "roomPodcastEntity");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						Unit result;
						if (playbackController != null) {
							playbackController.saveItem(roomPodcastEntity);
							result = Unit.INSTANCE;
						}
						else {
							result = null;
						}
						return result;
					}
				}
				// Items are added before the listeners run, though the value reported is n2, the
				// item count before this section.
				items.addAll(this.podcastModel.buildSubscribedPodcasts(n, subscribedPodcasts, pageModule.getName(), Integer.valueOf(n3), new SubscribedPodcastHandler(), card));
				final PositionListener primaryCallback = this.primaryCallback;
				if (primaryCallback != null) {
					primaryCallback.onPositionChanged(n2);
				}
				final PositionListener secondaryCallback = this.secondaryCallback;
				if (secondaryCallback != null) {
					secondaryCallback.onPositionChanged(n2);
					return items;
				}
				return items;
			}
			case 13: {
				sectionItems = this.stationModel.moduleItems(n, pageModule, n3, openModuleHandler, stationDetailHandler, stationPlayHandler, stopPlaybackHandler, card);
				break;
			}
			case 14: {
				final class PlaylistModuleHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					PlaylistModuleHandler() {
						super(1);
					}

					public final void invoke(final int position) {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							PageModuleView.Defaults.navigateToPageModuleViewMoreScreen(playbackController, pageModule.getId(), position, 0, 4, null);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke(((Number) o).intValue());
						return Unit.INSTANCE;
					}
				}
				final class ModuleClipPlayHandler extends Lambda implements Function4 {
					ModuleClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						final EventBus eventBus = getEventBus(PageSectionBuilder.this);
						final PageModule.StationNode stationNode = CollectionsKt.firstOrNull(pageModule.getStationList().getNodes());
						Podcast podcast = null;
						PageModule.StationNode.StationFragments stationFragments;
						Station station;
						StationsPayload.Station restStation;
						if (stationNode != null && (stationFragments = stationNode.getFragments()) != null && (station = stationFragments.getStation()) != null) {
							restStation = ExtensionsKt.toRest(station);
						}
						else {
							restStation = null;
						}
						final PageModule.PodcastNode podcastNode = CollectionsKt.firstOrNull(pageModule.getPodcastList().getNodes());
						if (podcastNode != null) {
							final PageModule.PodcastNode.PodcastFragments podcastFragments = podcastNode.getFragments();
							if (podcastFragments != null) {
								final PodcastModel podcastFragment = podcastFragments.getPodcast();
								if (podcastFragment != null) {
									podcast = new Podcast(podcastFragment);
								}
							}
						}
						eventBus.post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, restStation, podcast, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class ClipStopHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					ClipStopHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.stopPlayback();
						}
					}
				}
				final class ClipClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					ClipClickHandler() {
						super(1);
					}

					public final void invoke(final Clip clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.playClip(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((Clip) o);
						return Unit.INSTANCE;
					}
				}
				// The playlist result is collected in sectionItems and appended after the switch.
				sectionItems = this.podcastModel.buildClipModuleItems(n, ModuleLayout.AUDIO_PLAYLIST, pageModule.getName(), n3, pageModule.getPlaylist(), new PlaylistModuleHandler(), new ModuleClipPlayHandler(), new ClipStopHandler(), new ClipClickHandler(), card);
				break;
			}
			case 15: {
				final class ModuleClipPlayHandler extends Lambda implements Function4 {
					ModuleClipPlayHandler() {
						super(4);
					}

					public final void invoke(final int clipId, final int clipIndex, final ArrayList<Integer> clipIdList, final int moduleId) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
						final EventBus eventBus = getEventBus(PageSectionBuilder.this);
						final PageModule.StationNode stationNode = CollectionsKt.firstOrNull(pageModule.getStationList().getNodes());
						Podcast podcast = null;
						PageModule.StationNode.StationFragments stationFragments;
						Station station;
						StationsPayload.Station restStation;
						if (stationNode != null && (stationFragments = stationNode.getFragments()) != null && (station = stationFragments.getStation()) != null) {
							restStation = ExtensionsKt.toRest(station);
						}
						else {
							restStation = null;
						}
						final PageModule.PodcastNode podcastNode = CollectionsKt.firstOrNull(pageModule.getPodcastList().getNodes());
						if (podcastNode != null) {
							final PageModule.PodcastNode.PodcastFragments podcastFragments = podcastNode.getFragments();
							if (podcastFragments != null) {
								final PodcastModel podcastFragment = podcastFragments.getPodcast();
								if (podcastFragment != null) {
									podcast = new Podcast(podcastFragment);
								}
							}
						}
						eventBus.post(new ClipPlaybackEvent(clipId, clipIndex, clipIdList, moduleId, currentPage, restStation, podcast, null, false));
					}

					@Override
					public Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
						invoke(((Number) o).intValue(), ((Number) o2).intValue(), (ArrayList) o3, ((Number) o4).intValue());
						return Unit.INSTANCE;
					}
				}
				final class ClipStopHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					ClipStopHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.stopPlayback();
						}
					}
				}
				final class ClipClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
					ClipClickHandler() {
						super(1);
					}

					public final void invoke(final Clip clip) {
						kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.playClip(clip);
						}
					}

					@Override
					public Object invoke(final Object o) {
						invoke((Clip) o);
						return Unit.INSTANCE;
					}
				}
				sectionItems = this.podcastModel.buildClipCarousel(n, ModuleLayout.AUDIO_CLIP_LIST, pageModule.getName(), n3, pageModule.getClipList(), openModuleHandler, new ModuleClipPlayHandler(), new ClipStopHandler(), new ClipClickHandler(), card);
				break;
			}
			case 16: {
				if (pageModule.getCategoryList().getNodes().size() >= 1) {
					// Empty category lists return the empty list early; otherwise the grid section
					// goes through the common addAll.
					sectionItems = this.buildCategoryGridSection(n, pageModule, n3, card);
					break;
				}
				return items;
			}
			case 17: {
				if (pageModule.getCategoryList().getNodes().size() >= 1) {
					sectionItems = this.buildCategoryCarouselSection(n, pageModule, n3, card);
					break;
				}
				return items;
			}
			case 18: {
				// Passes mask 8 so the card is replaced with null; a null result means no category
				// nodes and the section is skipped.
				sectionItems = buildFeatureCarouselSection$default(this, n, pageModule, n3, null, 8, null);
				if (sectionItems != null) {
					break;
				}
				return items;
			}
			case 19: {
				final ArrayList<PageModule.StationNode> eligibleNodes = new ArrayList<PageModule.StationNode>();
				for (final PageModule.StationNode stationNode : pageModule.getStationList().getNodes()) {
					if (stationNode != null && stationNode.getFragments() != null && stationNode.getFragments().getStation() != null && this.isStationEligible(ExtensionsKt.toRest(stationNode.getFragments().getStation()))) {
						eligibleNodes.add(stationNode);
					}
				}
				final StationListItem stationListItem = this.buildSubscriptionStationList(eligibleNodes, R.color.myCarouselBackground, n, pageModule, n3);
				final class DialogActionHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					DialogActionHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.notifyDataChanged();
						}
					}
				}
				final DialogActionHandler dialogActionHandler = new DialogActionHandler();
				final String title = pageModule.getName();
				final String iconUrl = pageModule.getIconUrl();
				final class AddFavoritesHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					AddFavoritesHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.hideEmpty();
						}
					}
				}
				final AddFavoritesHandler addFavoritesHandler = new AddFavoritesHandler();
				final DialogActionItem dialogActionItem = new DialogActionItem(dialogActionHandler, title, iconUrl, addFavoritesHandler);
				final kotlin.jvm.internal.Ref.ObjectRef<StationPromptItem> stationPrompt = new kotlin.jvm.internal.Ref.ObjectRef<>();
				stationPrompt.element = null;
				final Station currentStation = pageDataEntity.getStation();
				if (currentStation != null) {
					if (!this.accountRepository.isFavorite(currentStation.getId())) {
						final StationsPayload.Station restModel = ExtensionsKt.toRest(currentStation);
						final class PromptAcceptHandler extends Lambda implements kotlin.jvm.functions.Function1 {
							PromptAcceptHandler() {
								super(1);
							}

							public final void invoke(final StationPromptItem branchStationViewModel) {
								kotlin.jvm.internal.Intrinsics.checkNotNullParameter(branchStationViewModel, "branchStationViewModel");
								final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
								if (playbackController != null) {
									playbackController.showStationPrompt(branchStationViewModel, true, pageModule.getName(), pageModule.getId());
								}
							}

							@Override
							public Object invoke(final Object o) {
								invoke((StationPromptItem) o);
								return Unit.INSTANCE;
							}
						}
						final class PromptDeclineHandler extends Lambda implements kotlin.jvm.functions.Function1 {
							PromptDeclineHandler() {
								super(1);
							}

							public final void invoke(final StationPromptItem branchStationViewModel) {
								kotlin.jvm.internal.Intrinsics.checkNotNullParameter(branchStationViewModel, "branchStationViewModel");
								final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
								if (playbackController != null) {
									playbackController.showStationPrompt(branchStationViewModel, false, pageModule.getName(), pageModule.getId());
								}
							}

							@Override
							public Object invoke(final Object o) {
								invoke((StationPromptItem) o);
								return Unit.INSTANCE;
							}
						}
						// The prompt is built without the module card, the difference from the
						// other builder's station prompt.
						stationPrompt.element = new StationPromptItem(restModel, new PromptAcceptHandler(), new PromptDeclineHandler(), stationListItem, dialogActionItem, null);
					}
				}
				final String name = pageModule.getName();
				final boolean alreadyFavorite = pageDataEntity.getStation() == null || this.accountRepository.isFavorite(pageDataEntity.getStation().getId());
				final class AddMoreHandler extends Lambda implements kotlin.jvm.functions.Function0 {
					AddMoreHandler() {
						super(0);
					}

					@Override
					public Object invoke() {
						invoke2();
						return Unit.INSTANCE;
					}

					public final void invoke2() {
						final PageModuleView playbackController = getPlaybackController(PageSectionBuilder.this);
						if (playbackController != null) {
							playbackController.hideEmpty();
						}
					}
				}
				final MessageCardItem favoritesItem = this.favoritesSection = new MessageCardItem(name, null, new AddMoreHandler(), R.color.myCarouselBackground, alreadyFavorite, null, false, false, null, null, null, "Add More", 2018, null);
				final StationPromptItem stationPromptItem = stationPrompt.element;
				if (stationPromptItem != null) {
					items.add(favoritesItem);
					items.add(stationPromptItem);
					return items;
				}
				if (eligibleNodes.isEmpty()) {
					final PageModuleView playbackController = this.playbackController;
					if (playbackController != null && !playbackController.isLoading()) {
						items.add(dialogActionItem);
					}
				}
				else {
					items.add(this.favoritesSection);
					items.add(stationListItem);
				}
				final PageModuleView controller = this.playbackController;
				if (controller != null) {
					final Number sourceId = controller.getSourceId();
					if (sourceId != null) {
						sourceId.intValue();
						final Station station = pageDataEntity.getStation();
						if (station != null) {
							final PageModuleView playbackController = this.playbackController;
							final StationsPayload.Station restModel = ExtensionsKt.toRest(station);
							playbackController.onStationDetailClicked(new StationSourceEvent(restModel, currentPage, null, 4, null));
							this.playbackController.showContent();
							// The result is the same with or without the side effect; both paths
							// return the items gathered above.
							return items;
						}
						return items;
					}
				}
				return items;
			}
			case 20: {
				this.addRecentStationItems(items, pageDataEntity, pageModule, n3, n, card);
				return items;
			}
			case 21: {
				this.addPlaybackStationItems(items, pageDataEntity, pageModule, n3, n, card);
				return items;
			}
			case 22: {
				this.addFeatureItems(items, pageDataEntity, pageModule, n3, n, card);
				return items;
			}
			default: {
				return items;
			}
		}
		items.addAll(sectionItems);
		return items;
	}

	/**
	 * Two passes: nodes with a null node, fragments or station are dropped, the rest are
	 * converted, and only stations accepted by StationFilter.isActiveEntry are kept. With four
	 * nodes, one null and one inactive, two stations are returned.
	 */
	private final List<StationsPayload.Station> getActiveStations(final PageModule.StationList stationList) {
		final ArrayList<StationsPayload.Station> stations = new ArrayList<StationsPayload.Station>();
		for (final PageModule.StationNode stationNode : stationList.getNodes()) {
			if (stationNode != null) {
				final PageModule.StationNode.StationFragments fragments = stationNode.getFragments();
				if (fragments != null) {
					final Station station = fragments.getStation();
					if (station != null) {
						stations.add(ExtensionsKt.toRest(station));
					}
				}
			}
		}
		final ArrayList<StationsPayload.Station> activeStations = new ArrayList<StationsPayload.Station>();
		for (final StationsPayload.Station station : stations) {
			if (StationFilter.INSTANCE.isActiveEntry(station)) {
				activeStations.add(station);
			}
		}
		return activeStations;
	}

	/**
	 * Maps module id to Card. If two entries share a module id the later one wins, and modules
	 * with no entry get null from the map lookup.
	 */
	private final HashMap<Integer, Card> buildCardMap(final List<NewsFeedSortMetaData> sortData) {
		final HashMap<Integer, Card> hashMap = new HashMap<Integer, Card>(sortData.size());
		final Iterator<NewsFeedSortMetaData> iterator = sortData.iterator();
		while (iterator.hasNext()) {
			final NewsFeedSortMetaData newsFeedSortMetaData = iterator.next();
			hashMap.put(newsFeedSortMetaData.getPageModuleId(), newsFeedSortMetaData.getCard());
		}
		return hashMap;
	}

	/**
	 * Inactive stations are never eligible. For active stations, if the flag from
	 * collapsedState.getSecond() is true every station is eligible; if it is false, eligibility is the
	 * negation of Intrinsics.areEqual applied to the station id and collapsedState.getFirst().
	 */
	public final boolean isStationEligible(final StationsPayload.Station station) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(station, "station");
		final boolean activeEntry = StationFilter.INSTANCE.isActiveEntry(station);
		boolean eligible = true;
		if (activeEntry) {
			if (!this.collapsedState.getSecond().booleanValue()) {
				eligible = !kotlin.jvm.internal.Intrinsics.areEqual(station.getStationId(), this.collapsedState.getFirst());
			}
		}
		else {
			eligible = false;
		}
		return eligible;
	}

	/**
	 * Returns whichever header was assigned last: the constructor placeholder, or the header from
	 * the most recent favorites section build.
	 */
	public final MessageCardItem getFavoritesSection() {
		return this.favoritesSection;
	}

	/**
	 * Builds the whole page for the SubscriptionCallbacks variant. Modules come from SectionSorter
	 * over the page and podcast modules and the sort data, and each is built with its index and
	 * the current item count. Each section's items are appended in sorted order.
	 */
	public final List<BaseListItem> buildPageItems(
			final PageDataEntity pageDataEntity,
			final List<NewsFeedSortMetaData> sortData,
			final Integer n,
			final SubscriptionCallbacks subscriptionCallbacks,
			final List<PodcastEntity> listOfSubscribedPodcasts,
			final List<RoomEpisodeEntity> listOfDownloadedPodcasts,
			final List<RoomEpisodeEntity> listOfSubscribedRecentPodcasts,
			final List<RoomEpisodeEntity> recentPlayedEpisode,
			final ListItemCallback listItemCallback
	) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageDataEntity, "pageDataEntity");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortData, "sortData");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionCallbacks, "subscriptionActionListener");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfSubscribedPodcasts, "listOfSubscribedPodcasts");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfDownloadedPodcasts, "listOfDownloadedPodcasts");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfSubscribedRecentPodcasts, "listOfSubscribedRecentPodcasts");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentPlayedEpisode, "recentPlayedEpisode");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItemCallback, "moduleActionCallback");
		final List<BaseListItem> pageItems = new ArrayList<BaseListItem>();
		// These two lists start empty and are filled at most once, when the first module of the
		// matching type is reached; sections built before that receive them empty.
		final ArrayList<PodcastEntity> subscribedPodcasts = new ArrayList<PodcastEntity>();
		final ArrayList<RoomEpisodeEntity> downloadedPodcasts = new ArrayList<RoomEpisodeEntity>();
		// Each module's card is fetched from this map by module id, and a module without sort
		// metadata gets a null card.
		final HashMap<Integer, Card> cardMap = this.buildCardMap(sortData);
		int index = 0;
		for (final PageModule pageModule : new SectionSorter().sortItems(pageDataEntity.getPageModules(), pageDataEntity.getPodcastModules(), sortData)) {
			final int nextIndex = index + 1;
			// Reached only if the section counter has wrapped past Integer.MAX_VALUE; CollectionsKt.throwIndexOverflow is
			// called in that case.
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			// The isEmpty checks keep a second module of the same type from appending the caller's
			// sortData a second time.
			switch (WhenMappings.$EnumSwitchMapping$1[pageModule.getType().ordinal()]) {
				case 1: {
					if (subscribedPodcasts.isEmpty()) {
						subscribedPodcasts.addAll(listOfSubscribedPodcasts);
					}
					break;
				}
				case 2: {
					if (downloadedPodcasts.isEmpty()) {
						downloadedPodcasts.addAll(listOfDownloadedPodcasts);
					}
					break;
				}
				default: {
					break;
				}
			}
			// pageItems.size() is read before this section's items are added, so it is the number of
			// items already on the page when this section starts.
			pageItems.addAll(this.buildSectionItems(n, pageItems.size(), pageModule, index, pageDataEntity, subscriptionCallbacks, subscribedPodcasts, downloadedPodcasts, listOfSubscribedRecentPodcasts, recentPlayedEpisode, listItemCallback, cardMap.get(Integer.valueOf(pageModule.getId()))));
			index = nextIndex;
		}
		return pageItems;
	}

	/**
	 * Handler-based counterpart of buildPageItems. It also fills the two episode lists subscribedPodcastEpisodes and
	 * recentPlayedEpisodes from listOfSubscribedRecentPodcasts and recentPlayedEpisode when their modules appear, and builds each section with
	 * buildSectionItemsWithHandlers.
	 */
	public final List<BaseListItem> buildPageItemsWithHandlers(
			final PageDataEntity pageDataEntity,
			final List<NewsFeedSortMetaData> sortData,
			final Integer n,
			final kotlin.jvm.functions.Function2<? super Podcast, ? super PodcastItemViewModel, Unit> subscribeFunction,
			final kotlin.jvm.functions.Function2<? super Podcast, ? super PodcastItemViewModel, Unit> unSubscribeFunction,
			final kotlin.jvm.functions.Function1<? super Podcast, Boolean> isSubscribedFunction,
			final List<PodcastEntity> listOfSubscribedPodcasts,
			final List<RoomEpisodeEntity> listOfDownloadedPodcasts,
			final List<RoomEpisodeEntity> listOfSubscribedRecentPodcasts,
			final List<RoomEpisodeEntity> recentPlayedEpisode,
			final List<RoomEpisodeEntity> subscribedPodcastEpisodes,
			final List<RoomEpisodeEntity> recentPlayedEpisodes,
			final ListItemCallback listItemCallback
	) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageDataEntity, "pageDataEntity");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortData, "sortData");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeFunction, "subscribeFunction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unSubscribeFunction, "unSubscribeFunction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isSubscribedFunction, "isSubscribedFunction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfSubscribedPodcasts, "getSubscribedPodcastsFunction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfDownloadedPodcasts, "getDownloadedPodcastsFunction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfSubscribedRecentPodcasts, "getSubscribedPodcastEpisodeFunction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentPlayedEpisode, "getRecentPlayedEpisodeFunction");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribedPodcastEpisodes, "subscribedPodcastEpisodes");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recentPlayedEpisodes, "recentPlayedEpisodes");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listItemCallback, "moduleActionCallback");
		final List<BaseListItem> pageItems = new ArrayList<BaseListItem>();
		final List<PodcastEntity> subscribedPodcasts = new ArrayList<PodcastEntity>();
		final List<RoomEpisodeEntity> downloadedPodcasts = new ArrayList<RoomEpisodeEntity>();
		final HashMap<Integer, Card> cardMap = this.buildCardMap(sortData);
		int index = 0;
		for (final PageModule pageModule : new SectionSorter().sortItems(pageDataEntity.getPageModules(), pageDataEntity.getPodcastModules(), sortData)) {
			final int nextIndex = index + 1;
			if (index < 0) {
				CollectionsKt.throwIndexOverflow();
			}
			switch (WhenMappings.$EnumSwitchMapping$0[pageModule.getType().ordinal()]) {
				case 1: {
					if (subscribedPodcasts.isEmpty()) {
						subscribedPodcasts.addAll(listOfSubscribedPodcasts);
					}
					break;
				}
				case 2: {
					if (downloadedPodcasts.isEmpty()) {
						downloadedPodcasts.addAll(listOfDownloadedPodcasts);
					}
					break;
				}
				case 3: {
					// subscribedPodcastEpisodes and recentPlayedEpisodes belong to the caller and are modified in place: if empty
					// they receive listOfSubscribedRecentPodcasts or recentPlayedEpisode when the first module of that type appears, and
					// if already non-empty they are used as given.
					if (subscribedPodcastEpisodes.isEmpty()) {
						subscribedPodcastEpisodes.addAll(listOfSubscribedRecentPodcasts);
					}
					break;
				}
				case 4: {
					if (recentPlayedEpisodes.isEmpty()) {
						recentPlayedEpisodes.addAll(recentPlayedEpisode);
					}
					break;
				}
				default: {
					break;
				}
			}
			// The same subscribedPodcastEpisodes and recentPlayedEpisodes instances are passed to every section, including those
			// built before they were filled.
			pageItems.addAll(this.buildSectionItemsWithHandlers(n, pageItems.size(), pageModule, index, pageDataEntity, subscribeFunction, unSubscribeFunction, isSubscribedFunction, subscribedPodcasts, downloadedPodcasts, subscribedPodcastEpisodes, recentPlayedEpisodes, listItemCallback, cardMap.get(Integer.valueOf(pageModule.getId()))));
			index = nextIndex;
		}
		return pageItems;
	}

	/**
	 * Setting null stops notifications from subscribed-podcast sections; the listener is not
	 * called here.
	 */
	public final void setPrimaryCallback(final PositionListener primaryCallback) {
		this.primaryCallback = primaryCallback;
	}

	/**
	 * The new value takes effect on the next isStationEligible call and the next build; building a
	 * subscription station list clears its first element again.
	 */
	public final void setCollapsedState(final Pair<Integer, Boolean> collapsedState) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collapsedState, "<set-?>");
		this.collapsedState = collapsedState;
	}

	/**
	 * Second, independent listener; it is notified after the primary one with the same item count.
	 */
	public final void setSecondaryCallback(final PositionListener secondaryCallback) {
		this.secondaryCallback = secondaryCallback;
	}

	/**
	 * Click on an RSS feed item (module node, the module's station, item URL, item title): with a
	 * station the URL and station go to stationFeedItem, without one the URL goes to feedItem.
	 */
	static final class RssItemClickListener implements kotlin.jvm.functions.Function4<Object, StationsPayload.Station, String, String, kotlin.Unit> {
		private final kotlin.jvm.functions.Function2<String, StationsPayload.Station, Unit> stationFeedItem;
		private final kotlin.jvm.functions.Function1<String, Unit> feedItem;

		RssItemClickListener(final kotlin.jvm.functions.Function2<String, StationsPayload.Station, Unit> stationFeedItem, final kotlin.jvm.functions.Function1<String, Unit> feedItem) {
			this.stationFeedItem = stationFeedItem;
			this.feedItem = feedItem;
		}

		@Override
		public kotlin.Unit invoke(final Object node, final StationsPayload.Station station, final String url, final String title) {
			if (station != null) {
				stationFeedItem.invoke(url, station);
			}
			else {
				feedItem.invoke(url);
			}
			return kotlin.Unit.INSTANCE;
		}
	}

	/**
	 * The case numbers of the switches over a module's layout type (index: the layout's ordinal;
	 * 0, no case, for a layout that is not listed). $0 and $1 pick the episode lists that
	 * buildPageItemsWithHandlers and buildPageItems fill; $2 and $3 pick the section builders of
	 * buildSectionItemsWithHandlers and buildSectionItems, which share one order.
	 */
	static final class WhenMappings {
		static final int[] $EnumSwitchMapping$0 = table(ModuleLayout.SUBSCRIBED_PODCASTS, ModuleLayout.DOWNLOADED_PODCASTS,
				ModuleLayout.RECENT_PODCASTS, ModuleLayout.RECENTLY_PLAYED_PODCAST_CLIPS);
		static final int[] $EnumSwitchMapping$1 = table(ModuleLayout.SUBSCRIBED_PODCASTS, ModuleLayout.DOWNLOADED_PODCASTS);
		static final int[] $EnumSwitchMapping$2 = table(ModuleLayout.BANNER_IMAGE, ModuleLayout.RSS,
				ModuleLayout.LOCAL_STATION_CAROUSEL, ModuleLayout.RECENT_STATION_CAROUSEL, ModuleLayout.STATION_CAROUSEL,
				ModuleLayout.LOCAL_PODCAST_CAROUSEL, ModuleLayout.PODCAST_CAROUSEL, ModuleLayout.TRENDING_PODCASTS,
				ModuleLayout.DOWNLOADED_PODCASTS, ModuleLayout.RECENT_PODCASTS, ModuleLayout.RECENTLY_PLAYED_PODCAST_CLIPS,
				ModuleLayout.SUBSCRIBED_PODCASTS, ModuleLayout.STATION_LIST, ModuleLayout.AUDIO_PLAYLIST,
				ModuleLayout.AUDIO_CLIP_LIST, ModuleLayout.CATEGORY_3X3, ModuleLayout.CATEGORY_1X3, ModuleLayout.FEATURED_CAROUSEL,
				ModuleLayout.FAVORITE_STATIONS, ModuleLayout.ALL_MARKETS, ModuleLayout.ALL_GENRES,
				ModuleLayout.ALL_PODCAST_CATEGORIES);
		static final int[] $EnumSwitchMapping$3 = $EnumSwitchMapping$2;

		private static int[] table(final ModuleLayout... layouts) {
			final int[] cases = new int[ModuleLayout.values().length];
			for (int i = 0; i < layouts.length; i++) {
				cases[layouts[i].ordinal()] = i + 1;
			}
			return cases;
		}
	}

	/**
	 * Callback for subscribed-podcast sections; the int is the number of items placed on the page
	 * before that section.
	 */
	public interface PositionListener {
		void onPositionChanged(final int p0);
	}
}
