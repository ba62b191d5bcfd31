/*
 * Search failure kinds, used in the result type of SearchResultSource.search.
 */
package com.brirevio.ui.shared.search;

public enum SearchError {
    NoSearchResults,
    NetworkError
}
