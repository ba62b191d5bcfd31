/*
 * Action bar that inflates the settings toolbar layout into itself and registers its root with the
 * base class. It does not override setTitle, so title calls on it have no effect.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brirevio.databinding.ToolbarSettingsBinding;

public final class ToolbarSettingsActionBar extends BaseActionBar {
	private final ToolbarSettingsBinding binding;

	public ToolbarSettingsActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		ToolbarSettingsBinding inflated = ToolbarSettingsBinding.inflate(LayoutInflater.from(context), this, true);
		this.binding = inflated;
		RelativeLayout rootLayout = this.binding.rootLayout;
		this.setRootView(rootLayout);
	}

}
