/*
 * Builds the data for a content page by combining local Room data, podcast repository data, a
 * GraphQL page query and parsed RSS feeds into a PageDataState. Both page loaders follow the same
 * steps. They first gather favorite ids, recent eligible station ids, podcast modules and stored
 * episodes, then run the query. When the query returns content, they collect the RSS module URLs
 * by module id, parse them through BackgroundExecutor and store them with the station, module and
 * category data. The smaller helpers wrap the history DAO and the podcast repository.
 */
package com.brirevio.repository

import com.brirevio.PageQueryFull
import com.brirevio.registration.AccountRepository
import com.brirevio.manager.AnalyticsManager
import com.brirevio.manager.AppPreferences
import com.brirevio.manager.GraphQLManager
import com.brirevio.model.CampaignModule
import com.brirevio.model.FeedData
import com.brirevio.api.model.Podcast
import com.brirevio.api.response.StationsPayload
import com.brirevio.model2.ModuleLayout
import com.brirevio.podcast.repository.PodcastRepository
import com.brirevio.di.concurrent.BackgroundExecutor
import com.brirevio.di.pagedata.PageDataEntity
import com.brirevio.di.pagedata.PageDataState
import com.brirevio.repository.room.RoomRadioDatabase
import com.brirevio.repository.room.entity.PodcastEntity
import com.brirevio.repository.room.entity.RoomEpisodeEntity
import com.brirevio.repository.room.entity.StationEntity
import com.brirevio.ui.constants.ActionIds
import com.brirevio.util.AdHelper
import com.brirevio.repository.EntityMappersKt.getLocalyticsModulesAsEntities
import com.brirevio.repository.EntityMappersKt.getPageModulesAsEntities
import com.brirevio.clip.Station
import com.brirevio.util.RssFeedParser
import com.brirevio.util.Result
import d.b.a
import java.util.Date

/**
 * Every field is a val, so the class holds no mutable state of its own and each call reads fresh
 * data from its collaborators.
 */
