/*
 * Declares one call whose continuation parameter is typed over a Flow of RecentStationItem lists.
 */
package com.brirevio.ui.shared.content.sources;

import com.brirevio.ui.shared.search.RecentStationItem;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface EntryFlowSource {
  Object observeEntries(kotlin.coroutines.Continuation<? super Flow<? extends List<RecentStationItem>>> continuation);
}
