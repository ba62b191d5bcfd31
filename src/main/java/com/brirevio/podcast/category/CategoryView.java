/*
 * Operations a podcast category screen exposes: its category id, the list items, stopping the
 * refresh indicator, ads, the title and opening podcast details.
 */
package com.brirevio.podcast.category;

import com.brirevio.base.ConnectionListener;
import com.brirevio.event.PodcastRecord;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import java.util.List;

public interface CategoryView extends ConnectionListener {

    int getCategoryId();

    void showItems(List<BaseListItem> itemList);

    void hideRefresh();

    void showAds(String category);

    void setTitle(String title);

    void openPodcastDetails(PodcastRecord podcastDetailsClickedEvent);
}
