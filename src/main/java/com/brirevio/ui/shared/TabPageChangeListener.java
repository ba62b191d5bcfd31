/*
 * Tab page-change listener that, besides the tab syncing done by its superclass, enables the
 * owning fragment's swipe refresh layout only while the pager is idle and disables it while a page
 * is dragged or settling.
 */
package com.brirevio.ui.shared;

import com.google.android.material.tabs.TabLayout;
import com.brirevio.R;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;

public final class TabPageChangeListener extends TabLayout.TabLayoutOnPageChangeListener {
	final TabLayout tabLayout;
	final BaseTabbedFragment baseFragment;

	TabPageChangeListener(TabLayout tabLayout, TabLayout listenedTabLayout, BaseTabbedFragment fragment) {
		super(listenedTabLayout);
		this.tabLayout = tabLayout;
		this.baseFragment = fragment;
	}

	// Pull-to-refresh is only allowed while the pager is idle.
	@Override
	public void onPageScrollStateChanged(int state) {
		// The superclass runs first so its tab state tracking sees every scroll state change.
		super.onPageScrollStateChanged(state);
		ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) baseFragment.findCachedView(R.id.swipe_refresh_layout);
		if(refreshLayout != null) {
			refreshLayout.setEnabled(state == 0);
		}
	}
}
