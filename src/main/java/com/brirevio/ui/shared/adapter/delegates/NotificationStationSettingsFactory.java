/*
 * Creates per-station notification toggle rows for items whose class is exactly
 * StationItemViewModel. The layout is inflated through data binding, and the binding plus the
 * NotificationSettingsAdapter from the constructor go into a NotificationToggleViewHolder. Every
 * row built here therefore holds the same adapter instance.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brirevio.R;
import com.brirevio.databinding.BaseSwitchItemBinding;
import com.brirevio.ui.shared.adapter.NotificationSettingsAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationItemViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.NotificationToggleViewHolder;

public final class NotificationStationSettingsFactory extends AdapterDelegate {
    //region Properties
    private final NotificationSettingsAdapter settingsAdapter;
    //endregion

    //region Constructor
    public NotificationStationSettingsFactory(final NotificationSettingsAdapter notificationSettingsAdapter) {
        // Final and never replaced, so all holders see one adapter.
        this.settingsAdapter = notificationSettingsAdapter;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        // The result of DataBindingUtil.inflate is cast to BaseSwitchItemBinding. This requires
        // that type to be the binding generated for this layout; otherwise creation fails with
        // ClassCastException.
        BaseSwitchItemBinding switchItemBinding = (BaseSwitchItemBinding)
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.notification_station_settings_item, parent, false);
        return new NotificationToggleViewHolder(switchItemBinding, settingsAdapter);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Only the exact StationItemViewModel class matches, and a null item throws
        // NullPointerException.
        return listItem.getClass().equals(StationItemViewModel.class);
    }
    //endregion
}
