/*
 * Runs GraphQL queries through an ApolloClient and keeps their results in a ResultCache, keyed by
 * query class and ids, with a lifetime in milliseconds. Rx callers go through fetchWithCache,
 * which turns a query watcher into a Single using apolloRXFrom, EmitterCallback and
 * CallDisposable. The coroutine methods repeat the same steps inline around awaitResponse: look
 * up, fetch on a miss, then store. A lifetime equal to unsetPage means a fetched result is not
 * stored.
 */
package com.brirevio.manager

import com.brirevio.HomeModuleViewMoreQuery
import com.brirevio.PageQuery
import com.brirevio.PageQueryFull
import com.brirevio.PodcastDetailsQuery
import com.brirevio.ScheduleViewMoreQuery
import com.brirevio.SearchFeaturedQuery
import com.brirevio.ShowDetailsQuery
import com.brirevio.StationDetailsQuery
import com.brirevio.StationsQuery
import com.brirevio.ui.constants.ActionIds
import com.brirevio.util.ResultCache
import com.brirevio.util.extensions.awaitResponse
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloQueryWatcher
import com.apollographql.apollo.api.Input
import e.b.a.g.l_2
import e.b.a.g.n_2
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.internal.util.Cancelable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GraphQLManager(private val apolloClient: ApolloClient) {

    /**
     * Lifetimes are Int milliseconds: 10 minutes is 600000 and 30 minutes is 1800000.
     */
    private val shortCacheTtl = TimeUnit.MINUTES.toMillis(10).toInt()
    private val defaultCacheTtl = TimeUnit.MINUTES.toMillis(10).toInt()
    private val longCacheTtl = TimeUnit.MINUTES.toMillis(30).toInt()
    /**
     * As a lifetime, -1 means do not store, because every store in this class checks ttl !=
     * unsetPage first.
     */
    private val unsetPage = -1
    private val cache = ResultCache()
    /**
     * This is always true, so fetchStationsDetailsQueryCoroutine returns any stored entry it
     * finds.
     */
    private val cacheEnabled = true

    @Suppress("SameParameterValue")
    private fun buildCacheKey(clazz: Class<*>, vararg ids: Int): String {
        // sorts a copy only, so the key keeps the order of ids
        ids.toMutableList().sort()
        // The key is the class simple name with each id appended after a dot, so ShowDetailsQuery
        // with 42 gives ShowDetailsQuery.42. With no ids the key is just the class name.
        var key = clazz.simpleName
        for (id in ids) {
            key += ".$id"
        }
        return key
    }

    /**
     * Sorts the passed list in place and then appends the other two lists unsorted, so the
     * caller's list is changed. For example, [5,3,1,-1] with [7] and [2] gives the ids
     * -1,1,3,5,7,2.
     */
    private fun buildCacheKeyFromLists(
        clazz: Class<*>,
        stationIds: MutableList<Int>,
        categories: List<Int>,
        talents: List<Int>
    ): String {
        stationIds.sort()
        stationIds.addAll(categories)
        stationIds.addAll(talents)
        return buildCacheKey(clazz, *stationIds.toIntArray())
    }

    private fun buildCacheKeyFromList(
        clazz: Class<*>,
        ids: List<Int>
    ): String {
        return buildCacheKey(clazz, *ids.toIntArray())
    }

    private fun <T> SingleEmitter<T>.attachTo(cancelable: Cancelable) {
        setDisposable(createDisposable(cancelable))
    }

    private fun createDisposable(cancelable: Cancelable): Disposable = CallDisposable(cancelable)

    @Suppress("UNCHECKED_CAST")
    private fun <T: l_2.b_2> fetchWithCache(query: n_2<T, T, out l_2.c_2>, cacheKey: String, ttl: Int, useCache: Boolean): Single<T> {
        val cachedData = cache.get(cacheKey)

        return if (useCache && cachedData != null) {
            Single.just(cachedData as T)
        } else {
            apolloRXFrom<T>(apolloClient.query(query).watcher())
                .map { it.data() as T }
                .doOnSuccess { data ->
                    if (ttl != unsetPage && data != null)
                        cache.put(cacheKey, data, ttl)
                }
                .doOnError { it.printStackTrace() }
                .subscribeOn(Schedulers.io())
        }
    }

    /**
     * The create block runs once for each subscriber. The CallDisposable is attached before the
     * callback is handed to the watcher, so disposing the Single reaches the call's cancel.
     */
    fun <T> apolloRXFrom(watcher: ApolloQueryWatcher<T>): Single<Response<T>> = Single.create<Response<T>> { emitter ->
        emitter.attachTo(watcher)
        watcher.enqueueAndWatch(EmitterCallback(emitter))
    }

    fun fetchPage(page: Int, limit: Int): Single<PageQuery.AudioViewMoreData> {
        val audioId = PageQuery(page, limit)
        // For example, page 2 with limit 20 gives the key PageQuery.2.20.
        return fetchWithCache(audioId, buildCacheKey(PageQuery::class.java, page, limit), defaultCacheTtl, cacheEnabled)
    }

    fun fetchShow(id: Int): Single<HomeModuleViewMoreQuery.Data> {
        val showId = HomeModuleViewMoreQuery(id)
        // Because false is passed, every call fetches, but the result is still stored for 30
        // minutes.
        return fetchWithCache(showId, buildCacheKey(HomeModuleViewMoreQuery::class.java, id), longCacheTtl, false)
    }

    suspend fun fetchPageQueryByCoroutine(
        stationIds: List<Int> = arrayListOf(),
        categories: List<Int> = arrayListOf(),
        talents: List<Int> = arrayListOf(),
        zoneIds: List<Int> = arrayListOf(),
        hideMirrors: Boolean,
        includeRetiredStationMirrors: Boolean,
        includeComingSoon: Boolean,
        quality: Int?,
        useCache: Boolean,
        actionId: Int = ActionIds.INSTANCE.searchId
    ): PageQueryFull.Data? {

        // A null quality is entered as -1, both here and in the query below.
        val idList: ArrayList<Int> = arrayListOf()
        idList.add(actionId)
        idList.addAll(stationIds)
        idList.addAll(talents)
        idList.add(quality ?: -1)

        val audioId = PageQueryFull(Input.optional(stationIds),
                                    categories,
                                    Input.optional(talents),
                                    zoneIds,
                                    Input.optional(hideMirrors),
                                    Input.optional(includeRetiredStationMirrors),
                                    Input.optional(includeComingSoon),
                                    quality ?: -1,
                                    actionId)

        // zoneIds is passed in the talents slot. For example, actionId 5, stationIds [3,1], no
        // talents, a null quality, categories [7] and zoneIds [2] give a key starting
        // PageQueryFull.-1.1.3.5.7.2, followed by each list, flag, actionId and quality.
        val cacheKey = buildCacheKeyFromLists(PageQueryFull::class.java, idList, categories, zoneIds) +
            "|$stationIds|$categories|$talents|$zoneIds|$hideMirrors|$includeRetiredStationMirrors|$includeComingSoon|$actionId|${quality ?: -1}"
        val cacheTtl = longCacheTtl

        val cachedValue = cache.get(cacheKey)

        // A hit returns without running a query. A miss, or useCache false, fetches the result and
        // stores it for 30 minutes if it is non-null.
        if (!useCache || cachedValue == null) {
            // one response is awaited, so the query call is enqueued once rather than watched
            val result = apolloClient.query(audioId).awaitResponse()
            if (cacheTtl != unsetPage && result != null)
                cache.put(cacheKey, result, cacheTtl)
            return result
        } else {
            return cachedValue as PageQueryFull.Data
        }
    }

    fun fetchStation(stationId: Int): Single<ScheduleViewMoreQuery.Data> {
        val stationIds = ScheduleViewMoreQuery(stationId)
        return fetchWithCache(stationIds, buildCacheKey(ScheduleViewMoreQuery::class.java, stationId), defaultCacheTtl, cacheEnabled)
    }

    suspend fun fetchSearchFeaturedQueryCoroutine(
        categories: List<Int>
    ): SearchFeaturedQuery.Data? {

        val audioId = SearchFeaturedQuery(Input.optional(categories))
        val cacheKey = buildCacheKey(SearchFeaturedQuery::class.java, *categories.toIntArray())
        val cacheTtl = longCacheTtl
        // the cached value is not used here; this query is always fetched
        cache.get(cacheKey)

        // one response is awaited, so the query call is enqueued once rather than watched
        val result = apolloClient.query(audioId).awaitResponse()
        // The result is stored for 30 minutes on every call, although this method never reads it
        // back.
        if (cacheTtl != unsetPage && result != null)
            cache.put(cacheKey, result, cacheTtl)
        return result
    }

    /** A podcast's details and its clips, fetched each time; null when the call fails. */
    suspend fun fetchPodcastDetails(id: Int): PodcastDetailsQuery.Data? =
        apolloClient.query(PodcastDetailsQuery(id)).awaitResponse()

    fun fetchShowId(id: Int, useCache: Boolean): Single<ShowDetailsQuery.Data> {
        val showId = ShowDetailsQuery(id)
        // This uses the same ShowDetailsQuery.id key as fetchShowIdQueryCoroutine, so each path
        // can serve a result the other stored.
        return fetchWithCache(showId, buildCacheKey(ShowDetailsQuery::class.java, id), defaultCacheTtl, useCache)
    }

    suspend fun fetchShowIdQueryCoroutine(id: Int, useCache: Boolean): ShowDetailsQuery.Data? {
        val showId = ShowDetailsQuery(id)
        val cacheKey = buildCacheKey(ShowDetailsQuery::class.java, id)
        val cacheTtl = defaultCacheTtl
        val cachedValue = cache.get(cacheKey)

        if (!useCache || cachedValue == null) {
            // one response is awaited, so the query call is enqueued once rather than watched
            val result = apolloClient.query(showId).awaitResponse()
            if (cacheTtl != unsetPage && result != null)
                cache.put(cacheKey, result, cacheTtl)
            return result
        } else {
            return cachedValue as ShowDetailsQuery.Data
        }
    }

    suspend fun fetchStationsDetailsQueryCoroutine(
        stationId: Int
    ): StationDetailsQuery.Data? {
        val id = StationDetailsQuery(stationId = stationId)
        val cacheKey = buildCacheKey(StationDetailsQuery::class.java, stationId)
        val cacheTtl = defaultCacheTtl
        val cachedValue = cache.get(cacheKey)


        if (!cacheEnabled || cachedValue == null) {
            // one response is awaited, so the query call is enqueued once rather than watched
            val result = apolloClient.query(id).awaitResponse()
            if (cacheTtl != unsetPage && result != null)
                cache.put(cacheKey, result, cacheTtl)
            return result
        } else {
            return cachedValue as StationDetailsQuery.Data
        }
    }

    suspend fun fetchStationsQueryCoroutine(
        stationIds: List<Int>
    ): StationsQuery.Data? {
        val id = StationsQuery(Input.optional(stationIds))
        val cacheKey = buildCacheKeyFromList(StationsQuery::class.java, stationIds)
        // Because the lifetime is unsetPage, the store below never runs, so this method writes
        // nothing under its key. The key follows stationIds in the given order.
        val cacheTtl = unsetPage
        val cachedValue = cache.get(cacheKey)

        if (cachedValue == null) {
            // one response is awaited, so the query call is enqueued once rather than watched
            val result = apolloClient.query(id).awaitResponse()
            if (cacheTtl != unsetPage && result != null)
                cache.put(cacheKey, result, cacheTtl)
            return result
        } else {
            return cachedValue as StationsQuery.Data
        }
    }
}
