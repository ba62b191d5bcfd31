/*
 * A notification setting row. bind hands the NotificationPromptViewModel to the row's binding,
 * and a flip of the switch goes to the adapter's onSwitchChanged with this row's position.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.brirevio.databinding.PlaybackSpeedViewBinding;
import com.brirevio.ui.shared.adapter.NotificationSettingsAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.NotificationPromptViewModel;

public final class NotificationSettingsViewHolder extends BaseViewHolder {

    private final PlaybackSpeedViewBinding binding;
    private final NotificationSettingsAdapter adapter;

    public NotificationSettingsViewHolder(PlaybackSpeedViewBinding binding, NotificationSettingsAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void bind(BaseListItem item) {
        super.bind(item);
        if (!(item instanceof NotificationPromptViewModel)) return;
        bindSwitch(this, binding, binding.switchView, () -> binding.setViewModel((NotificationPromptViewModel) item), adapter);
    }

    /**
     * Binds a row with a switch, for this holder and NotificationToggleViewHolder. The listener is
     * set after the binding has checked the switch, so binding a row reports no change.
     */
    static void bindSwitch(BaseViewHolder holder, ViewDataBinding binding, CompoundButton toggle, Runnable setItem,
            NotificationSettingsAdapter adapter) {
        toggle.setOnCheckedChangeListener(null);
        setItem.run();
        binding.executePendingBindings();
        toggle.setOnCheckedChangeListener((button, checked) ->
                adapter.onSwitchChanged(holder, holder.getAdapterPosition(), button, checked));
    }
}
