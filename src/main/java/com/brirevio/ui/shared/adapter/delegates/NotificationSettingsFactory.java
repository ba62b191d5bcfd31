/*
 * Creates notification setting rows for items whose class is exactly NotificationPromptViewModel.
 * The layout is inflated through data binding. That binding, together with the
 * NotificationSettingsAdapter given at construction, goes to a NotificationSettingsViewHolder, so
 * every row shares that one adapter.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brirevio.R;
import com.brirevio.databinding.PlaybackSpeedViewBinding;
import com.brirevio.ui.shared.adapter.NotificationSettingsAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.NotificationPromptViewModel;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;
import com.brirevio.ui.shared.adapter.holder.NotificationSettingsViewHolder;

public final class NotificationSettingsFactory extends AdapterDelegate {
    //region Properties
    private final NotificationSettingsAdapter settingsAdapter;
    //endregion

    //region Constructor
    public NotificationSettingsFactory(final NotificationSettingsAdapter notificationSettingsAdapter) {
        // Stored once and passed unchanged to each holder created.
        this.settingsAdapter = notificationSettingsAdapter;
    }
    //endregion

    //region AdapterDelegate Methods
    @Override
    public BaseViewHolder createViewHolder(final ViewGroup parent) {
        // DataBindingUtil.inflate returns the binding generated for the layout. The cast holds
        // only if that binding is a PlaybackSpeedViewBinding; any other type fails with
        // ClassCastException when the row is created.
        PlaybackSpeedViewBinding binding = (PlaybackSpeedViewBinding)
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.notification_settings_item, parent, false);
        return new NotificationSettingsViewHolder(binding, settingsAdapter);
    }

    @Override
    public boolean matchesItem(final BaseListItem listItem) {
        // Exact class match: subclasses are not claimed, and a null item throws
        // NullPointerException.
        return listItem.getClass().equals(NotificationPromptViewModel.class);
    }
    //endregion
}
