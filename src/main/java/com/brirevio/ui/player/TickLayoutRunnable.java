/*
 * When run, fades the wrapped TickLayout out (alpha 0), after which it is invisible.
 */
package com.brirevio.ui.player;

final class TickLayoutRunnable implements Runnable {
    final TickLayout layout;

    TickLayoutRunnable(TickLayout tickLayout) {
        this.layout = tickLayout;
    }

    @Override
    public final void run() {
        this.layout.animateAlpha(this.layout, 0.0f);
    }
}
