/*
 * Creates podcast rows for ImageCardItem2 items by inflating the new podcast layout and wrapping
 * it in a PodcastViewHolder. The factory holds no state, so it can build any number of rows.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ImageCardItem2;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.PodcastViewHolder;

public final class NewPodcastFactory extends AdapterDelegate {
    //region Constructor
    public NewPodcastFactory() {
        // Empty constructor
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent lends its context and layout params, and false keeps the list in charge of
        // attaching the view.
        View view = layoutInflater.inflate(R.layout.new_podcast_item_view, parent, false);
        return new PodcastViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // With instanceof, subclasses of ImageCardItem2 also match, while a null item does not.
        return listItem instanceof ImageCardItem2;
    }
    //endregion
}
