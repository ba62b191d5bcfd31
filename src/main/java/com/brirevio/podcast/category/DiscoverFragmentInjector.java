/*
 * Assigns DiscoverFragment's public presenter field from outside the class.
 */
package com.brirevio.podcast.category;

public final class DiscoverFragmentInjector {

    public static void setPresenter(DiscoverFragment discoverFragment, DiscoverPresenter presenter) {
        discoverFragment.presenter = presenter;
    }
}
