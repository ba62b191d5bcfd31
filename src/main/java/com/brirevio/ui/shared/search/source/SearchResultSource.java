/*
 * Suspending search for query q with a shouldScrub flag; its result type is parameterized by
 * SearchError and a SearchQueryResult list.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.ui.shared.search.SearchError;
import com.brirevio.ui.shared.search.SearchQueryResult;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SearchResultSource {
    Object search(String q, boolean shouldScrub, Continuation<? super d.b.a<? extends SearchError, ? extends List<SearchQueryResult>>> complete);
}
