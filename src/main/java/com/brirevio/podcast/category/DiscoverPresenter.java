/*
 * Discover screen presenter contract, taking all of its operations from FavoriteListView.
 */
package com.brirevio.podcast.category;

import com.brirevio.browse.FavoriteListView;

public interface DiscoverPresenter extends FavoriteListView {
}
