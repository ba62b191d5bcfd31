/*
 * The manage-favorites screen's row for an empty list (manage_empty_favorites); an EmptyItem holds
 * nothing to bind, the layout carries the text.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

public final class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }
}
