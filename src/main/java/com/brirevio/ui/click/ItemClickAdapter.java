/*
 * Binds a fixed list position to a click listener, so every click reports that position and the
 * clicked view to a single handler.
 */
package com.brirevio.ui.click;

import android.view.View;

public final class ItemClickAdapter implements View.OnClickListener {
    final int     position;
    final ItemClickHandler handler;

    public interface ItemClickHandler {
        void onItemClick(int position,View view);
    }

    public ItemClickAdapter(ItemClickHandler handler,  int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        handler.onItemClick(position,v);
    }
}
