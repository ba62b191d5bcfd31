/*
 * Turns the podcast's HTML description into styled text in a TextView for the details pager. It
 * also reports the text view type, so the adapter gives it a TextView page.
 */
package com.brirevio.ui.podcast.details.items;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.brirevio.PodcastDetailsQuery;

public final class HtmlDetailItem extends DetailItem {
    private final PodcastDetailsQuery.Data detailData;

    public HtmlDetailItem(PodcastDetailsQuery.Data data) {
        this.detailData = data;
    }

    @Override
    public void bindView(Context context, TextView textView) {
        PodcastDetailsQuery.PodcastById podcastById = detailData.getPodcastById();
        // A missing podcast or description leaves any earlier text in place.
        if (podcastById != null && podcastById.getDescription() != null) {
            // API 24 and later use the overload that takes flags, passing 0 for legacy mode.
            textView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(detailData.getPodcastById().getDescription(), 0) : Html.fromHtml(detailData.getPodcastById().getDescription()));
        }
    }

    @Override
    public int getViewType() {
        return PodcastPagerAdapter.Companion.getTextViewType();
    }
}
