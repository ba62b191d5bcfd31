/*
 * Callback that receives a podcast together with its list of episodes when that content changes.
 */
package com.brirevio.ui.shared.adapter;

import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastEpisode;

import java.util.List;

public interface ContentCallback {

    void onContentChanged(Podcast podcast, List<PodcastEpisode> episodes);
}
