/*
 * Pauses Picasso requests tagged "listview_tag" while a list view flings, and resumes them once
 * the list is idle or is being dragged by touch.
 */
package com.brirevio.listeners;

import android.content.Context;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

public class ScrollListener implements AbsListView.OnScrollListener {

	private Context mContext;
	
	public ScrollListener(Context context) {
		mContext = context;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		final Picasso picasso = Picasso.get();
        // Of the three scroll states, only SCROLL_STATE_FLING reaches the else branch, and only
        // requests that carry this same tag are paused or resumed.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            picasso.resumeTag("listview_tag");
        } else {
            picasso.pauseTag("listview_tag");
        }		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
