/*
 * Assigns the fragment's public viewModelFactory field, which must happen before that fragment
 * asks for its default view model factory.
 */
package com.brirevio.ui.podcast;

import com.brirevio.di.ViewModelFactory;

public final class PodcastEpisodesInjector {
    public static void injectViewModelFactory(PodcastEpisodesFragment2 podcastEpisodesFragment2, ViewModelFactory viewModelFactory) {
        podcastEpisodesFragment2.viewModelFactory = viewModelFactory;
    }
}