class ContentPageRepository(
    private val graphQLManager: GraphQLManager,
    private val accountRepository: AccountRepository,
    private val roomRadioDatabase: RoomRadioDatabase,
    private val analyticsManager: AnalyticsManager,
    private val stationRepository: StationSource,
    private val rssRepository: RssFeedParser,
    private val newPodcastRepository: PodcastRepository,
    private val sharedPrefsManager: AppPreferences
) {
    /**
     * Keeps only the stations AdHelper marks as eligible, then takes the last ten in the DAO's
     * order. For example, 15 eligible stations give the ids of items 6 to 15. Fewer than ten
     * eligible stations are all returned, and an empty input gives an empty list.
     */
    private fun toStationIds(stations: List<StationEntity>): List<Int> {
        return stations.filter {
            AdHelper.isEligibleItem(it)
        }.takeLast(10).map { it.id }
    }

    // Collects the feed URL of every RSS module, keyed by module id.
    private fun buildRssTitles(content: PageQueryFull.Data): HashMap<Int, String> {
        val hashMap = hashMapOf<Int, String>()
        content.pageById?.pageModules?.nodes?.filter {
            it?.fragments?.pageModule?.type == ModuleLayout.RSS
        }?.forEach {
            // Inside run, id is the module's id, while the inner it is the non-null destinationId.
            // Modules without a destinationId are skipped.
            it?.fragments?.pageModule?.run {
                destinationId?.let {
                    hashMap.put(id, it)
                }
            }
        }
        // This second pass writes into the same map, so a Localytics module whose id matches one
        // from the body list replaces that entry's URL.
        getLocalyticsModulesAsEntities(content).filter { it.type == ModuleLayout.RSS }
            .forEach { module ->
                module.destinationId?.let { hashMap[module.id] = it }
            }
        return hashMap
    }

    /**
     * Builds a PodcastEntity from the podcast and passes it to the history DAO's delete inside
     * BackgroundExecutor.runInBackground.
     */
    suspend fun upsertEpisode(podcast: Podcast) {
        BackgroundExecutor.instance.submit {
            getRoomDatabase().podcastDao().delete(
                PodcastEntity(podcast)
            )
        }

    }

    suspend fun getPodcasts(): List<RoomEpisodeEntity> {
        return newPodcastRepository.getAllPodcasts()
    }


    /**
     * Every input to the query is collected before the query runs, so the favorite, station and
     * podcast lookups all finish before any network work starts.
     */
    suspend fun getPageDataByCoroutine(
        pageId: Int?, pageModuleId: Int?, inJest: Boolean, withEpisodes: Boolean,
        withRss: Boolean, contentIds: ArrayList<Int>?, inEast: Boolean,
        newsFeedModulesFeed: ArrayList<CampaignModule>?
    ): PageDataState {

        val pageData = PageDataState()
        val podcastContentIds = ArrayList<Int>()
        val newsFeedModules = ArrayList<NewsFeedSortMetaData>()

        val subscribedIds = sharedPrefsManager.getFavorites()
        val tenMostRecentStationIds = getTenMostRecentStationIds()
        val podcastEntities = newPodcastRepository.getAllSubscribedPodcasts()
        val podcastModules =
            (newPodcastRepository.getSubscribedPodcastAllEpisodes(podcastEntities) as? Result.Success)
                ?.value
        val newsFeedData = getEpisodes()

        // A campaign module adds its numeric pageModuleId to podcastContentIds only when its
        // pageId string equals pageId's string form. For example, pageId 12 matches "12" but not
        // "012", and a non-numeric pageModuleId is dropped.
        if (newsFeedModulesFeed != null){
            newsFeedModulesFeed.forEach {
                if (it.pageId == pageId?.toString()) {
                    it.pageModuleId?.toIntOrNull()?.let { moduleId ->
                        podcastContentIds.add(moduleId)
                    }
                }
                // Every campaign module adds sort metadata, whether or not its page matched. The
                // order is parsed both as Int and as Long, so "3000000000" gives a null Int but a
                // valid Long.
                newsFeedModules.add(
                    NewsFeedSortMetaData(
                        it.pageModuleId?.toIntOrNull(),
                        it.priority?.toIntOrNull(),
                        it.orderType,
                        it.order?.toIntOrNull(),
                        it.order?.toLongOrNull(),
                        it.card
                    )
                )
            }
        }


        // A null pageId falls back to the search page id from ActionIds.
        // The query takes the account's markets, then the favorites (PageQueryFull's order).
        val result = graphQLManager.fetchPageQueryByCoroutine(
            accountRepository.getState().getActiveMarketIds(), subscribedIds, podcastContentIds,
            tenMostRecentStationIds, inJest,
            withEpisodes, withRss, pageModuleId, inEast, pageId ?: ActionIds.INSTANCE.searchId
        )
        // A null result leaves the page data unset, but the fields assigned below are still filled
        // in.
        if (result != null) {
            val rssPageModules = buildRssTitles(result)
            val feeds = attachRssTitles(rssPageModules)

            pageData.setPageData(
                PageDataEntity(
                    getStationEntity(result),
                    getPageModulesAsEntities(result),
                    getLocalyticsModulesAsEntities(result),
                    result.allMarkets,
                    result.allGenres,
                    result.allCategories,
                    feeds, rssPageModules
                )
            )
        }
        // These three assignments run whatever the query returned, so callers always get the sort
        // metadata, podcast modules and episodes.
        pageData.pageModules = newsFeedModules
        // A null value from getPodcastsFor becomes an empty list, so podcastModules is never null
        // here.
        pageData.podcastModules = podcastModules ?: ArrayList()
        pageData.allCategoryEpisodesAsEntities = newsFeedData
        return pageData
    }

    /**
     * Follows the same path as getPageDataByCoroutine, but passes empty content and podcast id
     * lists and takes no campaign modules. As a result, pageModules is always an empty list.
     */
    suspend fun getPageDataByCoroutineTemp(
        pageId: Int?, pageModuleId: Int?, inJest: Boolean, withEpisodes: Boolean,
        withRss: Boolean, inEast: Boolean
    ): PageDataState {

        val pageData = PageDataState()
        val newsFeedModules = ArrayList<NewsFeedSortMetaData>()
        val podcastContentIds = ArrayList<Int>()
        val contentIds = ArrayList<Int>()

        val tenMostRecentStationIds = getTenMostRecentStationIds()
        val subscribedIds = sharedPrefsManager.getFavorites()
        val podcastEntities = newPodcastRepository.getAllSubscribedPodcasts()
        val podcastModules =
            (newPodcastRepository.getSubscribedPodcastAllEpisodes(podcastEntities) as? Result.Success)
                ?.value
        val newsFeedData = getEpisodes()

        // The query takes the account's markets, then the favorites (PageQueryFull's order).
        val result = graphQLManager.fetchPageQueryByCoroutine(
            accountRepository.getState().getActiveMarketIds(), subscribedIds, podcastContentIds,
            tenMostRecentStationIds, inJest,
            withEpisodes, withRss, pageModuleId, inEast, pageId ?: ActionIds.INSTANCE.searchId
        )
        if (result != null) {
            val rssPageModules = buildRssTitles(result)
            val feeds = attachRssTitles(rssPageModules)

            pageData.setPageData(
                PageDataEntity(
                    getStationEntity(result),
                    getPageModulesAsEntities(result),
                    getLocalyticsModulesAsEntities(result),
                    result.allMarkets,
                    result.allGenres,
                    result.allCategories,
                    feeds, rssPageModules
                )
            )
        }
        pageData.pageModules = newsFeedModules
        pageData.podcastModules = podcastModules ?: ArrayList()
        pageData.allCategoryEpisodesAsEntities = newsFeedData

        return pageData
    }

    private fun getStationEntity(content: PageQueryFull.Data): Station? = EntityMappersKt.getStation(content)

    suspend fun getEpisodes(): List<RoomEpisodeEntity> {
        return newPodcastRepository.getAllEpisodes()
    }

    fun getRoomDatabase(): RoomRadioDatabase {
        return roomRadioDatabase
    }

    suspend fun getStation(id: Int): a<ApiError, StationsPayload> {
        return stationRepository.getStationById(id)
    }

    suspend fun getNewPodcastEpisodes(): List<PodcastEntity> {
        return newPodcastRepository.getAllSubscribedPodcasts()
    }

    /**
     * When getPodcastsFor yields null, returns an empty list without touching preferences.
     * Otherwise it records the current epoch milliseconds as the recent-episodes modified time,
     * passes the podcast ids with the data to getSubscribedEpisodes, and returns that data.
     */
    suspend fun getSubscribedPodcastEpisodes(): List<RoomEpisodeEntity> {
        val podcastEntities = newPodcastRepository.getAllSubscribedPodcasts()
        val podcastData = (newPodcastRepository.getSubscribedPodcastAllEpisodes(podcastEntities) as? Result.Success)?.value
        if (podcastData == null) {
            return java.util.ArrayList()
        } else {
            sharedPrefsManager.setLastModifiedDateRecentEpisodes(Date().time)
            // The ids come from the same entity list that produced podcastData, so the two
            // arguments below describe the same podcasts.
            val contentIds = podcastEntities.map { it.id }
            newPodcastRepository.insertSubscribedPodcastEpisodesListAndGetRecentEpisodes(contentIds, podcastData)

            return podcastData
        }
    }


    /**
     * The category DAO is queried with the current ad target type, and toStationIds then narrows
     * the matches to at most ten eligible ids.
     */
    suspend fun getTenMostRecentStationIds(): List<Int> {
        return roomRadioDatabase.categoryDao()
            .findMatching(AdHelper.getAdTargetType())
            .let { toStationIds(it) }
    }

    /**
     * Builds a PodcastEntity from the podcast and passes it to the history DAO's insert inside
     * BackgroundExecutor.runInBackground.
     */
    suspend fun insertEpisode(podcast: Podcast) {
        BackgroundExecutor.instance.submit {
            getRoomDatabase().podcastDao().insert(
                PodcastEntity(podcast)
            )
        }
    }

    /**
     * Returns true only when the podcast has a non-null id and the history DAO's findById returns
     * a non-null row. A null id returns false without any lookup.
     */
    suspend fun isPodcastSubscribed(podcast: Podcast): Boolean {
        var bool = false
        podcast.id?.let {
            BackgroundExecutor.instance.submit {
                getRoomDatabase().podcastDao().getById(podcast.id)
            }?.let {
                bool = true
            }
        }
        return bool
    }

    /**
     * Parses every URL in the module-id map through BackgroundExecutor and returns feed lists
     * keyed by the same module ids, which setPageData stores alongside the map itself.
     */
    suspend fun attachRssTitles(rssPageModules: HashMap<Int, String>): HashMap<Int, List<FeedData>> {
        return BackgroundExecutor.instance.submit {
            // Each module's feed is loaded through the parser, keyed by the same module id.
            HashMap<Int, List<FeedData>>(rssPageModules.mapValues { rssRepository.loadFeed(it.value) })
        }
    }

}
