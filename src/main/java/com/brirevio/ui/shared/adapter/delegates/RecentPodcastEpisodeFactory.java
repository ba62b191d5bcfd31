/*
 * Creates rows for ClipCard items by inflating a generated view binding and handing the whole
 * binding to a BindingViewHolder. The factory keeps no fields.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brirevio.databinding.RecentPodcastEpisodeItemBinding;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ClipCard;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.BindingViewHolder;

public final class RecentPodcastEpisodeFactory extends AdapterDelegate {
    //region Constructor
    public RecentPodcastEpisodeFactory() {
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        // The parent's context carries its theme into the inflated views, and false leaves
        // attaching the row to the list.
        RecentPodcastEpisodeItemBinding binding = RecentPodcastEpisodeItemBinding.inflate
                (LayoutInflater.from(parent.getContext()), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Exact class comparison: a subclass of ClipCard does not match, and a null item throws
        // NullPointerException instead of returning false.
        return listItem.getClass().equals(ClipCard.class);
    }
    //endregion
}
