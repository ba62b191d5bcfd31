/*
 * Action bar for the home screen that inflates its layout into itself and registers that layout's
 * root for background coloring. It keeps the base class's setTitle, which does nothing.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.databinding.ActionBarHomeBinding;

public final class HomeActionBar extends BaseActionBar {
    private final ActionBarHomeBinding binding;

    public HomeActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ActionBarHomeBinding inflated = ActionBarHomeBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
        ConstraintLayout rootLayout = this.binding.panel;
        this.setRootView(rootLayout);
    }
}
