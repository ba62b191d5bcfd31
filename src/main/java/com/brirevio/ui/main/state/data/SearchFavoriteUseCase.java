/*
 * Runs a content query as a suspend call with a refresh flag, yielding a d.b.a typed over
 * SearchError and a list of SearchQueryResult.
 */
package com.brirevio.ui.main.state.data;

import com.brirevio.ui.shared.search.SearchError;
import com.brirevio.ui.shared.search.SearchQueryResult;

import kotlin.coroutines.Continuation;

import java.util.List;

public interface SearchFavoriteUseCase {
    Object fetchContent(String query, boolean refresh, Continuation<? super com.brirevio.util.Result<? extends SearchError, ? extends List<SearchQueryResult>>> continuation);
}
