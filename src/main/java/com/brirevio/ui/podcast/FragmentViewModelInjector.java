/*
 * Stores the given ViewModelFactory in PodcastEpisodesFragment's public field, which that
 * fragment's getDefaultViewModelProviderFactory reads.
 */
package com.brirevio.ui.podcast;

import com.brirevio.di.ViewModelFactory;

public final class FragmentViewModelInjector {
   public static final void setViewModelFactoryInjected(PodcastEpisodesFragment fragment, ViewModelFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
