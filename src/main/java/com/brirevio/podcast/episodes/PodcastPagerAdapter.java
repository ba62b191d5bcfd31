/*
 * Supplies the three pages of a podcast screen from one Podcast: two episode-list fragments and a
 * description fragment. Page titles come from the tabsItems array, indexed by page position. Both
 * episode pages receive the same EpisodeSelector, so selection callbacks from either list reach
 * one handler.
 */
package com.brirevio.podcast.episodes;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brirevio.api.model.Podcast;
import com.brirevio.podcast.episodes.listener.EpisodeSelector;
import com.brirevio.ui.podcast.PodcastDescriptionFragment;
import com.brirevio.ui.podcast.PodcastEpisodesFragment;
import com.brirevio.ui.podcast.PodcastEpisodesFragment2;

public final class PodcastPagerAdapter extends FragmentStatePagerAdapter {

    private final Podcast podcast;
    private final EpisodeSelector podcastEpisodeSelector;
    /**
     * Must hold at least three titles, because getCount always reports three pages and
     * getPageTitle indexes this array directly.
     */
    private final String[] tabsItems;

    public PodcastPagerAdapter(FragmentManager fragmentManager, Podcast podcast, EpisodeSelector podcastEpisodeSelector, String[] tabsItems) {
        super(fragmentManager);
        this.podcast = podcast;
        this.podcastEpisodeSelector = podcastEpisodeSelector;
        this.tabsItems = tabsItems;
    }

    private final String[] getTabsItems() {
        return this.tabsItems;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabsItems()[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                // A missing podcast id becomes 0 here and on the next page, so both lists are
                // still created when the Podcast has no id.
                Integer podcastId = this.podcast.getId();
                return PodcastEpisodesFragment2.factory.newInstance(podcastId != null ? podcastId.intValue() : 0, this.podcastEpisodeSelector);
            }
            case 1: {
                Integer podcastId = this.podcast.getId();
                return PodcastEpisodesFragment.Companion.newInstance(podcastId != null ? podcastId.intValue() : 0, this.podcastEpisodeSelector);
            }
            case 2:
                PodcastDescriptionFragment.Factory factory = PodcastDescriptionFragment.factory;
                String title = this.podcast.getTitle();
                // A null title or description is replaced by an empty string before the factory
                // call.
                if (title == null) {
                    title = "";
                }
                String description = this.podcast.getDescription();
                if (description == null) {
                    description = "";
                }
                return factory.newInstance(title, description);
            default:
                return new PodcastEpisodesFragment2();
        }
    }
}
