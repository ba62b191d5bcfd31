/*
 * Binds a toggle row in a list: when the item is a ToggleItem, the item itself fills the title and
 * description text views and configures the switch found in the row's layout.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.ToggleItem;

public final class ToggleTextViewHolder extends BaseViewHolder {
    public ToggleTextViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem baseListItem) {
        super.bind(baseListItem);
        // Any item that is not a ToggleItem becomes null here, so binding another item type leaves
        // the row's views as the base bind left them.
        ToggleItem toggleItem = (ToggleItem) (!(baseListItem instanceof ToggleItem) ? null : baseListItem);
        if (toggleItem != null) {
            View toggleTextTitle = this.itemView.findViewById(R.id.toggle_text_title);
            TextView textView = (TextView) toggleTextTitle;
            View toggleTextDescription = this.itemView.findViewById(R.id.toggle_text_description);
            toggleItem.bindTitles(textView, (TextView) toggleTextDescription);
            View toggleSwitch = this.itemView.findViewById(R.id.toggle_switch);
            toggleItem.bindSwitch((SwitchCompat) toggleSwitch);
        }
    }
}
