/*
 * Sliding-up panel whose drag handle also takes taps. A tap opens a closed panel to the anchor or
 * fully, and collapses an open one only when dragEnabled is set. That flag comes from a styled
 * layout attribute.
 */
package com.brirevio.ui.main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.brirevio.Styleable;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class ControllableSlidingPanelUpLayout extends SlidingUpPanelLayout {
	private boolean dragEnabled = true;

	public ControllableSlidingPanelUpLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			final TypedArray a = context != null ? context.obtainStyledAttributes(attrs, Styleable.ControllableSlidingPanelUpLayout) : null;
			if (a != null) {
				// Read only when attrs exist. A missing attribute gives false, so XML without it
				// disables tap-to-collapse, while null attrs keep the field's true.
				this.dragEnabled = a.getBoolean(0, false);
			}
			if (a != null) {
				a.recycle();
			}
		}
	}

	public static final boolean getDragEnabled(final ControllableSlidingPanelUpLayout layout) {
		return layout.dragEnabled;
	}

	@Override
	public void setDragView(final View dragView) {
		super.setDragView(dragView);
		if (dragView != null) {
			dragView.setClickable(true);
			dragView.setFocusable(false);
			dragView.setFocusableInTouchMode(false);
			dragView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View it) {
					if (isEnabled() && isTouchEnabled()) {
						// A closed panel opens; an open one collapses only when allowed.
						if (getPanelState() != PanelState.EXPANDED && getPanelState() != PanelState.ANCHORED) {
							// An anchor point below 1.0 gives a partial stop, so opening goes
							// there; at 1.0 the panel expands fully.
							setPanelState(getAnchorPoint() < 1.0f ? PanelState.ANCHORED : PanelState.EXPANDED);
						} else if (getDragEnabled(ControllableSlidingPanelUpLayout.this)) {
							setPanelState(PanelState.COLLAPSED);
						}
					}
				}
			});
		}
	}
}
