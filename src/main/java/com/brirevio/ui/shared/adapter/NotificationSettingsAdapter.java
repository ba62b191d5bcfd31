/*
 * Shows a list of notification settings: prompt switches, and per-station subscription switches.
 * Each switch change is passed to the presenter and written back into the matching item. The
 * prompt keyed "All Notifications" acts as a master switch. When it is off, getItemCount hides
 * every row after it. Because the list length depends on that flag, toggling the master switch
 * must refresh the whole list. The adapter keeps its own reference to the list it gives to super,
 * and it reads rows by position from that reference.
 */
package com.brirevio.ui.shared.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.brirevio.R;
import com.brirevio.ui.settings.FavoritesListView;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.NotificationPromptViewModel;
import com.brirevio.ui.shared.adapter.card.StationItemViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.NotificationSettingsViewHolder;
import com.brirevio.ui.shared.adapter.holder.NotificationToggleViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class NotificationSettingsAdapter extends ListItemAdapter implements OnItemClickListener<BaseViewHolder> {
    /**
     * This is the same list instance passed to the superclass. Changes made to items here are seen
     * by the shared binding code.
     */
    private final List<BaseListItem> items;
    private final AdapterDelegateManager delegateManager;
    private final FavoritesListView presenter;

    public NotificationSettingsAdapter(
            List<BaseListItem> items,
            AdapterDelegateManager adapterDelegateManager,
            FavoritesListView favoritesListView,
            LifecycleOwner lifecycleOwner
    ) {
        super(items, adapterDelegateManager, lifecycleOwner);
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(adapterDelegateManager, "delegateManager");
        Intrinsics.checkNotNullParameter(favoritesListView, "presenter");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.items = items;
        this.delegateManager = adapterDelegateManager;
        this.presenter = favoritesListView;
    }

    // Enabled unless an "All Notifications" item exists and is switched off.
    private final boolean isAllNotificationsEnabled() {
        // The first prompt keyed "All Notifications" decides the result. If the list has no such
        // prompt, notifications count as enabled.
        for (Object listItem : this.items) {
            NotificationPromptViewModel viewModel = listItem instanceof NotificationPromptViewModel ? (NotificationPromptViewModel) listItem : null;
            if (Intrinsics.areEqual(viewModel != null ? viewModel.getSharedPrefsKey() : null, "All Notifications")) {
                BaseListItem listItem1 = (BaseListItem) listItem;
                NotificationPromptViewModel notificationPromptViewModel = listItem1 instanceof NotificationPromptViewModel ? (NotificationPromptViewModel) listItem1 : null;
                return notificationPromptViewModel != null ? notificationPromptViewModel.isEnabled() : true;
            }
        }
        return true;
    }

    public final AdapterDelegateManager getDelegateManager() {
        return this.delegateManager;
    }

    public void onSwitchChanged(BaseViewHolder baseViewHolder, int position, View view, boolean isChecked) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(view, "view");
        // The position comes from the switch's holder and indexes items directly. This only holds
        // while the visible rows are a prefix of items, which getItemCount guarantees.
        BaseListItem baseListItem = this.items.get(position);
        if (baseListItem instanceof NotificationPromptViewModel) {
            // The presenter is told before the item's own flag changes, so during this call the
            // item still holds the old value.
            this.presenter.onSoundSelected(
                    ((NotificationPromptViewModel) baseListItem).getNotificationLocalyticsTag(),
                    ((NotificationPromptViewModel) baseListItem).getSharedPrefsKey(), isChecked
            );
            ((NotificationPromptViewModel) baseListItem).setEnabled(isChecked);
            // Toggling the master switch changes getItemCount, so every row must be re-laid out.
            // Any other prompt only needs its own row redrawn.
            if (Intrinsics.areEqual(((NotificationPromptViewModel) baseListItem).getSharedPrefsKey(), "All Notifications")) {
                notifyDataSetChanged();
            } else {
                notifyItemChanged(position);
            }
            return;
        }
        // Station rows record the new subscription state on their item, but this method does not
        // issue any notify call for them.
        if (baseListItem instanceof StationItemViewModel) {
            this.presenter.showSoundItem(
                    ((StationItemViewModel) baseListItem).getNotificationLocalyticsTag(),
                    ((StationItemViewModel) baseListItem).getSharedPrefsKey(),
                    ((StationItemViewModel) baseListItem).getStationId(), isChecked
            );
            ((StationItemViewModel) baseListItem).setSubscribed(isChecked);
        }
    }

    @Override
    public void onItemClick(BaseViewHolder baseViewHolder, int position, View view) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(view, "view");
        // The default interface behaviour is kept; switch changes are handled in onSwitchChanged
        // instead.
        OnItemClickListener.DefaultImpls.onItemClick(this, baseViewHolder, position, view);
    }

    // With all notifications off, only the items up to and including the "All Notifications" switch are shown.
    @Override
    public int getItemCount() {
        // Example: the items are [A, "All Notifications", B, C] and the master switch is off. The
        // loop stops at index 1, so the count is 2 and B and C are hidden. When the switch is on,
        // all 4 items are shown.
        int itemCount = 0;
        if (!isAllNotificationsEnabled()) {
            List<BaseListItem> list = this.items;
            Iterator<BaseListItem> iterator = list.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                BaseListItem baseListItem = iterator.next();
                NotificationPromptViewModel notificationPromptViewModel = baseListItem instanceof NotificationPromptViewModel ? (NotificationPromptViewModel) baseListItem : null;
                String sharedPrefsKey = notificationPromptViewModel != null ? notificationPromptViewModel.getSharedPrefsKey() : null;
                if (Intrinsics.areEqual(sharedPrefsKey, "All Notifications")) break;
                index++;
            }
            itemCount = index + 1;
        } else {
            itemCount = this.items.size();
        }
        return itemCount;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        super.onBindViewHolder(baseViewHolder, position);
        // This runs after the shared binding. Only settings and toggle holders get the default
        // background; other holder types keep whatever background they already have.
        if (baseViewHolder instanceof NotificationSettingsViewHolder || baseViewHolder instanceof NotificationToggleViewHolder) {
            Context context = baseViewHolder.itemView.getContext();
            baseViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.defaultBackground));
        }
    }
}
