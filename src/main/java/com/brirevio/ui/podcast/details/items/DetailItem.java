/*
 * Base for the details pager pages: by default a page is a vertical list whose text binding does
 * nothing, and subclasses override the hook for their own view type.
 */
package com.brirevio.ui.podcast.details.items;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.episode.EventBus;

public abstract class DetailItem {
    protected DetailItem() {
    }

    public void bindView(Context context, TextView textView) {
        // Items without text content leave the view untouched.
    }

    public int getViewType() {
        return PodcastPagerAdapter.Companion.getListViewType();
    }

    public void setupList(Context context, RecyclerView recyclerView, EventBus eventBus) {
        // Orientation 1 is vertical, and false keeps the normal item order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
    }
}
