/*
 * Declares one call whose continuation parameter is typed over a Flow of SearchSuggestion lists.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.ui.shared.search.SearchSuggestion;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface StationFlowSource {
  Object observeStations(kotlin.coroutines.Continuation<? super Flow<? extends List<SearchSuggestion>>> continuation);
}
