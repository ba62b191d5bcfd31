/*
 * Renders RecentEventCard entries with the shared general_content_base_item_layout. The
 * constructor stores an event bus and an AppPreferences instance, and createViewHolder passes both
 * into every ListItemViewHolder it builds, so all rows from one delegate receive the same two
 * references. GeneralContentAltDelegate and GeneralContentMainDelegate use the same layout and
 * holder; only the matched item class differs.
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
import com.brirevio.ui.shared.adapter.card.RecentEventCard;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralContentDelegate extends AdapterDelegate {

    private final EventBus rxEventBus;
    private final AppPreferences sharedPrefsManager;

    /**
     * Both dependencies are checked before assignment, so a delegate is never built holding a null
     * bus or preferences object.
     */
    public GeneralContentDelegate(EventBus rxEventBus, AppPreferences sharedPrefsManager) {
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
        return new ListItemViewHolder(inflate, this.rxEventBus, this.sharedPrefsManager);
    }

    @Override
    public boolean matchesItem(BaseListItem baseListItem) {
        Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
        // Only exact RecentEventCard instances match, and subclasses are rejected.
        return Intrinsics.areEqual((Object)baseListItem.getClass(), (Object)RecentEventCard.class);
    }
}
