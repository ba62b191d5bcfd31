/*
 * Adds nothing of its own: a final RecentEpisodeViewHolder built directly from a
 * recent-podcast-episode item binding.
 */
package com.brirevio.ui.shared.adapter.holder;

import com.brirevio.databinding.RecentPodcastEpisodeItemBinding;

public final class BindingViewHolder extends RecentEpisodeViewHolder {
    public BindingViewHolder(RecentPodcastEpisodeItemBinding recentPodcastEpisodeItemBinding) {
        super(recentPodcastEpisodeItemBinding);
    }
}
