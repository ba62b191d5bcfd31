/*
 * Touch listener that swallows every touch while the bound seek bar is disabled and shows the
 * non-replayable message when a context is available. When the seek bar is enabled it returns
 * false, so the touch goes on to normal handling.
 */
package com.brirevio.ui.player.interactive;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.brirevio.R;
import com.brirevio.databinding.PlayerSeekbarBinding;
import com.brirevio.util.AppHelper;

final class DisabledSeekBarTouchListener implements View.OnTouchListener {

    final PlayerSeekbarBinding binding;
    final Context context;

    DisabledSeekBarTouchListener(PlayerSeekbarBinding binding, Context context) {
        this.binding = binding;
        this.context = context;
    }

    // Consumes touches while the seek bar is disabled and tells the user why.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SeekBar seekBar = this.binding.seekBar;
        boolean touchHandled = false;
        if (!seekBar.isEnabled()) {
            Context context = this.context;
            if (context != null) {
                AppHelper.INSTANCE.showStringResource(context, R.string.non_replayable_toast,
                        false, false);
            }

            // The touch is consumed even with a null context, so a disabled bar never reacts to
            // touches here.
            touchHandled = true;
        }

        return touchHandled;
    }

}
