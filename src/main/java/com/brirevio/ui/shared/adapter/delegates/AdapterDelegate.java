/*
 * Defines the two operations every delegate supplies: building a view holder for a parent, and
 * testing whether an item belongs to it.
 */
package com.brirevio.ui.shared.adapter.delegates;

import android.view.ViewGroup;

import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;

public abstract class AdapterDelegate {
    public abstract BaseViewHolder createViewHolder(ViewGroup parent);
    public abstract boolean matchesItem(BaseListItem baseListItem);
}
