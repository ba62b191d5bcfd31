/*
 * Contract for views that display a podcast together with its list of clips.
 */
package com.brirevio.ui.shared.adapter;

import com.brirevio.clip.Clip;
import com.brirevio.clip.PodcastModel;

import java.util.List;

/**
 * Common interface for binding a list items to a views
 */

public interface ItemListBinder {
   void bindItems(PodcastModel podcast, List<Clip> clips);
}
