/*
 * Common base for search events that puts the given term into every event map under "Search Term".
 */
package com.brirevio.analytics.search;

import com.brirevio.analytics.core.BaseEvent;

public abstract class SearchEvent extends BaseEvent {
    public SearchEvent(String searchTerm) {
        super();
        this.getEventMap().put("Search Term", searchTerm);
    }
}
