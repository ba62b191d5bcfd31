/*
 * Base fragment that pairs a tab layout with a view pager of child fragments and drives
 * pull-to-refresh for the visible page. onViewCreated builds the TabPagerAdapter from
 * getTabTitleIds, adds one tab per id in getTabTitleResIds and then wires the listeners;
 * onDestroyView removes them before clearing the view cache. Tab selection moves the pager, pager
 * movement reaches the tabs through TabPageChangeListener, and refresh or tab selection is
 * dispatched to the current page's fragment, looked up by position in the adapter's weak
 * references.
 */
package com.brirevio.ui.shared;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brirevio.R;
import com.brirevio.base.BaseFragment;
import com.brirevio.browse.StationListFragment;
import com.brirevio.podcast.details.GeneralListFragment;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;

import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseTabbedFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Created in onViewCreated; onRefresh and selectPageForTab dereference it directly, so they
	 * must not run before that.
	 */
	public TabPagerAdapter pagerAdapter;
	/**
	 * Only created when the tab layout exists; onDestroyView removes this instance from the pager.
	 */
	public TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
	private HashMap<Integer, View> viewCache;

	/**
	 * Kept in a field so the very same instance can be removed in onDestroyView.
	 */
	private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			BaseTabbedFragment.this.selectPageForTab(tab);
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabReselected(TabLayout.Tab tab) {
		}
	};

	public final TabPagerAdapter getPagerAdapter() {
	   return this.pagerAdapter;
	}

	protected abstract List<Integer> getTabTitleIds();

	/**
	 * Tabs are built from this array while the adapter receives getTabTitleIds, so the tab count
	 * follows this array's length.
	 */
	protected abstract int[] getTabTitleResIds();

	private void setupTabs() {
		TabLayout tabLayout = (TabLayout) findCachedView(R.id.tab_layout);
		if (tabLayout != null) {
			// The first tab layout is stored in the listener's own field; the second is the one
			// its superclass updates as pages change.
			this.pageChangeListener = new TabPageChangeListener(tabLayout, tabLayout, this);
			ViewPager viewPager = (ViewPager) findCachedView(R.id.view_pager);
			if (viewPager != null) {
				TabLayout.TabLayoutOnPageChangeListener listener = this.pageChangeListener;
				viewPager.addOnPageChangeListener(listener);
			}

			tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
		}

		ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setEnabled(true);
		}

		ThemedSwipeRefreshLayout refreshLayout2 = (ThemedSwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
		if (refreshLayout2 != null) {
			refreshLayout2.setOnRefreshListener(this);
		}
	}

	private void setRefreshing(boolean refreshing) {
		ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(refreshing);
		}
	}

	@Override
	public void clearViewCache() {
		if(viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
    public void onDestroyView() {
		// Listeners are detached before super.onDestroyView and the cache is cleared after it, so
		// these lookups still return views from this hierarchy.
		TabLayout tabLayout = (TabLayout) findCachedView(R.id.tab_layout);
		if (tabLayout != null) {
			tabLayout.removeOnTabSelectedListener(tabSelectedListener);
		}
		ViewPager viewPager = (ViewPager) findCachedView(R.id.view_pager);
		if (viewPager != null) {
			TabLayout.TabLayoutOnPageChangeListener pageChangeListener = this.pageChangeListener;
			viewPager.removeOnPageChangeListener(pageChangeListener);
		}

		ThemedSwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) findCachedView(R.id.swipe_refresh_layout);
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(null);
		}

		super.onDestroyView();
		clearViewCache();
    }

	private void addTabs() {
		int[] titleResIds = this.getTabTitleResIds();
		int count = titleResIds.length;

		// Example: three resource ids give tabs at positions 0, 1 and 2, each labelled with its
		// resolved string.
		for(int index = 0; index < count; ++index) {
			int id = titleResIds[index];
			TabLayout tabLayout = (TabLayout)this.findCachedView(R.id.tab_layout);
			if(tabLayout != null) {
				TabLayout.Tab tab = tabLayout.newTab().setText(this.getString(id));
				tabLayout.addTab(tab);
			}
		}

		TabLayout gravityTabLayout = (TabLayout)this.findCachedView(R.id.tab_layout);
		if(gravityTabLayout != null) {
			gravityTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		}

		TabLayout modeTabLayout = (TabLayout)this.findCachedView(R.id.tab_layout);
		if(modeTabLayout != null) {
			modeTabLayout.setTabMode(TabLayout.MODE_FIXED);
		}
	}

	// Reloads the fragment of the current page and stops the refresh indicator when it is done.
	@Override
	public void onRefresh() {
		Map fragmentRefs = this.pagerAdapter.getFragmentRefs();
		ViewPager viewPager = (ViewPager) this.findCachedView(R.id.view_pager);
		Fragment fragment = null;

		// The map is keyed by page position, so the pager's current item selects the fragment to
		// refresh.
		WeakReference fragRef = (WeakReference) fragmentRefs.get(viewPager != null ? Integer.valueOf(viewPager.getCurrentItem()) : null);
		if (fragRef != null) {
			// The reference may already be cleared, and a fragment of any other type matches
			// neither branch below.
			fragment = (Fragment) fragRef.get();
		}

		if(fragment instanceof StationListFragment) {
			StationListFragment stationFragment = (StationListFragment) fragment;
			stationFragment.onBackPressed();
			// The callback returns Unit.INSTANCE because it implements a Kotlin function type; it
			// turns the spinner off once the fragment invokes it.
			stationFragment.runWithStoragePermission(() -> {
				BaseTabbedFragment.this.setRefreshing(false);
				return Unit.INSTANCE;
			});
		}

		if(fragment instanceof GeneralListFragment) {
			GeneralListFragment detailsFragment = (GeneralListFragment) fragment;
			detailsFragment.showBannerAd();
			detailsFragment.loadContent(() -> {
				BaseTabbedFragment.this.setRefreshing(false);
				return Unit.INSTANCE;
			});
		}
	}

    @Override
	public int getLayoutId() {
    	return R.layout.fragment_base_tabbed;
    }

    @Override
	protected int getActionBarType() {
    	return 5;
    }

	private void selectPageForTab(TabLayout.Tab tab) {
		TabPagerAdapter pagerAdapter = this.pagerAdapter;

	  // Nothing happens until the adapter has recorded page fragments. Tabs added in addTabs never
	  // reach this method, because the listener is only attached afterwards in setupTabs.
	  if(!pagerAdapter.getFragmentRefs().isEmpty()) {
		  ViewPager pager = (ViewPager)this.findCachedView(R.id.view_pager);
		  if (pager != null) {
			  pager.setCurrentItem(tab.getPosition());
		  }

		  ViewPager viewPager = (ViewPager)this.findCachedView(R.id.view_pager);

		  if (viewPager != null) {
		    TabPagerAdapter pagerAdapter2 = this.pagerAdapter;

			  // The current item is read back after the move, so the fragment chosen is the one at
			  // the selected tab's position.
			  WeakReference fragRef = (WeakReference) pagerAdapter2.getFragmentRefs().get(viewPager.getCurrentItem());
			  Fragment fragment = null;

			  if (fragRef != null) {
				  fragment = (Fragment)fragRef.get();
			  }

			  // Same type dispatch as onRefresh, but without reloading content or touching the
			  // spinner.
			  if(fragment instanceof StationListFragment) {
				  ((StationListFragment)fragment).onBackPressed();
			  }

			  if(fragment instanceof GeneralListFragment) {
				  ((GeneralListFragment)fragment).showBannerAd();
			  }

			}
	  }
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		List<Integer> tabTitleIds = this.getTabTitleIds();
		FragmentManager childFragmentManager = this.getChildFragmentManager();
		this.pagerAdapter = new TabPagerAdapter(tabTitleIds, childFragmentManager);
		ViewPager viewPager = (ViewPager)this.findCachedView(R.id.view_pager);
		if(viewPager != null) {
			TabPagerAdapter adapter = this.pagerAdapter;
			viewPager.setAdapter(adapter);
		}

		// addTabs must precede setupTabs so tab creation does not trigger tabSelectedListener;
		// super runs last, once the adapter and tabs exist.
		this.addTabs();
		this.setupTabs();
		super.onViewCreated(view, savedInstanceState);
	}

	// Looks up views by id once and keeps them for later calls.
	@Override
	public View findCachedView(int cacheId) {
		if(this.viewCache == null) {
			this.viewCache = new HashMap<>();
		}

		View v = this.viewCache.get(cacheId);
		if (v == null) {
			View root = this.getView();
			if (root == null) {
				return null;
			}
			// Nothing is cached while the fragment has no view; a null lookup result is stored yet
			// retried on the next call.
			v = root.findViewById(cacheId);
			this.viewCache.put(cacheId, v);
		}
		return v;
	}
}
