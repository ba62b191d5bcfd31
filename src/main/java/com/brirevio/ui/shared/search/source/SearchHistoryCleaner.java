/*
 * Suspending operation that clears search history; completion is reported through the
 * continuation.
 */
package com.brirevio.ui.shared.search.source;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SearchHistoryCleaner {
    Object clearHistory(Continuation<? super Unit> complete);
}
