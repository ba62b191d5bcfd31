/*
 * Tracks the headset plug state from HEADSET_PLUG broadcasts so that isHeadsetPlugged can report
 * it.
 */
package com.brirevio.ui.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Objects;

public final class HeadsetPlugReceiver extends BroadcastReceiver {
    private final int pluggedState = 1;
    private final int unknownState = -1;
    private int currentState = -1;
    private final String stateExtra = "state";
    private int lastPlugState;

    public final boolean isHeadsetPlugged() {
        // True only after a broadcast has set currentState to 1; it starts at -1.
        return this.currentState == this.pluggedState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Objects.equals(intent != null ? intent.getAction() : null, "android.intent.action.HEADSET_PLUG")) {
            // A missing extra reads as -1. A value equal to lastPlugState is copied as is, and 1
            // and -1 are stored; any other value leaves currentState unchanged. Since
            // lastPlugState holds its default 0 here, state 0 is stored as 0 and isHeadsetPlugged
            // turns false.
            int state = intent.getIntExtra(this.stateExtra, this.unknownState);
            if (state == this.lastPlugState) {
                this.currentState = this.lastPlugState;
            } else if (state == this.pluggedState) {
                this.currentState = this.pluggedState;
            } else if (state == this.unknownState) {
                this.currentState = this.unknownState;
            }
        }
    }
}
