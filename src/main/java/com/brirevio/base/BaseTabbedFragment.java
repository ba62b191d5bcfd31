/*
 * Tabbed fragment base that, once its view exists, lets the subclass find its views in
 * initViews(), puts a PodcastPagerAdapter into the ViewPager, builds one tab per string resource
 * from getTabTitles(), and links the pager and the tabs in both directions. Pull-to-refresh is
 * enabled only while the first page is showing, and the subclass feeds in pages through
 * submitPages(). rxEventBus has to be set through BaseTabbedFragmentKt.setEventBus before
 * onViewCreated, or that method ends in throw null. onDestroyView hands the listeners added in
 * onViewCreated back to the views and empties the view cache.
 */
package com.brirevio.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brirevio.episode.EventBus;
import com.brirevio.ui.podcast.details.items.DetailItem;
import com.brirevio.ui.podcast.details.items.PodcastPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public abstract class BaseTabbedFragment extends ToolbarFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pager, tabs and refresh layout are optional: the subclass assigns them in initViews(), and
     * every use checks them for null.
     */
    private ViewPager pager;
    private TabLayout tabLayout;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Built in onViewCreated only when tabLayout is set; it keeps the tab strip in step with pager
     * swipes and also switches refresh on or off.
     */
    public TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
    public EventBus rxEventBus;
    private PodcastPagerAdapter pagerAdapter;
    /**
     * Maps view ids to views already found under getView(); created lazily by findCachedView and
     * emptied when the view is destroyed.
     */
    private HashMap viewCache2;


    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache2;
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }

        // On a hit the cached view comes back directly; on a miss the root view is searched and
        // the result stored, so a second call with the same id skips findViewById. A null result
        // is stored as well, but get returns null for it, so the next call searches again.
        View cachedView = (View) this.viewCache2.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            // With no fragment view yet, null comes back and nothing is cached.
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this.viewCache2.put(viewId, cachedView);
        }

        return cachedView;
    }

    /**
     * Turns off the refreshing state when a refresh layout exists; otherwise it does nothing.
     */
    public final void resetState() {
        SwipeRefreshLayout refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

    }

    protected abstract void initViews();

    protected final SwipeRefreshLayout getSwipeRefresh() {
        return this.swipeRefresh;
    }

    /**
     * Returns the bus, or calls Intrinsics.throwUninitializedPropertyAccessException and reaches throw null when setEventBus was never called.
     */
    public final EventBus getRxEventBus() {
        EventBus eventBus = this.rxEventBus;
        if (eventBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
            throw null;
        } else {
            return eventBus;
        }
    }

    protected final ViewPager getPager() {
        return this.pager;
    }

    /**
     * Each entry is a string resource id, and each one becomes one tab, in array order.
     */
    protected abstract int[] getTabTitles();

    protected abstract int getItemLayoutId();

    protected final void setSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        this.swipeRefresh = swipeRefresh;
    }

    protected final void setPager(ViewPager pager) {
        this.pager = pager;
    }

    protected final void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Replaces the adapter's pages; the adapter exists only after onViewCreated, and before that
     * this ends in throw null.
     */
    public final void submitPages(List<? extends DetailItem> pageViewModels) {
        Intrinsics.checkNotNullParameter(pageViewModels, "pageViewModels");
        PodcastPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.setViewModels(pageViewModels);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the click listener is cleared here; the OnRefreshListener set in onViewCreated
        // stays in place.
        ViewGroup refreshLayout = this.swipeRefresh;
        if (refreshLayout != null) {
            refreshLayout.setOnClickListener(null);
        }

        ViewPager viewPager = this.pager;
        if (viewPager != null && this.pageChangeListener != null) {
            TabLayout.TabLayoutOnPageChangeListener listener = this.pageChangeListener;
            if (listener != null) {
                // Gives J() the same listener instance that onViewCreated passed to c().
                viewPager.J(listener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pageChangeListener");
                throw null;
            }
        }

        TabLayout tabs = this.tabLayout;
        if (tabs != null) {
            // Passes the same tabSelectedListener instance that onViewCreated gave to d().
            tabs.E(this.tabSelectedListener);
        }

        // Emptying the cache here keeps it from holding views that belong to the destroyed
        // hierarchy.
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // initViews() runs first so the subclass can assign pager, tabLayout and swipeRefresh
        // before they are read below.
        this.initViews();
        int itemLayoutId = this.getItemLayoutId();
        EventBus eventBus = this.rxEventBus;
        // The whole setup needs the bus; without it the else branch calls Intrinsics.throwUninitializedPropertyAccessException and reaches throw
        // null.
        if (eventBus != null) {
            // A new adapter is built each time the view is created, from the subclass's item
            // layout id and the shared bus.
            this.pagerAdapter = new PodcastPagerAdapter(itemLayoutId, eventBus);
            ViewPager viewPager = this.pager;
            if (viewPager != null) {
                PodcastPagerAdapter adapter = this.pagerAdapter;
                if (adapter != null) {
                    viewPager.setAdapter(adapter);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                    throw null;
                }
            }

            if (tabLayout != null) {
                int[] tabTitles = this.getTabTitles();
                int index = 0;

                // One tab per resource: a two-entry array gives two tabs in that order, each
                // labelled with the getString value passed to r().
                for (int count = tabTitles.length; index < count; ++index) {
                    int tabTitle = tabTitles[index];
                    if (this.tabLayout != null) {
                        TabLayout.Tab tab = this.tabLayout.newTab();
                        tab.r(this.getString(tabTitle));
                        this.tabLayout.e(tab);
                    }
                }
            }

            if (this.tabLayout != null) {
                // Its b(position) override runs the base behaviour first and then enables
                // pull-to-refresh only for position 0, so moving to page 1 disables it and
                // returning to page 0 enables it again.
                this.pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout) {
                    @Override
                    public void b(int position) {
                        super.b(position);
                        SwipeRefreshLayout refreshLayout = BaseTabbedFragment.this.getSwipeRefresh();
                        if (refreshLayout != null) {
                            refreshLayout.setEnabled(position == 0);
                        }

                    }
                };
            }

            if (this.tabLayout != null) {
                this.tabLayout.setTabGravity(0);
            }

            if (this.tabLayout != null) {
                this.tabLayout.setTabMode(1);
            }

            SwipeRefreshLayout refreshLayout = this.swipeRefresh;
            if (refreshLayout != null) {
                // This fragment itself receives onRefresh, which the subclass implements.
                refreshLayout.setOnRefreshListener(this);
            }

            // Both views are needed, and the listener exists only when tabLayout is set, which
            // this check guarantees.
            if (this.tabLayout != null && this.pager != null) {
                viewPager = this.pager;
                TabLayout.TabLayoutOnPageChangeListener listener = this.pageChangeListener;
                if (listener != null) {
                    viewPager.c(listener);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pageChangeListener");
                    throw null;
                }
            }

            if (this.tabLayout != null) {
                this.tabLayout.d(this.tabSelectedListener);
            }

        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rxEventBus");
            throw null;
        }
    }

    /**
     * A field initializer, so it exists before onViewCreated and onDestroyView hands back the very
     * instance that was registered. Its a() override moves the pager to the index returned by
     * tab.g(), while b() and c() only pass the tab to Intrinsics.checkNotNullParameter.
     */
    private TabLayout.d_2 tabSelectedListener =
            new TabLayout.d_2() {
                @Override
                public void a(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    ViewPager viewPager = getPager();
                    if (viewPager != null) {
                        viewPager.setCurrentItem(tab.g());
                    }

                }

                @Override
                public void b(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }

                @Override
                public void c(TabLayout.Tab tab) {
                    Intrinsics.checkNotNullParameter(tab, "tab");
                }
            };

}
