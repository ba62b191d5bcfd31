/*
 * Dagger Android injector for PodcastCategoryFragment; Builder is the factory that creates it.
 */
package com.brirevio.di;

import com.brirevio.podcast.category.PodcastCategoryFragment;
import dagger.android.AndroidInjector;

public interface PodcastCategorySubcomponent extends AndroidInjector<PodcastCategoryFragment> {
  interface Builder extends AndroidInjector.Factory<PodcastCategoryFragment> {
  }
}
