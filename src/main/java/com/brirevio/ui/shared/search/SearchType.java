/*
 * Kinds of search hit; toListItem and convertToString each switch on these two constants.
 */
package com.brirevio.ui.shared.search;

public enum SearchType {
    PODCAST,
    STATION
}
