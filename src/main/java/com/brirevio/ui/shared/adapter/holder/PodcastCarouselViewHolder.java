/*
 * One podcast tile of a podcast carousel (podcast_carousel_item_view), bound by PodcastCarouselAdapter:
 * the podcast's image and title and its subscribe button. A tap on the tile opens the podcast; the
 * button toggles the subscription and redraws itself with the new state.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;

import kotlin.Unit;

public final class PodcastCarouselViewHolder extends BaseViewHolder {

    public PodcastCarouselViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem item) {
        if (!(item instanceof PodcastItemViewModel)) {
            return;
        }
        PodcastItemViewModel podcast = (PodcastItemViewModel) item;
        podcast.bindDescription(getContext(), (TextView) itemView.findViewById(R.id.podcastTitle));
        podcast.loadImage(getContext(), (ImageView) itemView.findViewById(R.id.podcast_item_image));
        ImageView subscribeButton = itemView.findViewById(R.id.podcast_subscribe_button);
        podcast.bindSubscribeButton(getContext(), subscribeButton);
        subscribeButton.setOnClickListener(view -> podcast.toggleSubscription(getContext(), () -> {
            podcast.bindSubscribeButton(getContext(), subscribeButton);
            return Unit.INSTANCE;
        }));
        itemView.setOnClickListener(view -> podcast.onPrimaryClick(getContext()));
    }
}
