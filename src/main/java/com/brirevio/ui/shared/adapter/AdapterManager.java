/*
 * Picks a view type and a view holder factory for each list item from registered delegates.
 * Delegates are keyed 1, 2, 3 in registration order; getViewType asks them in ascending key order
 * and returns the first that accepts the item, or Integer.MIN_VALUE. createViewHolder maps that
 * type back to its delegate, using a catch-all that builds an empty view for any unknown type, and
 * bindViewHolder binds only items some delegate accepts.
 */
package com.brirevio.ui.shared.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.ui.shared.cards.ListItem;
import com.brirevio.ui.shared.holder.BaseViewHolder;
import com.brirevio.ui.shared.list.error.BaseListDelegate;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Helper class that manages multiple adapter delegates and provides a default empty
 * adapter delegate if none match the cell type.
 *
 * @property fallbackDelegate default adapter delegate
 * @property delegates list of adapter delegates
 * @see SparseArray
 */
public final class AdapterManager {
   private final AdapterManager.CatchAllDelegate fallbackDelegate = new AdapterManager.CatchAllDelegate();
   private final SparseArray<BaseListDelegate> delegates = new SparseArray<>();

   public final void bindViewHolder(ListItem listModel, BaseViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(listModel, "listModel");
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      Integer viewType = this.getViewType(listModel);
      // Items no delegate accepts are never bound; their holder came from the catch-all and stays
      // empty.
      if (!(viewType != Integer.MIN_VALUE)) {
         viewType = null;
      }

      if (viewType != null) {
         int i = viewType;
         viewHolder.bind(listModel);
      }

   }

   public final BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // SparseArray.get with a default returns the catch-all for Integer.MIN_VALUE or any other
      // unregistered key.
      return this.delegates.get(viewType, this.fallbackDelegate)
            .createViewHolder(parent);
   }

   public final int getViewType(ListItem listModel) {
      Intrinsics.checkNotNullParameter(listModel, "listModel");
      Iterator<Integer> iterator = SparseArrayKt.getKeys(this.delegates).iterator();

      Object match;
      while(true) {
         if (iterator.hasNext()) {
            Object key = iterator.next();
            int it = ((Number)key).intValue();
            // Keys come back in ascending order, so if delegates 1 and 2 both accept an item, type
            // 1 wins; registration order sets priority.
            if (!this.delegates.get(it).isSupported(listModel)) {
               continue;
            }

            match = key;
            break;
         }

         match = null;
         break;
      }

      Integer viewType = (Integer)match;
      // Integer.MIN_VALUE marks no match; registered keys start at 1, so it never clashes with
      // one.
      return viewType != null ? viewType : Integer.MIN_VALUE;
   }

   public final void registerDelegate(BaseListDelegate adapterDelegate) {
      Intrinsics.checkNotNullParameter(adapterDelegate, "adapterDelegate");
      // Keys stay dense because entries are never removed: the first delegate gets 1, the third
      // gets 3. The same delegate registered twice gets two keys, and only the lower one is ever
      // matched.
      this.delegates.put(this.delegates.size() + 1, adapterDelegate);
   }

   public final void unbindViewHolder(BaseViewHolder viewHolder) {
      Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
      viewHolder.unbind();
   }

   /**
    * Not stored in delegates, so getViewType never consults it; it only serves unknown types in
    * createViewHolder.
    */
   static final class CatchAllDelegate extends BaseListDelegate {
      @Override
      public boolean isSupported(ListItem baseListItem) {
         Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
         return true;
      }

      @Override
      public AdapterManager.CatchAllDelegate.EmptyViewHolder createViewHolder(ViewGroup parent) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         // An unsupported item gets a blank View with nothing bound to it.
         return new AdapterManager.CatchAllDelegate.EmptyViewHolder(parent, new View(parent.getContext()));
      }

      public final class EmptyViewHolder extends BaseViewHolder {
         private final ViewGroup parent;

         @Override
         public void bind(ListItem baseListItem) {
            Intrinsics.checkNotNullParameter(baseListItem, "baseListItem");
         }

         @Override
         public void unbind() {
         }

         public EmptyViewHolder(ViewGroup parent, View itemView) {
            super(itemView);
            this.parent = parent;
         }
      }
   }
}
