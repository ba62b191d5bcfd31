/*
 * Field-less error marker used as the failure type of search results; instance is its one value.
 */
package com.brirevio.repository;

public final class SearchError {
    private SearchError() {} // Singleton

    public static final SearchError instance = new SearchError();
}
