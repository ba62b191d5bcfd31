/*
 * Creates rows for DownloadableClipItem entries. Unlike the delegates that use layout ids,
 * createViewHolder inflates through the generated RecentPodcastEpisodeItemBinding and hands the
 * whole binding to RecentEpisodeViewHolder. The holder therefore receives typed view references
 * instead of a bare View.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brirevio.databinding.RecentPodcastEpisodeItemBinding;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DownloadableClipItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.RecentEpisodeViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class RecentPodcastEpisodeDelegate extends AdapterDelegate {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false, so the binding's root gets its layout params from parent but is
        // not added to it.
        RecentPodcastEpisodeItemBinding recentPodcastEpisodeItemBinding = RecentPodcastEpisodeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(recentPodcastEpisodeItemBinding, "RecentPodcastEpisodeItem….context), parent, false)");
        return new RecentEpisodeViewHolder(recentPodcastEpisodeItemBinding);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // Only the exact class DownloadableClipItem matches, and subclasses of it are rejected.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)DownloadableClipItem.class);
    }
}
