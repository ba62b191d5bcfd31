/*
 * Declares the typed view references of the player_seekbar_view layout and how to inflate it,
 * leaving the binding logic to a subclass. The constructor stores the seven views it is handed.
 * The inflate overloads delegate to inflateInternal with that layout id and return whichever
 * concrete binding the framework creates. sharedState holds the PlayerObservable that the subclass
 * binds against through setSharedState.
 */
package com.brirevio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirevio.R;
import com.brirevio.ui.player.TickLayout;
import com.brirevio.ui.player.shared.PlayerObservable;

public abstract class PlayerSeekbarViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView durationLabel;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView positionLabel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar seekBar;
    @NonNull
    public final TextView timeLabel;
    @NonNull
    public final TickLayout tickLayout;
    protected PlayerObservable sharedState;
    /**
     * The subclass passes the views in this parameter order, which differs from the field order.
     * rootView is stored as rootLayout.
     */
    protected PlayerSeekbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView durationLabel, androidx.appcompat.widget.AppCompatSeekBar seekBar, ConstraintLayout rootView, TextView timeLabel,
            TickLayout tickLayout, View dividerView, TextView positionLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.durationLabel = durationLabel;
        this.seekBar = seekBar;
        this.rootLayout = rootView;
        this.timeLabel = timeLabel;
        this.tickLayout = tickLayout;
        this.dividerView = dividerView;
        this.positionLabel = positionLabel;
    }

    @NonNull
    public static PlayerSeekbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlayerSeekbarViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // component may be null and is passed through unchanged to inflateInternal together with
        // the layout id.
        return ViewDataBinding.<PlayerSeekbarViewBinding>inflateInternal(inflater, R.layout.player_seekbar_view,
                root, attachToRoot, component);
    }

    public abstract void setSharedState(@Nullable PlayerObservable sharedState);
}
