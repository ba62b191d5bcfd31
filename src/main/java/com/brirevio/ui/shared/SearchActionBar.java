/*
 * Action bar built from code only, with no XML attributes, that inflates the search layout,
 * registers its root with the base class and shows titles in that layout's title text view.
 */
package com.brirevio.ui.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.databinding.ActionBarSearchBinding;

public final class SearchActionBar extends BaseActionBar {
	private final ActionBarSearchBinding binding;

	public SearchActionBar(Context context) {
		super(context, null, 0);
		ActionBarSearchBinding inflated = ActionBarSearchBinding.inflate(LayoutInflater.from(context), this, true);
		this.binding = inflated;
		ConstraintLayout rootLayout = this.binding.rootLayout;
		this.setRootView(rootLayout);
	}

    @Override
    public void setTitle(String title) {
        TextView titleView = this.binding.toolbarTitle;
        titleView.setText(title);
    }
}
