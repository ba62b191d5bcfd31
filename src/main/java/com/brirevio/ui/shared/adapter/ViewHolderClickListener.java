/*
 * Click callback for adapter rows, passing the holder, its position and the clicked view.
 */
package com.brirevio.ui.shared.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base interface responsible for firing item click events for an adapter
 */

public interface ViewHolderClickListener<VH extends RecyclerView.ViewHolder> {
   void onItemClick(VH viewHolder, int position, View view);

   final class Defaults {
      /**
       * Default body: checks that viewHolder and view are non-null and does nothing else, so
       * implementations that delegate here ignore the click.
       */
      public static <VH extends RecyclerView.ViewHolder> void onItemClick(ViewHolderClickListener<? super VH> listener, VH viewHolder, int position, View view) {
         Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
         Intrinsics.checkNotNullParameter(view, "view");
      }
   }
}
