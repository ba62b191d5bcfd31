/*
 * Adapts a two-argument item callback to a plain click listener by fixing the item position when
 * the listener is built. Each click passes that stored position and the clicked view to the
 * callback.
 */
package com.brirevio.ui.clicks;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public interface ClickCallback {
        void onItemClick(int i, View view);
    }

    public IndexedClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.callback.onItemClick(this.position, view);
    }
}
