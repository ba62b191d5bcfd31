/*
 * A typed ArrayList of search results whose overrides follow the Kotlin collection bridge pattern.
 * Each Object-taking method rejects anything that is not a SearchResponseItem before delegating
 * to a typed overload, and size and remove(int) route through getSize and removeAt.
 */
package com.brirevio.api.search;

import java.util.ArrayList;

public final class Search2Response extends ArrayList<SearchResponseItem> {

    public boolean contains(SearchResponseItem search2ResponseItem) {
        return super.contains(search2ResponseItem);
    }

    @Override
    public final boolean contains(Object result) {
        // A null or foreign-typed argument is rejected here. As a result, contains, remove and the
        // index lookups report false or -1 even if the list holds a null.
        if (!(result instanceof SearchResponseItem)) {
            return false;
        }
        return contains((SearchResponseItem) result);
    }

    public boolean remove(SearchResponseItem search2ResponseItem) {
        return super.remove(search2ResponseItem);
    }

    @Override
    public final boolean remove(Object remove) {
        if (!(remove instanceof SearchResponseItem)) {
            return false;
        }
        return remove((SearchResponseItem) remove);
    }

    @Override
    public final SearchResponseItem remove(int n) {
        return removeAt(n);
    }

    public int indexOf(SearchResponseItem search2ResponseItem) {
        return super.indexOf(search2ResponseItem);
    }

    @Override
    public final int indexOf(Object elements) {
        if (!(elements instanceof SearchResponseItem)) {
            return -1;
        }
        return indexOf((SearchResponseItem) elements);
    }

    public int lastIndexOf(SearchResponseItem search2ResponseItem) {
        return super.lastIndexOf(search2ResponseItem);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof SearchResponseItem)) {
            return -1;
        }
        return lastIndexOf((SearchResponseItem) element);
    }

    public SearchResponseItem removeAt(int index) {
        return super.remove(index);
    }

    public int getSize() {
        // This must call super.size(); calling size() here would recurse, since size() delegates
        // back to this method.
        return super.size();
    }

    @Override
    public final int size() {
        return getSize();
    }
}
