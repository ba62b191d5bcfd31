/*
 * Serves NodeCard entries with the same general_content_base_item_layout and ListItemViewHolder
 * used by GeneralContentDelegate and GeneralContentMainDelegate. The event bus and preferences
 * given to the constructor are kept in final fields. They are passed into each holder that
 * createViewHolder creates, so every row built here works with those same two instances. Which of
 * the three delegates handles an item depends only on matchesItem.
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
import com.brirevio.ui.shared.adapter.card.NodeCard;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralContentAltDelegate extends AdapterDelegate {

    private final EventBus rxEventBus;
    private final AppPreferences sharedPrefsManager;

    /**
     * The null checks run before the fields are set, so a null argument throws and no delegate is
     * built.
     */
    public GeneralContentAltDelegate(EventBus rxEventBus, AppPreferences sharedPrefsManager) {
        Intrinsics.checkNotNullParameter(rxEventBus,"rxEventBus");
        Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
        this.rxEventBus = rxEventBus;
        this.sharedPrefsManager = sharedPrefsManager;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_content_base_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…em_layout, parent, false)");
        return new ListItemViewHolder(inflate, this.rxEventBus, this.sharedPrefsManager);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // Class objects are compared for equality, so a subclass of NodeCard would not match.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)NodeCard.class);
    }
}
