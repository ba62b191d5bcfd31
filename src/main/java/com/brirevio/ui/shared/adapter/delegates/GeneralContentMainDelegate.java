/*
 * Serves SocialLinkItem entries with general_content_base_item_layout and a ListItemViewHolder,
 * the same pairing used by GeneralContentDelegate and GeneralContentAltDelegate. The constructor
 * keeps the event bus and AppPreferences in final fields. createViewHolder hands both to each new
 * holder, so all rows from one delegate receive the same references. Only matchesItem sets this
 * delegate apart, by requiring the exact SocialLinkItem class.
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
import com.brirevio.ui.shared.adapter.card.SocialLinkItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralContentMainDelegate extends AdapterDelegate {

    private final EventBus rxEventBus;
    private final AppPreferences sharedPrefsManager;

    /**
     * Each argument is null-checked before assignment, so a null throws and no delegate is
     * created.
     */
    public GeneralContentMainDelegate(EventBus rxEventBus, AppPreferences sharedPrefsManager) {
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(sharedPrefsManager, "sharedPrefsManager");
        this.rxEventBus = rxEventBus;
        this.sharedPrefsManager = sharedPrefsManager;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_content_base_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "layoutInflater.inflate(R…em_layout, parent, false)");
        // Each call inflates a fresh view, while the two dependencies are the same references
        // every time.
        return new ListItemViewHolder(inflate, this.rxEventBus, this.sharedPrefsManager);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)SocialLinkItem.class);
    }
}
