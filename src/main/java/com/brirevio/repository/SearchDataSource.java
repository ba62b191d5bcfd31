/*
 * Search contract. A query with a preset key finishes with SearchError or a SearchResponse. Local
 * history reads return Flows of station and search-history entities, and entries can be deleted by
 * their search text.
 */
package com.brirevio.repository;

import com.brirevio.api.search.SearchResponse;
import com.brirevio.repository.room.entity.SearchHistoryEntity;
import com.brirevio.repository.room.entity.StationEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SearchDataSource {
    Object search(String query, String presetKey,
            Continuation<? super d.b.a<SearchError, SearchResponse>> continuation);

    Object getSearchHistory(Continuation<? super Flow<? extends List<StationEntity>>> continuation);

    Object getRecentSearches(Continuation<? super Flow<? extends List<SearchHistoryEntity>>> continuation);

    Object deleteSearchHistoryItem(String searchText, Continuation<? super Unit> continuation);

    Object insertSearchQueryInDatabase(String item, Continuation<? super Unit> continuation);
}
