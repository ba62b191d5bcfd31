/*
 * Declares the base binding for a layout with a switch and a title text, both held in final fields
 * set once by the constructor. Subclasses store a NotificationPromptViewModel in mViewModel
 * through setViewModel and push its values to those views.
 */
package com.brirevio.databinding;

import android.view.View;

import com.brirevio.ui.shared.adapter.card.NotificationPromptViewModel;

public abstract class PlaybackSpeedViewBinding extends androidx.databinding.ViewDataBinding {
    protected NotificationPromptViewModel mViewModel;
    public final androidx.appcompat.widget.SwitchCompat switchView;
    public final android.widget.TextView titleView;
    protected PlaybackSpeedViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.SwitchCompat switchView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.titleView = titleView;
    }
    public abstract void setViewModel( NotificationPromptViewModel viewModel);
}
