/*
 * The row for an empty list: the manage-favorites screen's (manage_empty_favorites, an EmptyItem)
 * and the subscriptions page's (podcast_subscribe_empty_view, an EmptyCardItem); the item holds
 * nothing to bind, the layout carries the text.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

public final class EmptyViewHolder extends BaseViewHolder {

    public EmptyViewHolder(View view) {
        super(view);
    }
}
