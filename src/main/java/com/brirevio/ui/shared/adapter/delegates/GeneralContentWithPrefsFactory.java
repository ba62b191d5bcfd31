/*
 * Builds list rows for station items that carry a checkable state. Each holder gets the general
 * content layout plus the event bus and preferences handed in at construction, so every row this
 * factory creates shares those same two instances. matchesItem decides which items this delegate
 * claims, and createViewHolder builds the row for them.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.CheckableStationItem;
import com.brirevio.ui.shared.adapter.card.ListItemViewHolder;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;

public final class GeneralContentWithPrefsFactory extends AdapterDelegate {
    //region Properties
    private final EventBus eventBus;
    private final AppPreferences prefsManager;
    //endregion

    //region Constructor
    public GeneralContentWithPrefsFactory(final EventBus rxEventBus, final AppPreferences sharedPrefsManager) {
        eventBus = rxEventBus;
        prefsManager = sharedPrefsManager;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false keeps the inflated view detached. The list attaches it itself, while the
        // parent still supplies the layout parameters.
        View view = layoutInflater.inflate(R.layout.general_content_base_item_layout,
                parent, false);
        return new ListItemViewHolder(view, eventBus, prefsManager);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // instanceof also accepts subclasses of CheckableStationItem and returns false for a null
        // item, so null is never claimed.
        return listItem instanceof CheckableStationItem;
    }
    //endregion
}
