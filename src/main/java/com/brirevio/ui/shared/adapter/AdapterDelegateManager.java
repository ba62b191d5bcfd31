/*
 * Maps list items to view types by asking the registered delegates, in key order, which one
 * accepts an item, and creates, binds and unbinds view holders for the list adapter. Delegates are
 * keyed by registration order starting at 1. An item that no delegate accepts gets
 * Integer.MIN_VALUE, which has no delegate, so createViewHolder falls back to a placeholder holder
 * wrapping an empty View.
 */
package com.brirevio.ui.shared.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.delegates.AdapterDelegate;
import com.brirevio.ui.shared.adapter.holder.BaseViewHolder;

import java.util.Iterator;

public final class AdapterDelegateManager {

    private final FallbackDelegate fallbackDelegate = new FallbackDelegate();
    private final SparseArray<AdapterDelegate> delegates = new SparseArray<>();

    /**
     * The key is the count before insertion plus one, so the first delegate gets view type 1, the
     * second 2, and so on.
     */
    public final void addDelegate(AdapterDelegate adapterDelegate) {
        SparseArray<AdapterDelegate> current = this.delegates;
        current.put(current.size() + 1, adapterDelegate);
    }

    public final BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        AdapterDelegate delegate = this.delegates.get(viewType, fallbackDelegate);
        return delegate.createViewHolder(parent);
    }

    /**
     * Keys come back in ascending order, so the earliest registered matching delegate wins; e.g.
     * when the delegates at keys 1 and 2 both accept an item, 1 is returned.
     */
    public final int findViewType(BaseListItem listModel) {
        Iterator<Integer> keys = SparseArrayKt.getKeys(delegates).iterator();

        // First key whose delegate accepts the item, or null.
        Object match;
        int key;
        do {
            if (!keys.hasNext()) {
                match = null;
                break;
            }

            match = keys.next();
            key = ((Number) match).intValue();
        } while (!this.delegates.get(key).matchesItem(listModel));

        Integer viewType = (Integer) match;
        return (viewType != null ? viewType.intValue() : Integer.MIN_VALUE);
    }

    public final void bindViewHolder(BaseListItem listModel, BaseViewHolder viewHolder) {
        // Repeats the lookup on every bind; an item that no delegate accepts is left unbound.
        int viewType = findViewType(listModel);

        if (viewType != Integer.MIN_VALUE) {
            viewHolder.bind(listModel);
        }
    }

    public final void recycleViewHolder(BaseViewHolder viewHolder) {
        viewHolder.unbind();
    }

    /**
     * Not stored in the delegates array, so findViewType never picks it; it only serves view types
     * that have no registered key.
     */
    static final class FallbackDelegate
            extends AdapterDelegate {

        public FallbackDelegate() {
        }

        public static final class PlaceholderViewHolder
                extends BaseViewHolder {

            final ViewGroup parent;

            public PlaceholderViewHolder(ViewGroup parent, View view) {
                super(view);
                this.parent = parent;
            }

            @Override
            public void bind(BaseListItem baseListItem) {
                super.bind(baseListItem);
            }

            @Override
            public void unbind() {
                super.unbind();
            }
        }

        @Override
        public BaseViewHolder createViewHolder(ViewGroup parent) {
            return new AdapterDelegateManager.FallbackDelegate.PlaceholderViewHolder(parent, new View(parent.getContext()));
        }

        @Override
        public boolean matchesItem(BaseListItem baseListItem) {
            return true;
        }
    }
}
