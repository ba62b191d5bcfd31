/*
 * Creates rows for DetailItem objects. The view is the shared general content layout and the
 * holder is a ListItemViewHolder built with the event bus and preferences supplied at
 * construction, so each holder this factory creates reuses the same two objects. The exact item
 * class alone tells it apart from the other two general content factories.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.event.EventBus;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DetailItem;
import com.brirevio.ui.shared.adapter.card.ListItemViewHolder;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;

public final class GeneralContentWithPrefsBetaFactory extends AdapterDelegate {
    //region Properties
    private final EventBus eventBus;
    /**
     * Final, so every holder gets the same preferences object for the factory's lifetime.
     */
    private final AppPreferences prefsManager;
    //endregion

    //region Constructor
    public GeneralContentWithPrefsBetaFactory(final EventBus rxEventBus,
                                              final AppPreferences sharedPrefsManager) {
        eventBus = rxEventBus;
        prefsManager = sharedPrefsManager;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.general_content_base_item_layout,
                parent, false);
        return new ListItemViewHolder(view, eventBus, prefsManager);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Only objects whose runtime class is DetailItem itself match. Subclasses do not, and null
        // causes a NullPointerException.
        return listItem.getClass().equals(DetailItem.class);
    }
    //endregion
}
