/*
 * Suspending call yielding a Flow that emits lists of SearchSuggestion, delivered through the
 * given continuation.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.ui.shared.search.SearchSuggestion;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SearchSuggestionSource {
    Object getSuggestions(Continuation<? super Flow<? extends List<SearchSuggestion>>> complete);
}
