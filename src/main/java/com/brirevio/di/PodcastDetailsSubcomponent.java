/*
 * Declares the AndroidInjector for PodcastDetailsFragment, with a nested Builder that serves as
 * its factory.
 */
package com.brirevio.di;

import com.brirevio.ui.podcast.details.PodcastDetailsFragment;

import dagger.android.AndroidInjector;

public interface PodcastDetailsSubcomponent extends AndroidInjector<PodcastDetailsFragment> {
    public interface Builder extends AndroidInjector.Factory<PodcastDetailsFragment> {
    }
}
