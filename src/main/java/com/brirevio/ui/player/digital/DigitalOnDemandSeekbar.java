/*
 * Seek bar for on-demand digital playback that passes drag events to a DigitalPlayerViewModel
 * taken from the parent fragment, and shows the track length beside the bar. Until setupViewModel
 * has run, every listener callback finds a null view model and the event is dropped. setDuration
 * sets the bar's maximum, so progress values sent to the view model are in the same units as the
 * duration.
 */
package com.brirevio.ui.player.digital;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.brirevio.R;
import com.brirevio.ui.player.BasePlayerSeekBar;
import com.brirevio.ui.player.shared.PlayerControls;
import com.brirevio.util.TimeUtils;

import java.util.HashMap;

public final class DigitalOnDemandSeekbar extends BasePlayerSeekBar {
    /**
     * Maps a boxed view id to the child view found for it; created lazily on the first lookup.
     */
    private HashMap cachedViews;
    private DigitalPlayerViewModel viewModel;

    public DigitalOnDemandSeekbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Controls start disabled through the base class, before any view model is attached.
        setControlsEnabled(false);
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        // A null result is stored too, but a stored null reads the same as a miss, so a missing id
        // is searched for again on every call.
        View findViewById = findViewById(viewId);
        this.cachedViews.put(Integer.valueOf(viewId), findViewById);
        return findViewById;
    }

    @Override
    public SeekBar.OnSeekBarChangeListener getSeekbarChangedListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Read into a local once, so the null check and the call use the same reference.
                DigitalPlayerViewModel digitalPlayerViewModel = viewModel;
                if (digitalPlayerViewModel != null) {
                    digitalPlayerViewModel.onSeekProgressChanged(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                DigitalPlayerViewModel digitalPlayerViewModel = viewModel;
                if (digitalPlayerViewModel != null) {
                    digitalPlayerViewModel.onSeekStarted();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                DigitalPlayerViewModel digitalPlayerViewModel = viewModel;
                if (digitalPlayerViewModel != null) {
                    // Only the final position is reported when the drag ends; values along the way
                    // arrive through onProgressChanged.
                    digitalPlayerViewModel.onSeekStopped(seekBar.getProgress());
                }
            }
        };
    }

    @Override
    protected PlayerControls getViewModel() {
        return this.viewModel;
    }

    @Override
    public void setDuration(int duration, int progress) {
        SeekBar seekBar = (AppCompatSeekBar) _$_findCachedViewById(R.id.seekBar);
        // Example: a duration of 180 makes 180 the largest progress the bar can report, so
        // progress and duration share units.
        seekBar.setMax(duration);
        TextView textView = (TextView) _$_findCachedViewById(R.id.total_duration);
        textView.setText(getContext().getString(R.string.digital_player_seekbar_label, new Object[]{TimeUtils.INSTANCE.formatDuration(duration)}));
    }

    @Override
    protected void setupViewModel(Fragment parentFragment) {
        this.viewModel = ViewModelProviders.of(parentFragment).get(DigitalPlayerViewModel.class);
    }
}
