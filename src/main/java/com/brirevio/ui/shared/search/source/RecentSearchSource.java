/*
 * Suspending call yielding a Flow that emits lists of LocalStationItem, delivered through the
 * continuation.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.ui.shared.search.LocalStationItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface RecentSearchSource {
    Object getRecentSearches(Continuation<? super Flow<? extends List<LocalStationItem>>> complete);
}
