/*
 * The empty favorites card of the home page (home_empty_favorites_item_view): the DialogActionItem's
 * title and message; a tap on the card runs its main action (add favorites), the close button its
 * close action.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.DialogActionItem;

public final class CloseButtonViewHolder extends BaseViewHolder {

    public CloseButtonViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        if (!(item instanceof DialogActionItem)) {
            return;
        }
        DialogActionItem dialog = (DialogActionItem) item;
        ((TextView) itemView.findViewById(R.id.empty_favorites_title)).setText(dialog.getTitle());
        ((TextView) itemView.findViewById(R.id.empty_favorites_message)).setText(dialog.getMessage());
        itemView.setOnClickListener(view -> {
            if (dialog.getMainAction() != null) {
                dialog.getMainAction().invoke();
            }
        });
        itemView.findViewById(R.id.empty_favorites_close).setOnClickListener(view -> {
            if (dialog.getCloseAction() != null) {
                dialog.getCloseAction().invoke();
            }
        });
    }
}
