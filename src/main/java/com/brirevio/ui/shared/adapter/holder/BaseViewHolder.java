/*
 * The view holder every list row extends: bind fills the row from its item, unbind resets it for reuse, and
 * getContext is the context of the row's view.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.ui.shared.adapter.card.BaseListItem;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public final Context getContext() {
        return itemView.getContext();
    }

    public void bind(BaseListItem item) {
    }

    public void unbind() {
    }
}
