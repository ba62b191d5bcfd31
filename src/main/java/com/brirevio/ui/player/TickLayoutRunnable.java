/*
 * When run, calls TickLayout.setOffset with the wrapped layout as both arguments and an offset of
 * 0.
 */
package com.brirevio.ui.player;

final class TickLayoutRunnable implements Runnable {
    final TickLayout layout;

    TickLayoutRunnable(TickLayout tickLayout) {
        this.layout = tickLayout;
    }

    @Override
    public final void run() {
        TickLayout.setOffset(this.layout, this.layout, 0.0f);
    }
}
