/*
 * Declares the typed view references of the player_seekbar layout (the seek bar of
 * BasePlayerSeekBar and its on-demand subclasses) and how to inflate it, leaving the binding logic
 * to a subclass. viewModel holds the TooltipState that the subclass binds against.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.TickLayout;
import com.brirevio.ui.player.shared.TooltipState;

public abstract class PlayerSeekbarBinding extends ViewDataBinding {
    @NonNull
    public final TextView currentDuration;
    @NonNull
    public final TickLayout markers;
    @NonNull
    public final AppCompatSeekBar seekBar;
    @NonNull
    public final TextView thumbPositionText;
    @NonNull
    public final TextView totalDuration;
    protected TooltipState mViewModel;

    protected PlayerSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView currentDuration, TickLayout markers, AppCompatSeekBar seekBar,
            TextView thumbPositionText, TextView totalDuration) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentDuration = currentDuration;
        this.markers = markers;
        this.seekBar = seekBar;
        this.thumbPositionText = thumbPositionText;
        this.totalDuration = totalDuration;
    }

    @NonNull
    public static PlayerSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PlayerSeekbarBinding>inflateInternal(inflater, R.layout.player_seekbar,
                root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setViewModel(@Nullable TooltipState viewModel);
}
