/*
 * Search result action. On invoke it passes the result's id to the callback, which
 * searchResultItems receives as favoriteAction, and returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.brirevio.ui.shared.search.SearchQueryResult;

import kotlin.Unit;

final class SearchSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    SearchSelectAction(SearchQueryResult searchResult, final kotlin.jvm.functions.Function1<? super Integer, Unit> callback) {
        super(0);
        this.searchResult = searchResult;
        this.onSelect = callback;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        onSelect.invoke(searchResult.getId());
    }

    private final SearchQueryResult searchResult;

    private final kotlin.jvm.functions.Function1<? super Integer, Unit> onSelect;
}
