/*
 * Shows feature cards in a ViewPager with a TabLayout and schedules a wrap-around jump when the
 * user drags at either end. bind installs a FeaturePagerAdapter for the item's CarouselCards,
 * registers the page listener and links the tabs. While the user drags with zero offset, the
 * listener records a pending target page; on the next state change that page is smooth-scrolled to
 * and cleared. unbind restores and detaches the tabs so a recycled holder starts over.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brirevio.R;
import com.brirevio.ui.shared.adapter.FeaturePagerAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.CarouselCard;
import com.brirevio.ui.shared.adapter.card.FeatureListItem;

import java.util.List;

public final class FeatureTabsViewHolder extends BaseViewHolder {
    private int pendingPage = -1;
    private final ViewPager.OnPageChangeListener pageChangeListener;
    private boolean scrollPending;
    /**
     * Holds the last state reported to the listener; only the value 1, dragging, lets a
     * zero-offset scroll schedule a wrap.
     */
    private int scrollState;
    private final TabLayout tabLayout;
    private final ViewPager viewPager;

    public FeatureTabsViewHolder(View view) {
        super(view);
        this.viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        this.tabLayout = (TabLayout) view.findViewById(R.id.feature_tab_layout);
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires only when the page sits exactly on position with no offset while a drag is
                // in progress, for example a drag that has not moved the pages.
                if (FeatureTabsViewHolder.this.isIdleAfterDrag(positionOffset, positionOffsetPixels)) {
                    FeatureTabsViewHolder.this.updatePendingSelection(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The state is stored before scrollToPendingPage runs, so a wrap recorded during a
                // drag is acted on at the following state change, such as the drag ending.
                FeatureTabsViewHolder.this.scrollState = state;
                FeatureTabsViewHolder.this.scrollToPendingPage();
            }

            @Override
            public void onPageSelected(int position) {
            }
        };
    }

    public static final boolean access$isIdleAfterDrag(FeatureTabsViewHolder featureTabsViewHolder, float offset, int offsetPixels) {
        return featureTabsViewHolder.isIdleAfterDrag(offset, offsetPixels);
    }

    public static final void access$scrollToPendingPage(FeatureTabsViewHolder featureTabsViewHolder) {
        featureTabsViewHolder.scrollToPendingPage();
    }

    public static final void access$updatePendingSelection(FeatureTabsViewHolder featureTabsViewHolder, int position) {
        featureTabsViewHolder.updatePendingSelection(position);
    }

    private final void bindFeature(FeatureListItem featureListItem) {
        setPagerAdapter(featureListItem.getFeatures());
        registerPageListener();
        setupTabs(featureListItem);
    }

    private final void clearPendingScroll() {
        setPendingScroll(-1, false);
    }

    // Scroll state 1 means the user is still dragging the pager
    private final boolean isIdleAfterDrag(float offset, int offsetPixels) {
        return offset == 0.0f && offsetPixels == 0 && this.scrollState == 1;
    }

    private final void registerPageListener() {
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
    }

    private final void scrollToPendingPage() {
        // Returns without scrolling unless a scroll is flagged and the page is 0 or more; after
        // the smooth scroll the pending state goes back to -1 and false, so each wrap fires once.
        if (!this.scrollPending || this.pendingPage <= -1) {
            return;
        }
        this.viewPager.setCurrentItem(this.pendingPage, true);
        clearPendingScroll();
    }

    private final void setPagerAdapter(List<CarouselCard> list) {
        ViewPager viewPager = this.viewPager;
        viewPager.setAdapter(new FeaturePagerAdapter(list));
    }

    private final void setPendingScroll(int page, boolean pending) {
        this.pendingPage = page;
        this.scrollPending = pending;
    }

    private final void setupTabs(FeatureListItem featureListItem) {
        TabLayout tabLayout = this.tabLayout;
        // With zero or one feature there is nothing to switch between, so the tab row is set GONE
        // instead of being linked to the pager.
        if (featureListItem.getFeatures().size() < 2) {
            tabLayout.setVisibility(8);
        } else {
            tabLayout.setupWithViewPager(this.viewPager);
        }
    }

    // Schedules a wrap-around scroll when the user drags past the first or last page
    private final void updatePendingSelection(int position) {
        boolean isCurrent;
        ViewPager viewPager = this.viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (!(adapter instanceof FeaturePagerAdapter)) {
            adapter = null;
        }
        FeaturePagerAdapter featurePagerAdapter = (FeaturePagerAdapter) adapter;
        if (featurePagerAdapter != null) {
            ViewPager viewPager2 = this.viewPager;
            int currentItem = viewPager2.getCurrentItem();
            if (position == currentItem) {
                isCurrent = true;
            } else {
                isCurrent = false;
            }
            // Trace with current page 0: a drag reported at position 0 makes the adapter's last
            // index pending. With last index 3 and current page 3, the first test compares true
            // with false and fails; position 3 equals the last index, so page 0 becomes pending.
            if (isCurrent && position == 0) {
                setPendingScroll(featurePagerAdapter.getLastIndex(), true);
            } else {
                if (isCurrent && position == featurePagerAdapter.getLastIndex()) {
                    setPendingScroll(0, true);
                }
            }
        }
    }

    @Override
    public void bind(BaseListItem baseListItem) {
        super.bind(baseListItem);
        FeatureListItem featureListItem = (FeatureListItem) (!(baseListItem instanceof FeatureListItem) ? null : baseListItem);
        if (featureListItem != null) {
            bindFeature(featureListItem);
        }
    }

    @Override
    public void unbind() {
        super.unbind();
        TabLayout tabLayout = this.tabLayout;
        // Visibility is reset to VISIBLE because setupTabs may have set GONE for a short list, and
        // a recycled holder would otherwise keep the tabs hidden.
        tabLayout.setVisibility(0);
        tabLayout.removeAllTabs();
        tabLayout.setupWithViewPager(null);
        this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
    }
}
