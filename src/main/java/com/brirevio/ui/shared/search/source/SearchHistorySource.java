/*
 * Suspending call yielding a Flow that emits lists of RecentStationItem, delivered through the
 * continuation.
 */
package com.brirevio.ui.shared.search.source;

import com.brirevio.ui.shared.search.RecentStationItem;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SearchHistorySource {
    Object getHistory(Continuation<? super Flow<? extends List<RecentStationItem>>> complete);
}
