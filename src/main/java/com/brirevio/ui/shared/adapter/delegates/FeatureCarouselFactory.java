/*
 * Creates feature carousel rows. For any FeatureListItem it inflates the feature carousel layout
 * and wraps it in a FeatureTabsViewHolder. No state is kept, so one instance can serve any number
 * of rows.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.FeatureListItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.FeatureTabsViewHolder;

public final class FeatureCarouselFactory extends AdapterDelegate {
    //region Constructor
    public FeatureCarouselFactory() {
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for sizing but not attached; attaching is left to the list.
        View view = layoutInflater.inflate(R.layout.feature_carousel, parent, false);
        return new FeatureTabsViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Subclasses of FeatureListItem match too, and a null item returns false.
        return listItem instanceof FeatureListItem;
    }
    //endregion
}
