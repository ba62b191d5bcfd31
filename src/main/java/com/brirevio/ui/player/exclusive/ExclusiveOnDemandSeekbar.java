/*
 * Seekbar for exclusive on-demand playback that turns each drag gesture into start, progress and
 * stop calls on the ExclusivePlayerViewModel. setupViewModel must run first, because until it does
 * the listener finds no model and drops every event. setDuration updates the bar's range and
 * position and shows the total length as formatted text.
 */
package com.brirevio.ui.player.exclusive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.databinding.PlayerSeekbarViewBinding;
import com.brirevio.ui.player.PlayerSeekbarView;
import com.brirevio.ui.player.shared.PlayerSource;
import com.brirevio.util.DurationFormatter;

public final class ExclusiveOnDemandSeekbar extends PlayerSeekbarView {

    private ExclusivePlayerViewModel viewModel;

    public ExclusiveOnDemandSeekbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Seeking is off from construction, and nothing in this class turns it back on.
        setSeekbarEnabled(false);
    }

    @Override
    public void setDuration(int max, int progress) {
        PlayerSeekbarViewBinding binding = getBinding();
        SeekBar seekBar = binding.seekBar;
        // Max must be set before progress because SeekBar clamps progress to the current max. For
        // example, with an old max of 100, setting progress 5000 before a max of 9000 would leave
        // the bar at 100.
        seekBar.setMax(max);
        SeekBar seekBar2 = binding.seekBar;
        seekBar2.setProgress(progress);
        TextView textView = binding.durationLabel;
        textView.setText(DurationFormatter.INSTANCE.formatMillis(max));
    }

    @Override
    protected PlayerSource getViewModel() {
        return viewModel;
    }

    @Override
    public SeekBar.OnSeekBarChangeListener getSeekbarChangedListener() {
        return new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The model is read from the field on every callback rather than captured once.
                // Callbacks that fire before setupViewModel are ignored, and later ones reach
                // whatever model is current.
                ExclusivePlayerViewModel viewModel = ExclusiveOnDemandSeekbar.this.viewModel;
                if (viewModel != null) {
                    viewModel.onSeekStarted();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ExclusivePlayerViewModel viewModel = ExclusiveOnDemandSeekbar.this.viewModel;
                if (viewModel != null) {
                    viewModel.onSeekProgressChanged(progress, fromUser);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ExclusivePlayerViewModel viewModel = ExclusiveOnDemandSeekbar.this.viewModel;
                if (viewModel != null) {
                    // The final position is read from the bar itself when the finger lifts.
                    viewModel.onSeekStopped(seekBar.getProgress());
                }
            }
        };
    }

    @Override
    protected void setupViewModel(Fragment parentFragment) {
        // The model is scoped to the given fragment, so every caller using the same fragment gets
        // the same ExclusivePlayerViewModel instance.
        this.viewModel = ViewModelProviders.of(parentFragment).get(ExclusivePlayerViewModel.class);
    }
}
