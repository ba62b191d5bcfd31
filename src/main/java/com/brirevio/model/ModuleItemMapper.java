/*
 * Turns page-module data, stored episode and podcast entities, and API podcast models into flat
 * lists of BaseListItem view models from the ui.shared.adapter.card package. Most builders first
 * add a MessageCardItem header with the module title and a hasMore flag, then add one item per
 * source entry. Each item is wired to small action objects in this package that forward a click to
 * a caller-supplied callback, together with the item's position and a shared id list. Carousel
 * builders show only a leading slice and set hasMore when the source is longer. The static
 * ...Default methods read a bit mask, swap masked arguments for null or a no-op action, and call
 * the matching builder; the mapper keeps no state of its own.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.PageQueryFull;
import com.brirevio.R;
import com.brirevio.clip.Clip;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PodcastModel;
import com.brirevio.model.AppLogging;
import com.brirevio.api.model.Podcast;
import com.brirevio.manager.PodcastDownloadManager;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.room.entity.PodcastEntity;
import com.brirevio.repository.room.entity.RoomEpisodeEntity;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipCard;
import com.brirevio.ui.shared.adapter.card.ClipItem;
import com.brirevio.ui.shared.adapter.card.DownloadableClipItem;
import com.brirevio.ui.shared.adapter.card.ImageCardItem2;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;
import com.brirevio.ui.shared.adapter.card.PodcastListItem;
import com.brirevio.ui.shared.adapter.card.PodcastListViewModel;
import com.brirevio.ui.shared.adapter.card.TitleItem;
import com.brirevio.ui.shared.events.ContentPageViewModelHelper;
import com.brirevio.util.AppConstants;
import com.brirevio.util.GlideImageLoader;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Mapper from data types to view model types
public final class ModuleItemMapper {

    /**
     * Static entry to the private episodeStartOffset. EpisodePlayInRowAction and
     * EpisodeRowPlayAction call it to work out the first argument they pass to playAction.invoke when a
     * row is clicked.
     */
    public static final int resolveEpisodeOffset(ModuleItemMapper mapper, RoomEpisodeEntity episode) {
        return mapper.episodeStartOffset(episode);
    }

    // Default-argument bridge: bits of mask mark arguments that take their default value
    public static List buildDownloadedEpisodesDefault(ModuleItemMapper mapper, List listOfEpisodes, String title,
            kotlin.jvm.functions.Function0 noItemsAction, kotlin.jvm.functions.Function4 playAction, kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction,
            PodcastDownloadManager podcastDownloadManager, GlideImageLoader.Factory glideAssetFactory, Card card,
            Integer pageIndex, Integer pageModuleIndex, int mask, Object unused) {
        // Bit 4 swaps noItemsAction for NoOpAction.NO_OP, bit 0x100 nulls card, bit 0x200 nulls
        // pageIndex and bit 0x400 nulls pageModuleIndex; every other argument passes through
        // untouched. Example: mask 0x204 gives a do-nothing header click and a null pageIndex,
        // while card and pageModuleIndex keep their given values.
        return mapper.buildDownloadedEpisodes(listOfEpisodes, title, (mask & 4) != 0 ? NoOpAction.NO_OP : noItemsAction,
                playAction, pauseAction, infoAction, podcastDownloadManager, glideAssetFactory,
                (mask & 0x100) != 0 ? null : card, (mask & 0x200) != 0 ? null : pageIndex,
                (mask & 0x400) != 0 ? null : pageModuleIndex);
    }

    /**
     * Bridge for buildClipsList. Only bit 0x40 is tested, and when it is set the card argument
     * becomes null; a mask of 0 forwards every argument unchanged.
     */
    public static List buildClipsListDefault(ModuleItemMapper mapper, List clipsList, kotlin.jvm.functions.Function4 playAction,
            kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager,
            GlideImageLoader.Factory glideAssetFactory, Card card, int mask, Object unused) {
        return mapper.buildClipsList(clipsList, playAction, pauseAction, infoAction, podcastDownloadManager,
                glideAssetFactory, (mask & 0x40) != 0 ? null : card);
    }

    /**
     * Logs the message through AppLogging at level 6, then wraps it in a single MessageCard with
     * the given icon and hasMore flag, so the returned list always has exactly one element. Its
     * only caller is buildPodcastListOrEmpty, which uses it as the empty-state fallback.
     */
    private final List<BaseListItem> buildErrorItem(String message, int iconRes, boolean hasMore) {
        AppLogging.log(6, "buildErrorItem: " + message);
        List<BaseListItem> podcasts = new ArrayList<>();
        podcasts.add(new MessageCard(message, iconRes, hasMore));
        return podcasts;
    }

    /**
     * Bridge for buildSubscribedPodcasts. Bit 1 nulls pageIndex, bit 8 nulls pageModuleIndex and
     * bit 0x20 nulls card. Example: mask 0x21 forwards the list, title and navigation action but
     * passes null for pageIndex and card.
     */
    public static List buildSubscribedPodcastsDefault(ModuleItemMapper mapper, Integer pageIndex,
            List newlistOfPodcasts, String title, Integer pageModuleIndex, kotlin.jvm.functions.Function1 podcastDetailsNavigationAction,
            Card card, int mask, Object unused) {
        return mapper.buildSubscribedPodcasts((mask & 1) != 0 ? null : pageIndex, newlistOfPodcasts, title,
                (mask & 8) != 0 ? null : pageModuleIndex, podcastDetailsNavigationAction,
                (mask & 0x20) != 0 ? null : card);
    }

    /**
     * Bridge for buildRecentlyPlayedClips. Bit 4 nulls pageModuleIndex, bit 8 swaps
     * clickDetailAction for NoOpUnitAction.NO_OP and bit 0x100 nulls card. pageIndex is forwarded
     * as given whatever the mask holds.
     */
    public static List buildRecentlyPlayedClipsDefault(ModuleItemMapper mapper, List listOfEpisodes, String title,
            Integer pageModuleIndex, kotlin.jvm.functions.Function0 clickDetailAction, kotlin.jvm.functions.Function4 playAction, kotlin.jvm.functions.Function0 pauseAction,
            kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card, Integer pageIndex,
            int mask, Object unused) {
        return mapper.buildRecentlyPlayedClips(listOfEpisodes, title, (mask & 4) != 0 ? null : pageModuleIndex,
                (mask & 8) != 0 ? NoOpUnitAction.NO_OP : clickDetailAction, playAction, pauseAction, infoAction,
                podcastDownloadManager, (mask & 0x100) != 0 ? null : card, pageIndex);
    }

    /**
     * Bridge for buildPodcastListOrEmpty; only bit 8 is tested, and it nulls card.
     */
    public static List buildPodcastListOrEmptyDefault(ModuleItemMapper mapper, List listOfPodcasts,
            String noPodcastListMessage, kotlin.jvm.functions.Function1 navigateToPodcastDetailsAction, Card card, int mask,
            Object unused) {
        return mapper.buildPodcastListOrEmpty(listOfPodcasts, noPodcastListMessage, navigateToPodcastDetailsAction,
                (mask & 8) != 0 ? null : card);
    }

    /**
     * Bridge for buildClipsRow; only bit 0x20 is tested, and it nulls card.
     */
    public static List buildClipsRowDefault(ModuleItemMapper mapper, List clipsList, kotlin.jvm.functions.Function4 playAction,
            kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction, PodcastDownloadManager podcastDownloadManager, Card card,
            int mask, Object unused) {
        return mapper.buildClipsRow(clipsList, playAction, pauseAction, infoAction, podcastDownloadManager,
                (mask & 0x20) != 0 ? null : card);
    }

    /**
     * Chooses the first play argument for carousel and recently-played rows. When the playback
     * state (the entry's source type) equals the ON_DEMAND ordinal, a station clip, it returns the
     * clip's station id; for any other state it returns the partner id.
     */
    private final int episodeStartOffset(RoomEpisodeEntity episode) {
        return episode.getSourceType() == AppConstants.ContentType.ON_DEMAND.ordinal()
                ? episode.getStationId()
                : episode.getPartnerId();
    }

    /**
     * Builds a header from the module name, then one TitleItem per podcast category in data (the
     * page's category group), each tagged ModuleLayout.ALL_PODCAST_CATEGORIES. A null group, or a null or empty category
     * collection, yields an empty list with no header. Each TitleItem's click runs
     * ClipSelectAction, which passes the category id to navigationAction.
     */
    public final List<BaseListItem> buildPodcastCarousel(PageQueryFull.AllCategories data, PageModule pageModule,
            int pageModuleIndex, Integer pageIndex, kotlin.jvm.functions.Function1<? super Integer, Unit> navigationAction, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigationAction, "navigationAction");
        ArrayList<BaseListItem> podcasts = new ArrayList<>();
        if (data != null) {
            Collection<?> podcastNodes = data.getNodes();
            if (podcastNodes != null && !podcastNodes.isEmpty()) {
                // Add module name header
                podcasts.add(new MessageCardItem(pageModule.getName(), null, null, 0, false, card, false, false, null,
                        null, null, null, 4062, null));
                // podcastPosition also advances for null categories, so each item keeps its index
                // in the source collection. With categories [A, null, B], B reports position 2,
                // and every item reports a total of 3.
                int podcastPosition = 0;
                for (PageQueryFull.NameIdNode podcastNode : data.getNodes()) {
                    if (podcastNode != null) {
                        podcasts.add(new TitleItem(podcastNode.getName(),
                                new ClipSelectAction(podcastNode, podcastPosition, podcasts, data, pageModule, card,
                                        navigationAction, pageIndex, pageModuleIndex),
                                null, null, card, pageIndex, ModuleLayout.ALL_PODCAST_CATEGORIES, pageModule.getName(),
                                Integer.valueOf(pageModuleIndex), Integer.valueOf(podcastPosition),
                                Integer.valueOf(data.getNodes().size())));
                    }
                    podcastPosition++;
                }
            }
        }
        return podcasts;
    }

    /**
     * Builds a clip carousel: a header whose click runs detailAction, then a ClipItem for each
     * node in the leading slice that has a non-null clip. A null clipList or a null node list
     * yields an empty list. A non-null node list always gets the header.
     */
    public final ArrayList<BaseListItem> buildClipCarousel(Integer pageIndex, ModuleLayout pageModuleType,
            String moduleName, int pageModuleIndex, PageModule.ClipList clipList, kotlin.jvm.functions.Function0<Unit> detailAction,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0<Unit> pauseAction, kotlin.jvm.functions.Function1<? super Clip, Unit> infoAction, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModuleType, "pageModuleType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailAction, "detailAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        // clipIdList is handed to every ClipItem's play action and keeps growing while the loop
        // runs. Once building finishes, each action therefore sees the ids of all shown clips in
        // order, not only those added before it.
        ArrayList<Integer> clipIdList = new ArrayList<>();
        ArrayList<BaseListItem> clips = new ArrayList<>();
        if (clipList != null) {
            List<PageModule.ClipNode> nodes = clipList.getNodes();
            if (nodes != null) {
                // hasMore is judged on the full node list: six nodes give true, four give false.
                boolean hasMore = nodes.size() > 4;
                // Add module name header
                clips.add(new MessageCardItem(moduleName, null, detailAction, 0, hasMore, card, false, false, null,
                        null, null, null, 4042, null));
                // The displayed slice is taken from the front of nodes, with its end set by
                // kotlin.ranges.RangesKt.coerceAtMost from 4 and the list size. The slice's size, null nodes included, is
                // what createClipItem reports as the item total.
                List<PageModule.ClipNode> clipNodes = nodes.subList(0, kotlin.ranges.RangesKt.coerceAtMost(4, nodes.size()));
                // position counts every node in the slice, null or incomplete ones too, so skipped
                // nodes leave gaps in the reported positions.
                int position = 0;
                for (PageModule.ClipNode indexedValue : clipNodes) {
                    if (indexedValue != null) {
                        PageModule.ClipNode.ClipFragments fragments = indexedValue.getFragments();
                        if (fragments != null) {
                            Clip clip = fragments.getClip();
                            if (clip != null) {
                                clipIdList.add(Integer.valueOf(clip.getId()));
                                clips.add(createClipItem(clip, position, clipNodes.size(), clipIdList, playAction,
                                        pauseAction, infoAction, card, pageIndex, pageModuleType, moduleName,
                                        Integer.valueOf(pageModuleIndex)));
                            }
                        }
                    }
                    position++;
                }
            }
        }
        return clips;
    }

    /**
     * Builds one header-plus-clips section per playlist node (its clipsList holds the clips) and
     * appends all sections to a single result list. Each header's click runs ModuleItemClickAction,
     * which passes that playlist's id to detailsAction. A null playlist or a null node list
     * yields an empty list.
     */
    public final ArrayList<BaseListItem> buildClipModuleItems(Integer pageIndex, ModuleLayout pageModuleType,
            String moduleName, int pageModuleIndex, PageModule.Playlist clipList,
            kotlin.jvm.functions.Function1<? super Integer, Unit> detailsAction,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0<Unit> pauseAction, kotlin.jvm.functions.Function1<? super Clip, Unit> infoAction, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModuleType, "pageModuleType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(detailsAction, "detailsAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        ArrayList<BaseListItem> clipItems = new ArrayList<>();
        // clipIds is renewed for each section. It collects the ids of that section's shown clips
        // in creation order, and the play actions of that section refer to it.
        ArrayList<Integer> clipIds = new ArrayList<>();
        if (clipList != null) {
            Iterable<PageModule.PlaylistNode> clipMapItems = clipList.getNodes();
            if (clipMapItems != null) {
                for (PageModule.PlaylistNode item : clipMapItems) {
                    clipIds = new ArrayList<>();
                    List<PageModule.ClipsListNode> limitedClips = null;
                    PageModule.ClipsList clipByClipId;
                    List<PageModule.ClipsListNode> clips;
                    // A null entry, or one without a clipByClipId, still gets a header. That
                    // header has hasMore false and no clips under it, and its click does nothing
                    // because its action holds no node.
                    if (item != null && (clipByClipId = item.getClipsList()) != null) {
                        clips = clipByClipId.getNodes();
                    } else {
                        clips = null;
                    }
                    // A null node list counts as size 0; five or more nodes set hasMore.
                    boolean hasMore = (clips != null ? clips.size() : 0) > 4;
                    clipItems.add(new MessageCardItem(moduleName, null,
                            new ModuleItemClickAction(hasMore, item, this, clipItems, moduleName, detailsAction, card,
                                    clipIds, playAction, pauseAction, infoAction, pageIndex, pageModuleType,
                                    pageModuleIndex),
                            0, hasMore, card, false, false, null, null, null, null, 4042, null));

                    // Add clips
                    if (clips != null) {
                        int limit = kotlin.ranges.RangesKt.coerceAtMost(4, clips.size());
                        limitedClips = clips.subList(0, limit);
                    }
                    if (limitedClips != null) {
                        // position restarts at 0 in each section and also advances past null or
                        // incomplete nodes.
                        int position = 0;
                        for (PageModule.ClipsListNode node : limitedClips) {
                            if (node != null) {
                                PageModule.ClipByClipId clipEntry = node.getClipByClipId();
                                if (clipEntry != null) {
                                    PageModule.ClipByClipId.ClipByClipIdFragments fragments = clipEntry.getFragments();
                                    if (fragments != null) {
                                        Clip clip = fragments.getClip();
                                        if (clip != null) {
                                            clipIds.add(Integer.valueOf(clip.getId()));
                                            clipItems.add(createClipItem(clip, position, limitedClips.size(), clipIds,
                                                    playAction, pauseAction, infoAction, card, pageIndex,
                                                    pageModuleType, moduleName, Integer.valueOf(pageModuleIndex)));
                                        }
                                    }
                                }
                            }
                            position++;
                        }
                    }
                }
            }
        }
        return clipItems;
    }

    /**
     * Builds the downloaded-episodes module from stored episodes; an empty input yields an empty
     * list. Otherwise it adds a header whose click runs noItemsAction, then a ClipCard for each
     * episode in a slice cut with a bound of 4. Each card gets an image asset from
     * glideAssetFactory, a DownloadedEpisodePlayAction and a DownloadedEpisodeInfoAction, and is
     * tagged ModuleLayout.DOWNLOADED_PODCASTS.
     */
    public final List<BaseListItem> buildDownloadedEpisodes(List<RoomEpisodeEntity> listOfEpisodes, String title,
            kotlin.jvm.functions.Function0<Unit> noItemsAction,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0<Unit> pauseAction, kotlin.jvm.functions.Function1<? super RoomEpisodeEntity, Unit> infoAction,
            PodcastDownloadManager podcastDownloadManager, GlideImageLoader.Factory glideAssetFactory, Card card,
            Integer pageIndex, Integer pageModuleIndex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfEpisodes, "listOfEpisodes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glideAssetFactory, "glideAssetFactory");
        List<BaseListItem> podcasts = new ArrayList<>();
        ArrayList<Integer> clipIdList = new ArrayList<>();
        if (!listOfEpisodes.isEmpty()) {
            // Six episodes give hasMore true; exactly four give false.
            boolean hasMore = listOfEpisodes.size() > 4;
            List<RoomEpisodeEntity> nodes = listOfEpisodes.subList(0, kotlin.ranges.RangesKt.coerceAtMost(4, listOfEpisodes.size()));
            // Add module name header
            podcasts.add(new MessageCardItem(title, null, noItemsAction, 0, hasMore, card, false, false, null, null,
                    null, null, 4042, null));
            int position = 0;
            for (RoomEpisodeEntity episode : nodes) {
                // Ids are added in the same loop that creates the cards. The play actions hold
                // this very list, so by the time of a click it contains the episode ids of every
                // shown card, and the third card's position 2 points at its own id.
                clipIdList.add(Integer.valueOf(episode.getEpisodeId()));
                podcasts.add(new ClipCard(episode,
                        GlideImageLoader.Factory.createAsset(glideAssetFactory, episode.getImageUrl(), 0, 2, null),
                        new DownloadedEpisodePlayAction(episode, position, clipIdList, podcasts, glideAssetFactory,
                                playAction, pauseAction, infoAction, podcastDownloadManager, card, pageIndex, title,
                                pageModuleIndex, nodes),
                        () -> { pauseAction.invoke(); return kotlin.Unit.INSTANCE; },
                        new DownloadedEpisodeInfoAction(episode, clipIdList, podcasts, glideAssetFactory, playAction,
                                pauseAction, infoAction, podcastDownloadManager, card, pageIndex, title,
                                pageModuleIndex, nodes),
                        podcastDownloadManager, card, pageIndex, ModuleLayout.DOWNLOADED_PODCASTS, title,
                        pageModuleIndex, Integer.valueOf(position), Integer.valueOf(nodes.size())));
                position++;
            }
        }
        return podcasts;
    }

    /**
     * Maps every stored episode to a ClipCard, with no header and no cap on count; an empty list
     * returns an empty result. Each card gets its image from glideAssetFactory, a
     * ClipCardPlayAction carrying its index, and a ClipCardInfoAction.
     */
    public final List<BaseListItem> buildClipsList(List<RoomEpisodeEntity> clipsList,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0<Unit> pauseAction, kotlin.jvm.functions.Function1<? super RoomEpisodeEntity, Unit> infoAction,
            PodcastDownloadManager podcastDownloadManager, GlideImageLoader.Factory glideAssetFactory, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipsList, "clipsList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(glideAssetFactory, "glideAssetFactory");
        List<BaseListItem> clips = new ArrayList<>();
        ArrayList<Integer> clipIds = new ArrayList<>();
        if (!clipsList.isEmpty()) {
            int index = 0;
            for (RoomEpisodeEntity clip : clipsList) {
                // After the loop, clipIds holds every input episode id in order, matching the
                // index each play action passes.
                clipIds.add(Integer.valueOf(clip.getEpisodeId()));
                clips.add(new ClipCard(clip,
                        GlideImageLoader.Factory.createAsset(glideAssetFactory, clip.getImageUrl(), 0, 2, null),
                        new ClipCardPlayAction(clip, index, clipIds, clips, glideAssetFactory, playAction,
                                pauseAction, infoAction, podcastDownloadManager, card),
                        () -> { pauseAction.invoke(); return kotlin.Unit.INSTANCE; },
                        new ClipCardInfoAction(clip, clipIds, clips, glideAssetFactory, playAction, pauseAction,
                                infoAction, podcastDownloadManager, card),
                        podcastDownloadManager, card, null, null, null, null, Integer.valueOf(index), null, 6016,
                        null));
                index++;
            }
        }
        return clips;
    }

    /**
     * Builds a header coloured with R.color.myCarouselBackground, then a single PodcastListItem
     * that holds one PodcastItemViewModel per subscribed podcast, in input order and without a
     * cap. An empty list yields an empty result. Each view model's click runs
     * SubscribedPodcastClickAction, which hands the PodcastEntity to
     * podcastDetailsNavigationAction.
     */
    public final List<BaseListItem> buildSubscribedPodcasts(Integer pageIndex, List<PodcastEntity> newlistOfPodcasts,
            String title, Integer pageModuleIndex,
            kotlin.jvm.functions.Function1<? super PodcastEntity, Unit> podcastDetailsNavigationAction, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newlistOfPodcasts, "newlistOfPodcasts");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastDetailsNavigationAction, "podcastDetailsNavigationAction");
        List<BaseListItem> podcastItems = new ArrayList<>();
        if (!newlistOfPodcasts.isEmpty()) {
            ArrayList<PodcastItemViewModel> podcastViewModels = new ArrayList<>();
            podcastItems.add(new MessageCardItem(title, null, null, R.color.myCarouselBackground, false, card, false,
                    false, null, null, null, null, 4054, null));
            int index = 0;
            for (PodcastEntity podcast : newlistOfPodcasts) {
                podcastViewModels.add(new PodcastItemViewModel(podcast.getId(), podcast.getTitle(), podcast.getImageUrl(),
                        false,
                        new SubscribedPodcastClickAction(podcast, podcastViewModels, podcastDetailsNavigationAction,
                                card, pageIndex, title, pageModuleIndex, newlistOfPodcasts),
                        null, null, card, pageIndex, ModuleLayout.SUBSCRIBED_PODCASTS, title, pageModuleIndex,
                        Integer.valueOf(index), Integer.valueOf(newlistOfPodcasts.size())));
                index++;
            }

            // Add all podcasts to module View Model
            podcastItems.add(new PodcastListItem(podcastViewModels, R.color.myCarouselBackground, card));
        }
        return podcastItems;
    }

    /**
     * Builds an episode carousel titled with pageModule's name: a header whose click runs
     * clickDetailAction, then a DownloadableClipItem for each episode in a slice cut with a bound
     * of 5. Play clicks go through EpisodePlayInRowAction, which uses episodeStartOffset, and info
     * clicks go through EpisodeDetailAction. An empty input yields an empty list.
     */
    public final List<BaseListItem> buildEpisodeCarousel(List<RoomEpisodeEntity> listOfEpisodes,
            PageModule pageModule, int pageModuleIndex, kotlin.jvm.functions.Function0<Unit> clickDetailAction,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1<? super RoomEpisodeEntity, Unit> infoAction,
            PodcastDownloadManager podcastDownloadManager, Card card, Integer pageIndex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfEpisodes, "listOfEpisodes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
        List<BaseListItem> podcasts = new ArrayList<>();
        ArrayList<Integer> clipIdList = new ArrayList<>();
        String podcastTitle = pageModule.getName();
        if (!listOfEpisodes.isEmpty()) {
            // Every episode id goes into clipIdList before any item is built, including episodes
            // past the displayed slice. With eight episodes the list holds eight ids and hasMore
            // is true. addedIds receives the Boolean result of each add.
            Collection<Boolean> addedIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(listOfEpisodes, 10));
            for (RoomEpisodeEntity episode : listOfEpisodes) {
                addedIds.add(clipIdList.add(Integer.valueOf(episode.getEpisodeId())));
            }
            // Here the cut-off is five, not the four used by the clip and download builders: six
            // episodes set hasMore, five do not.
            boolean hasMore = listOfEpisodes.size() > 5;
            List<RoomEpisodeEntity> nodes = listOfEpisodes.subList(0, kotlin.ranges.RangesKt.coerceAtMost(5, listOfEpisodes.size()));
            // Add module name header
            podcasts.add(new MessageCardItem(podcastTitle, null, clickDetailAction, 0, hasMore, card, false, false,
                    null, null, null, null, 4042, null));
            int position = 0;
            for (RoomEpisodeEntity episode : nodes) {
                podcasts.add(new DownloadableClipItem(episode,
                        new EpisodePlayInRowAction(episode, position, this, podcasts, playAction, clipIdList,
                                pauseAction, infoAction, podcastDownloadManager, card, pageIndex, pageModule,
                                podcastTitle, pageModuleIndex, nodes),
                        pauseAction,
                        new EpisodeDetailAction(episode, this, podcasts, playAction, clipIdList, pauseAction,
                                infoAction, podcastDownloadManager, card, pageIndex, pageModule, podcastTitle,
                                pageModuleIndex, nodes),
                        podcastDownloadManager, card, pageIndex, pageModule.getType(), podcastTitle,
                        Integer.valueOf(pageModuleIndex), Integer.valueOf(position), Integer.valueOf(nodes.size())));
                position++;
            }
        }
        return podcasts;
    }

    /**
     * Same shape as buildEpisodeCarousel, but titled with the given title and tagged
     * ModuleLayout.RECENTLY_PLAYED_PODCAST_CLIPS. Play clicks go through EpisodeRowPlayAction and
     * info clicks through EpisodeRowInfoAction, and an empty input yields an empty list.
     */
    public final List<BaseListItem> buildRecentlyPlayedClips(List<RoomEpisodeEntity> listOfEpisodes, String title,
            Integer pageModuleIndex, kotlin.jvm.functions.Function0<Unit> clickDetailAction,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1<? super RoomEpisodeEntity, Unit> infoAction,
            PodcastDownloadManager podcastDownloadManager, Card card, Integer pageIndex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listOfEpisodes, "listOfEpisodes");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
        List<BaseListItem> podcasts = new ArrayList<>();
        ArrayList<Integer> clipIdList = new ArrayList<>();
        if (!listOfEpisodes.isEmpty()) {
            // As in buildEpisodeCarousel, clipIdList receives every episode's id before the items
            // are built. The play actions therefore see the full recently-played list even though
            // only the slice is shown.
            Collection<Boolean> addedIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(listOfEpisodes, 10));
            for (RoomEpisodeEntity episode : listOfEpisodes) {
                addedIds.add(clipIdList.add(Integer.valueOf(episode.getEpisodeId())));
            }
            boolean hasMore = listOfEpisodes.size() > 5;
            List<RoomEpisodeEntity> nodes = listOfEpisodes.subList(0, kotlin.ranges.RangesKt.coerceAtMost(5, listOfEpisodes.size()));
            int position = 0;
            // Add module name header
            podcasts.add(new MessageCardItem(title, null, clickDetailAction, 0, hasMore, card, false, false, null,
                    null, null, null, 4042, null));
            for (RoomEpisodeEntity episode : nodes) {
                DownloadableClipItem newPodcasts = new DownloadableClipItem(episode,
                        new EpisodeRowPlayAction(episode, position, this, podcasts, playAction, clipIdList,
                                pauseAction, infoAction, podcastDownloadManager, card, pageIndex, title,
                                pageModuleIndex, nodes),
                        pauseAction,
                        new EpisodeRowInfoAction(episode, this, podcasts, playAction, clipIdList, pauseAction,
                                infoAction, podcastDownloadManager, card, pageIndex, title, pageModuleIndex, nodes),
                        podcastDownloadManager, card, pageIndex, ModuleLayout.RECENTLY_PLAYED_PODCAST_CLIPS, title,
                        pageModuleIndex, Integer.valueOf(position), Integer.valueOf(nodes.size()));
                podcasts.add(newPodcasts);
                position++;
            }
        }
        return podcasts;
    }

    /**
     * Builds a podcast carousel with subscribe and unsubscribe buttons from pageModule's podcast
     * list. Each non-null podcast fragment becomes a PodcastItemViewModel whose subscribed flag is
     * read from isPodcastSubscibed once, at build time. Main, subscribe and unsubscribe clicks are
     * forwarded by SubscriptionMainAction, SubscribeAction and UnsubscribeAction, which all share
     * one Podcast built from the fragment.
     */
    public final ArrayList<BaseListItem> buildSubscriptionCarousel(Integer pageIndex, PageModule pageModule,
            int pageModuleIndex, kotlin.jvm.functions.Function1<? super Podcast, Unit> mainActionClick,
            kotlin.jvm.functions.Function2<? super Podcast, ? super PodcastItemViewModel, Unit> subscribeActionClick,
            kotlin.jvm.functions.Function2<? super Podcast, ? super PodcastItemViewModel, Unit> unsubscribeActionClick,
            kotlin.jvm.functions.Function1<? super Podcast, Boolean> isPodcastSubscibed, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActionClick, "mainActionClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscribeActionClick, "subscribeActionClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unsubscribeActionClick, "unsubscribeActionClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isPodcastSubscibed, "isPodcastSubscibed");
        ArrayList<BaseListItem> newPageItems = new ArrayList<>();
        ArrayList<PodcastItemViewModel> podcastItemViewModels = new ArrayList<>();
        String title = pageModule.getName();
        PageModule.PodcastList podcastList = pageModule.getPodcastList();
        if (podcastList != null) {
            List<PageModule.PodcastNode> nodes = podcastList.getNodes();
            if (nodes != null) {
                int index = 0;
                for (PageModule.PodcastNode node : nodes) {
                    PageModule.PodcastNode.PodcastFragments fragments;
                    PodcastModel podcastNode;
                    if (node != null && (fragments = node.getFragments()) != null) {
                        podcastNode = fragments.getPodcast();
                    } else {
                        podcastNode = null;
                    }
                    if (podcastNode != null) {
                        Podcast model = new Podcast(podcastNode);
                        String podcastTitle = podcastNode.getTitle();
                        String imageUrl = podcastNode.getImage();
                        // A null title or image becomes an empty string. The total passed is the
                        // size of the raw node list, null nodes included.
                        podcastItemViewModels.add(new PodcastItemViewModel(podcastNode.getId(),
                                podcastTitle != null ? podcastTitle : "", imageUrl != null ? imageUrl : "",
                                isPodcastSubscibed.invoke(model).booleanValue(),
                                new SubscriptionMainAction(model, podcastNode, index, podcastItemViewModels,
                                        isPodcastSubscibed, mainActionClick, subscribeActionClick,
                                        unsubscribeActionClick, card, pageIndex, pageModule, title, pageModuleIndex,
                                        podcastList),
                                new SubscribeAction(model, podcastNode, index, podcastItemViewModels,
                                        isPodcastSubscibed, mainActionClick, subscribeActionClick,
                                        unsubscribeActionClick, card, pageIndex, pageModule, title, pageModuleIndex,
                                        podcastList),
                                new UnsubscribeAction(model, podcastNode, index, podcastItemViewModels,
                                        isPodcastSubscibed, mainActionClick, subscribeActionClick,
                                        unsubscribeActionClick, card, pageIndex, pageModule, title, pageModuleIndex,
                                        podcastList),
                                card, pageIndex, pageModule.getType(), title, Integer.valueOf(pageModuleIndex),
                                Integer.valueOf(index), Integer.valueOf(podcastList.getNodes().size())));
                    }
                    // index advances for skipped nodes too, so positions match the source list.
                    index++;
                }
            }
        }

        // The header and list are added only after the loop, and only if at least one podcast
        // passed the null checks. An absent list, or one whose nodes are all null, gives an empty
        // result.
        if (!podcastItemViewModels.isEmpty()) {
            newPageItems.add(new MessageCardItem(title, null, null, 0, false, card, false, false, null, null, null,
                    null, 4062, null));
            newPageItems.add(new PodcastListViewModel(podcastItemViewModels, android.R.color.transparent, null));
        }
        return newPageItems;
    }

    /**
     * Variant of buildSubscriptionCarousel that takes one SubscriptionCallbacks object instead of
     * separate subscribe lambdas. The initial subscribed flag comes from
     * SubscriptionCallbacks.DefaultImpls.isSubscribed. Subscribe and unsubscribe clicks reach the
     * listener through SubscribeRowAction and UnsubscribeRowAction, while main clicks still go to
     * mainActionClick.
     */
    public final ArrayList<BaseListItem> buildSubscriptionCarouselWithListener(Integer pageIndex,
            PageModule pageModule, int pageModuleIndex, kotlin.jvm.functions.Function1<? super Podcast, Unit> mainActionClick,
            ContentPageViewModelHelper.SubscriptionCallbacks subscriptionActionListener, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pageModule, "pageModule");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActionClick, "mainActionClick");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriptionActionListener, "subscriptionActionListener");
        ArrayList<BaseListItem> newPageItems = new ArrayList<>();
        ArrayList<PodcastItemViewModel> podcastItemViewModels = new ArrayList<>();
        String title = pageModule.getName();
        PageModule.PodcastList podcastList = pageModule.getPodcastList();
        if (podcastList != null) {
            List<PageModule.PodcastNode> nodes = podcastList.getNodes();
            if (nodes != null) {
                int index = 0;
                for (PageModule.PodcastNode node : nodes) {
                    PageModule.PodcastNode.PodcastFragments fragments;
                    PodcastModel podcastFragmentModel;
                    if (node != null && (fragments = node.getFragments()) != null) {
                        podcastFragmentModel = fragments.getPodcast();
                    } else {
                        podcastFragmentModel = null;
                    }
                    Podcast podcast;
                    if (podcastFragmentModel != null) {
                        podcast = new Podcast(podcastFragmentModel);
                    } else {
                        podcast = null;
                    }
                    if (podcast != null) {
                        String podcastTitle = podcastFragmentModel.getTitle();
                        String imageUrl = podcastFragmentModel.getImage();
                        PodcastItemViewModel viewModel = new PodcastItemViewModel(podcastFragmentModel.getId(),
                                podcastTitle != null ? podcastTitle : "", imageUrl != null ? imageUrl : "",
                                subscriptionActionListener.isSubscribed(podcast, null),
                                new SubscriptionMainRowAction(podcastFragmentModel, podcast, index,
                                        subscriptionActionListener, mainActionClick, card, pageIndex, pageModule,
                                        title, pageModuleIndex, podcastList, podcastItemViewModels),
                                new SubscribeRowAction(podcastFragmentModel, podcast, index,
                                        subscriptionActionListener, mainActionClick, card, pageIndex, pageModule,
                                        title, pageModuleIndex, podcastList, podcastItemViewModels),
                                new UnsubscribeRowAction(podcastFragmentModel, podcast, index,
                                        subscriptionActionListener, mainActionClick, card, pageIndex, pageModule,
                                        title, pageModuleIndex, podcastList, podcastItemViewModels),
                                card, pageIndex, pageModule.getType(), title, Integer.valueOf(pageModuleIndex),
                                Integer.valueOf(index), Integer.valueOf(podcastList.getNodes().size()));
                        // bindViewModel receives each view model, together with a Podcast built
                        // from the same fragment, before the view model is added to the list.
                        subscriptionActionListener.bindViewModel(new Podcast(podcastFragmentModel), viewModel);
                        podcastItemViewModels.add(viewModel);
                    }
                    index++;
                }
            }
        }

        if (!podcastItemViewModels.isEmpty()) {
            newPageItems.add(new MessageCardItem(title, null, null, 0, false, card, false, false, null, null, null,
                    null, 4062, null));
            newPageItems.add(new PodcastListViewModel(podcastItemViewModels, android.R.color.transparent, null));
        }
        return newPageItems;
    }

    /**
     * Maps each API podcast to an ImageCardItem2 carrying its title, its image and a
     * PodcastOpenAction that passes the podcast to navigateToPodcastDetailsAction. The list has no
     * header and no cap.
     */
    public final List<BaseListItem> buildPodcastListOrEmpty(List<Podcast> listOfPodcasts, String noPodcastListMessage,
            kotlin.jvm.functions.Function1<? super Podcast, Unit> navigateToPodcastDetailsAction, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(noPodcastListMessage, "noPodcastListMessage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navigateToPodcastDetailsAction, "navigateToPodcastDetailsAction");
        List<BaseListItem> podcastItems = new ArrayList<>();
        if (listOfPodcasts != null) {
            for (Podcast podcast : listOfPodcasts) {
                podcastItems.add(new ImageCardItem2(podcast.getTitle(), podcast.getImage(),
                        new PodcastOpenAction(podcast, podcastItems, navigateToPodcastDetailsAction, card), card));
            }
        }

        // A null list and an empty list both end up here and return the single MessageCard from
        // buildErrorItem, with R.drawable.no_podcast and hasMore false.
        if (podcastItems.isEmpty()) {
            podcastItems.addAll(buildErrorItem(noPodcastListMessage, R.drawable.no_podcast, false));
        }

        return podcastItems;
    }

    /**
     * Row counterpart of buildClipsList. Every episode becomes a DownloadableClipItem with no
     * image asset, no header and no cap, and play and info clicks go through ClipPlayRowAction and
     * ClipInfoRowAction.
     */
    public final List<BaseListItem> buildClipsRow(List<RoomEpisodeEntity> clipsList,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1<? super RoomEpisodeEntity, Unit> infoAction,
            PodcastDownloadManager podcastDownloadManager, Card card) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipsList, "clipsList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(podcastDownloadManager, "podcastDownloadManager");
        List<BaseListItem> clips = new ArrayList<>();
        ArrayList<Integer> clipIds = new ArrayList<>();
        if (!clipsList.isEmpty()) {
            int index = 0;
            for (RoomEpisodeEntity clip : clipsList) {
                clipIds.add(Integer.valueOf(clip.getEpisodeId()));
                clips.add(new DownloadableClipItem(clip,
                        new ClipPlayRowAction(clip, index, clipIds, clips, playAction, pauseAction, infoAction,
                                podcastDownloadManager, card),
                        pauseAction,
                        new ClipInfoRowAction(clip, clipIds, clips, playAction, pauseAction, infoAction,
                                podcastDownloadManager, card),
                        podcastDownloadManager, card, null, null, null, null, Integer.valueOf(index), null, 3008,
                        null));
                index++;
            }
        }
        return clips;
    }

    /**
     * Wraps a Clip in a ClipItem whose play click runs ClipPlayAction with index and the shared
     * clipIdList, and whose info click passes the clip to infoAction. index and itemSize become
     * the item's position and total. Both clip carousel builders call this for each shown clip.
     */
    public final ClipItem createClipItem(Clip clip, int index, int itemSize, ArrayList<Integer> clipIdList,
            kotlin.jvm.functions.Function4<? super Integer, ? super Integer, ? super ArrayList<Integer>, ? super Integer, Unit> playAction,
            kotlin.jvm.functions.Function0<Unit> pauseAction, kotlin.jvm.functions.Function1<? super Clip, Unit> infoAction, Card card, Integer pageIndex,
            ModuleLayout moduleType, String title, Integer pageModuleIndex) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clip, "clip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clipIdList, "clipIdList");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playAction, "playAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoAction, "infoAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moduleType, "moduleType");
        return new ClipItem(clip, new ClipPlayAction(playAction, index, clipIdList), () -> { pauseAction.invoke(); return kotlin.Unit.INSTANCE; },
                new ClipInfoAction(infoAction, clip), card, pageIndex, moduleType, title, pageModuleIndex,
                Integer.valueOf(index), Integer.valueOf(itemSize));
    }
}
