/*
 * A station's notification toggle row. bind hands the StationItemViewModel to the row's binding,
 * and a flip of the switch goes to the adapter's onSwitchChanged with this row's position.
 */
package com.brirevio.ui.shared.adapter.holder;

import com.brirevio.databinding.BaseSwitchItemBinding;
import com.brirevio.ui.shared.adapter.NotificationSettingsAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.StationItemViewModel;

public final class NotificationToggleViewHolder extends BaseViewHolder {

    private final BaseSwitchItemBinding binding;
    private final NotificationSettingsAdapter adapter;

    public NotificationToggleViewHolder(BaseSwitchItemBinding binding, NotificationSettingsAdapter adapter) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public void bind(BaseListItem item) {
        super.bind(item);
        if (!(item instanceof StationItemViewModel)) return;
        NotificationSettingsViewHolder.bindSwitch(this, binding, binding.toggleSwitch,
                () -> binding.setItem((StationItemViewModel) item), adapter);
    }
}
