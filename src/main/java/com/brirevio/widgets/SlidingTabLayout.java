/*
 * Keeps a horizontally scrolling strip of plain TextView tabs in step with a ViewPager.
 * setViewPager builds the strip from the adapter's count and titles at that moment, then hooks a
 * page change listener that marks the selected tab, scrolls to it and forwards the position to the
 * optional listener.
 */
package com.brirevio.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab row over a ViewPager (fragment_music_browse's sliding_tabs), written from its callers: one tab a page,
 * titled with the adapter's page title; a tapped tab shows its page, and the listener hears each page selected.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface SlidingTabOnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * One TextView child per page, in page order, so child index i is page i; the page listener
     * relies on that match.
     */
    private final LinearLayout mTabStrip;
    private SlidingTabOnPageChangeListener mListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        // Wrapping its content in width lets the strip grow wider than this view, so it can
        // scroll.
        addView(mTabStrip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setSlidingTabOnPageChangeListener(SlidingTabOnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * The adapter must be set before this call, since getCount() is called on it.
     */
    public void setViewPager(final ViewPager viewPager) {
        // Drops tabs from any earlier call so the strip again matches the adapter's count.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each click listener captures its own copy of the index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the tab at position is marked selected, which a state-list drawable or
                // color can show.
                for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                    mTabStrip.getChildAt(i).setSelected(i == position);
                }
                // Scrolls so the selected tab's left edge sits at the strip's left; the scroll
                // view clamps this near the end.
                smoothScrollTo(mTabStrip.getChildAt(position).getLeft(), 0);
                if (mListener != null) {
                    mListener.onPageSelected(position);
                }
            }
        });
    }
}
