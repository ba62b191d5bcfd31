/*
 * Creates rows for TintedImageItem using the same general content layout and ListItemViewHolder as
 * the checkable-station and detail factories; only the matched class sets them apart. Both the
 * event bus and the preferences passed in go to every holder, so all rows from one factory share
 * those instances.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ListItemViewHolder;
import com.brirevio.ui.shared.adapter.card.TintedImageItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;

public final class GeneralContentWithPrefsAltFactory extends AdapterDelegate {
    //region Properties
    private final EventBus eventBus;
    /**
     * Held only to be passed on to each new holder and not otherwise read here.
     */
    private final AppPreferences prefsManager;
    //endregion

    //region Constructor
    public GeneralContentWithPrefsAltFactory(final EventBus rxEventBus,
                                             final AppPreferences sharedPrefsManager) {
        eventBus = rxEventBus;
        prefsManager = sharedPrefsManager;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // With false the view is not attached here; the parent gives layout params only.
        View view = layoutInflater.inflate(R.layout.general_content_base_item_layout,
                parent, false);
        return new ListItemViewHolder(view, eventBus, prefsManager);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Exact match: a subclass of TintedImageItem is not claimed, and a null item throws
        // NullPointerException.
        return listItem.getClass().equals(TintedImageItem.class);
    }
    //endregion
}
