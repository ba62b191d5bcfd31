/*
 * Builds the browse tree for Android Auto. The two top-level folders and the podcast and station
 * folder lists are fixed items named from string resources, while category, genre and market
 * folders are made from repository data. Every item is flagged browsable, and each is built with
 * either a fixed string such as "stations_dir" or a prefix such as "genre/id/" plus an id. A
 * missing repository or an unusable result gives an empty list. dispose is the last call once the
 * tree is no longer needed.
 */
package com.brirevio.auto

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import com.brirevio.R
import com.brirevio.api.model.Genre
import com.brirevio.api.model.Market
import com.brirevio.api.model.PodcastCategory
import com.brirevio.manager.AppPreferences
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.repository.GenreDataSource
import com.brirevio.repository.MarketSource
import com.brirevio.repository.StationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This class populates the menu structure with items for Android Auto
 *
 * @property categoryRepository provides data for podcast categories
 * @property recentsRepository provides data for recents
 * @property genreRepository provides data for genres
 * @property marketRepository provides data for markets
 * @property favoritesRepository provides data for favorite stations
 */
internal class DirectoryManager(
    private val categoryRepository: PodcastRepository?,
    private val recentsRepository: StationRepository?,
    private val genreRepository: GenreDataSource,
    newMarketsRepository: MarketSource,
    private val favoritesRepository: AppPreferences?
) {

    private val marketRepository = newMarketsRepository

    /**
     * Released only by dispose; nothing else in this class touches it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()


    /**
     * Wraps one podcast category as a browsable folder built from "category/id/" plus the id and
     * the category name; for example, id 7 gives the string "category/id/7".
     */
    private fun categoryItem(category: PodcastCategory): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder().setMediaId(
                "category/id/" + category.id).setTitle(category.name).build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Same pattern as categoryItem with the "genre/id/" prefix; for example, genre id 12 gives
     * "genre/id/12".
     */
    private fun genreItem(genre: Genre): MediaBrowserCompat.MediaItem {
        val description = MediaDescriptionCompat.Builder().setMediaId(
                "genre/id/" + genre.id).setTitle(genre.name).build()
        return MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE)
    }

    /**
     * Create the root folders of the hierarchy (stations, podcasts)
     *
     * @param context is used for looking up the names of the items
     * @return The root folders
     */
    fun createRootFolders(context: Context): ArrayList<MediaBrowserCompat.MediaItem> {
        // Order is fixed, stations first and then podcasts. Only string resources are read and no
        // repository is queried, which is why this is the one builder that does not suspend.
        val rootFolders = ArrayList<MediaBrowserCompat.MediaItem>()
        val stationsFolder = MediaDescriptionCompat.Builder().setMediaId("stations_dir")
                .setTitle(context.getString(R.string.stations)).build()
        val podcastsFolder = MediaDescriptionCompat.Builder().setMediaId("podcasts_dir")
                .setTitle(context.getString(R.string.podcasts)).build()
        rootFolders.add(MediaBrowserCompat.MediaItem(stationsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        rootFolders.add(MediaBrowserCompat.MediaItem(podcastsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        return rootFolders
    }

    /**
     * Create the podcast category folders
     *
     * @return The podcast category folders
     */
    suspend fun createCategoriesFolder(): List<MediaBrowserCompat.MediaItem> {
        // The safe-call chain makes categoryResult null rather than throwing when no category
        // repository was supplied.
        val categoryResult: List<PodcastCategory>? = categoryRepository?.getPodcastCategories()?.getOrNull()
        val items = mutableListOf<MediaBrowserCompat.MediaItem>()
        // A null result and an empty result both end here, so the caller cannot tell a missing
        // repository from a repository with no categories.
        if (categoryResult.isNullOrEmpty()) return emptyList()
        for (category in categoryResult) {
            items.add(categoryItem(category))
        }
        return items
    }

    /**
     * Create the market (aka city) folders
     *
     * @return The market folders
     */
    suspend fun createCityFolders(): List<MediaBrowserCompat.MediaItem> {
        val result = marketRepository.getMarkets(1, -1)
        // Only a result of this type is used. Any other outcome returns an empty list, so the
        // location folder then opens with no children.
        if (result is d.b.a.c_2<*, *>) {
            // The comparator uses case-sensitive String order, so "Austin", "Boston" and "atlanta"
            // come out in that order, with lowercase names after all capitalised ones.
            val cities = (result.c() as List<Market>).sortedWith(MarketNameComparator())
            val items = mutableListOf<MediaBrowserCompat.MediaItem>()
            for (city in cities) {
                val marketDescription = MediaDescriptionCompat.Builder().setMediaId(
                    "market/id/" + city.id).setTitle(city.name).build()
                items.add(MediaBrowserCompat.MediaItem(marketDescription, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
            }
            return items
        } else {
            return emptyList()
        }

    }

    /**
     * Create genre folders
     *
     * @return The genre folders
     */
    suspend fun createGenreFolders(): List<MediaBrowserCompat.MediaItem> {
        val result = genreRepository.getAllGenres()
        // Genres keep the order the repository returns, unlike markets, which are sorted by name
        // first.
        if (result is d.b.a.c_2<*, *>) {
            val genres = result.c() as List<Genre>
            val items = mutableListOf<MediaBrowserCompat.MediaItem>()
            for (genre in genres) {
                items.add(genreItem(genre))
            }
            return items
        } else {
            return emptyList()
        }
    }

    /**
     * Create the podcast folders
     *
     * @param context is used for looking up the names of the items
     * @return The podcast folders
     */
    suspend fun createPodcastFolders(context: Context): List<MediaBrowserCompat.MediaItem> {
        // Subscriptions are fetched in the caller's coroutine context before the switch to the
        // main dispatcher below.
        val subscribedPodcasts = categoryRepository?.getAllSubscribedPodcasts()

        val podcastFolders: MutableList<MediaBrowserCompat.MediaItem> = mutableListOf()

        // The block's last expression, podcastFolders, becomes result, so the list filled inside
        // the main-dispatcher block is what the method returns.
        val result = withContext(Dispatchers.Main) {
            // The subscriptions folder appears only when at least one podcast is subscribed. With
            // none, the result is the three remaining folders, local first and by-category last.
            if (!subscribedPodcasts.isNullOrEmpty()) {
                val myPodcastsFolder = MediaDescriptionCompat.Builder().setMediaId("my_podcasts_dir")
                        .setTitle(context.getString(R.string.my_podcasts)).build()
                podcastFolders.add(MediaBrowserCompat.MediaItem(myPodcastsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
            }
            val localPodcastsFolder = MediaDescriptionCompat.Builder().setMediaId("podcasts_near_you_dir")
                    .setTitle(context.getString(R.string.local_podcasts)).build()
            podcastFolders.add(MediaBrowserCompat.MediaItem(localPodcastsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
            val recommendedPodcastsFolder = MediaDescriptionCompat.Builder().setMediaId("recommended_podcasts_dir")
                    .setTitle(context.getString(R.string.recommended_podcasts)).build()
            podcastFolders.add(MediaBrowserCompat.MediaItem(recommendedPodcastsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
            val popularPodcastsFolder = MediaDescriptionCompat.Builder().setMediaId("podcasts_by_category_dir")
                    .setTitle(context.getString(R.string.podcasts_by_category)).build()
            podcastFolders.add(MediaBrowserCompat.MediaItem(popularPodcastsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
            podcastFolders
        }
        return result
    }

    /**
     * Create the station folders
     *
     * @param context is used for looking up the names of the items
     * @return The station folders
     */
    suspend fun createStationFolders(context: Context): List<MediaBrowserCompat.MediaItem> {
        // If either repository is missing, the whole list is empty, including the genre and
        // location folders that need neither repository.
        val recents = recentsRepository ?: return emptyList()
        val favorites = favoritesRepository ?: return emptyList()
        val result = mutableListOf<MediaBrowserCompat.MediaItem>()
        // add favorites, recents, local and recommended station folders
        result.addAll(createStationFoldersForFavoritesRecentsAndLocal(context, favorites, recents))
        // add genre and city folder
        val genreFolder = MediaDescriptionCompat.Builder().setMediaId("stations_by_genre_dir")
                .setTitle(context.getString(R.string.stations_by_genre)).build()
        result.add(MediaBrowserCompat.MediaItem(genreFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        val cityFolder = MediaDescriptionCompat.Builder().setMediaId("market_dir")
                .setTitle(context.getString(R.string.stations_by_location)).build()
        // The genre and location folders always close the list, after two to four entries. For
        // example, with no favorites and some recents, the result is recents, near you,
        // recommended, genre and location, five items in all.
        result.add(MediaBrowserCompat.MediaItem(cityFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        return result
    }

    /**
     * Create the favorites and recents folders (only when they have content),
     * followed by the local and recommended station folders
     */
    suspend fun createStationFoldersForFavoritesRecentsAndLocal(context: Context,
                                                        favorites: AppPreferences,
                                                        recents: StationRepository) : List<MediaBrowserCompat.MediaItem> {
        val result = mutableListOf<MediaBrowserCompat.MediaItem>()
        // Recents are read on every call, so the recents folder appears or disappears as that
        // history changes between browses.
        val recentStations = recents.getRecentStationsPlayerMedia()
        var favoritesFolder : MediaDescriptionCompat? = null
        // Favorites are checked through the collection exposed by the preferences object; an empty
        // collection leaves favoritesFolder null.
        if (favorites.getFavorites().isEmpty().not()) favoritesFolder = MediaDescriptionCompat.Builder().setMediaId("my_stations_dir")
                .setTitle(context.getString(R.string.favorite_stations)).build()
        var recentsFolder : MediaDescriptionCompat? = null
        if (recentStations.isEmpty().not()) recentsFolder = MediaDescriptionCompat.Builder().setMediaId("recent_stations_dir")
                .setTitle(context.getString(R.string.recent_stations)).build()
        // add local and popular station folder
        val localStationsFolder = MediaDescriptionCompat.Builder().setMediaId("stations_near_you_dir")
                .setTitle(context.getString(R.string.stations_near_you)).build()
        val popularStationsFolder = MediaDescriptionCompat.Builder().setMediaId("recommended_stations_dir")
                .setTitle(context.getString(R.string.recommended_stations)).build()

        // Appending happens only after all descriptions are built, so the order is always
        // favorites, recents, near you, recommended, whatever the checks above decided.
        if (favoritesFolder != null) result.add(MediaBrowserCompat.MediaItem(favoritesFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        if (recentsFolder != null) result.add(MediaBrowserCompat.MediaItem(recentsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        result.add(MediaBrowserCompat.MediaItem(localStationsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        result.add(MediaBrowserCompat.MediaItem(popularStationsFolder, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE))
        return result
    }


    /**
     * Create the station folders for waze
     *
     * @return The station folders for waze
     */
    suspend fun createStationFoldersForWaze(context: Context): List<MediaBrowserCompat.MediaItem> {
        // Gives the same first part of the station list as createStationFolders but without the
        // genre and location folders, and it also returns empty when either repository is missing.
        val recents = recentsRepository ?: return emptyList()
        val favorites = favoritesRepository ?: return emptyList()
        return createStationFoldersForFavoritesRecentsAndLocal(context, favorites, recents) ?: emptyList()
    }

    /**
     * Orders markets only by name through compareValues, which places a null name before any
     * non-null one; markets with equal names keep their relative order because sortedWith is
     * stable.
     */
    private class MarketNameComparator : Comparator<Market> {
        override fun compare(v1: Market, v2: Market): Int {
            return compareValues(v1.name, v2.name)
        }
    }

    /**
     * Dispose of the directory manager.
     */
    fun dispose() {
        // Ends use of the manager; the repositories passed to the constructor are not touched
        // here.
        disposables.clear()
    }
}
