/*
 * Builds a CategoryPresenter by forwarding its four collaborators to
 * PresenterFactory.Companion.provideCategoryPresenter and returning the result through
 * Preconditions.checkNotNull.
 */
package com.brirevio.di;

import com.brirevio.podcast.repository.PodcastRepository;
import com.brirevio.podcast.category.CategoryPresenter;
import com.brirevio.podcast.category.CategoryView;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import dagger.internal.Preconditions;

public final class ChannelRepositoryProvider {
    /**
     * Static and stateless, so callers need no instance; each call goes to PresenterFactory again,
     * with the arguments in the order they arrive here.
     */
    public static CategoryPresenter provideChannelRepository(RecentEventFormatter recentEventFormatter, CategoryView categoryView, PodcastRepository nexRepository, NetworkMonitor networkMonitor) {
        return Preconditions.checkNotNull(PresenterFactory.Companion.provideCategoryPresenter(recentEventFormatter, categoryView, nexRepository, networkMonitor));
    }
}
