/*
 * Creates a placeholder row for notification settings. An item whose class is exactly
 * PlaceholderItemViewModel gets the no favorites layout wrapped in a RootLayoutViewHolder, which
 * takes only the view.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.PlaceholderItemViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.RootLayoutViewHolder;

public final class NotificationSettingsNoFavoritesFactory extends AdapterDelegate {
    //region Constructor
    public NotificationSettingsNoFavoritesFactory() {
        // Empty constructor
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent's context themes the layout, and false keeps the view detached until the list
        // adds it.
        View view = layoutInflater.inflate(R.layout.item_notification_settings_no_favorites, parent, false);
        return new RootLayoutViewHolder(view);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // With getClass().equals, subclasses of PlaceholderItemViewModel do not match, and a null
        // item makes getClass throw NullPointerException.
        return listItem.getClass().equals(PlaceholderItemViewModel.class);
    }
    //endregion
}
