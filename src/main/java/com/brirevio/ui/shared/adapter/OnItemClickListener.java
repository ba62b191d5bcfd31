/*
 * Click callback for RecyclerView rows that reports the row's holder, its position and the clicked
 * view, with DefaultImpls giving Java callers a static body for it.
 */
package com.brirevio.ui.shared.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener <VH extends RecyclerView.ViewHolder> {

    void onItemClick(VH viewHolder, int position, View view);

    final class DefaultImpls {
        // The default click handling does nothing.
        public static <VH extends RecyclerView.ViewHolder> void onItemClick(OnItemClickListener<? super VH> listener, VH viewHolder, int position, View view) {
        }
    }
}
