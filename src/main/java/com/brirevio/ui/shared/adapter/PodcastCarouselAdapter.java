/*
 * Shows a horizontal list of podcasts from a fixed list of view models. It creates one holder per
 * row from the carousel item layout and binds the model at that row's position.
 */
package com.brirevio.ui.shared.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.PodcastItemViewModel;
import com.brirevio.ui.shared.adapter.holder.PodcastCarouselViewHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PodcastCarouselAdapter extends RecyclerView.Adapter<PodcastCarouselViewHolder> {
    /**
     * The list is held by reference, so the caller must notify the adapter after changing it.
     */
    private final List<PodcastItemViewModel> podcasts;

    public PodcastCarouselAdapter(List<PodcastItemViewModel> podcastItems) {
        Intrinsics.checkNotNullParameter(podcastItems, "podcastItems");
        this.podcasts = podcastItems;
    }

    @Override
    public void onBindViewHolder(PodcastCarouselViewHolder podcastCarouselViewHolder, int position) {
        Intrinsics.checkNotNullParameter(podcastCarouselViewHolder, "holder");
        podcastCarouselViewHolder.bind(this.podcasts.get(position));
    }

    @Override
    public int getItemCount() {
        return this.podcasts.size();
    }

    @Override
    public PodcastCarouselViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the RecyclerView adds the inflated row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.podcast_carousel_item_view, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater\n         …item_view, parent, false)");
        return new PodcastCarouselViewHolder(inflate);
    }
}
