package com.brirevio.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The featured pager of the browse header (featured_pager's pager_featured): a ViewPager that the
 * header sizes and fills with the featured pages.
 */
public class SmartViewPager extends ViewPager {

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
