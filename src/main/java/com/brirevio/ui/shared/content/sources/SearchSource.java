/*
 * Runs a query with a submit flag, and types its continuation over a d.a.a that pairs SearchError
 * with a SearchQueryResult list.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.ui.shared.search2.SearchError;
import com.brirevio.ui.shared.search2.SearchQueryResult;

import java.util.List;

public interface SearchSource {
  Object search(String query, boolean submit, kotlin.coroutines.Continuation<? super d.a.a<? extends SearchError, ? extends List<SearchQueryResult>>> continuation);
}
