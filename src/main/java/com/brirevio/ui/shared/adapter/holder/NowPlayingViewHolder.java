/*
 * Shows the now-playing card. For a TrackCardItem it copies the title, track name and artist into
 * three text views, then has the shared GlideImageLoader2 instance load the item's image asset
 * into the image view. Any other item type skips all of this, so the row keeps whatever text and
 * image it showed before.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.TrackCardItem;
import com.brirevio.util.GlideImageLoader2;

public final class NowPlayingViewHolder extends BaseViewHolder {
    public NowPlayingViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(BaseListItem baseListItem) {
        super.bind(baseListItem);
        TrackCardItem trackCardItem = (TrackCardItem) (!(baseListItem instanceof TrackCardItem) ? null : baseListItem);
        if (trackCardItem != null) {
            View stationsDetailsNowPlayingTitle = this.itemView.findViewById(R.id.stations_details_now_playing_title);
            ((TextView) stationsDetailsNowPlayingTitle).setText(trackCardItem.getTitle());
            View stationDetailsNowPlayingTrack = this.itemView.findViewById(R.id.station_details_now_playing_track);
            ((TextView) stationDetailsNowPlayingTrack).setText(trackCardItem.getTrackName());
            View stationDetailsNowPlayingArtist = this.itemView.findViewById(R.id.station_details_now_playing_artist);
            ((TextView) stationDetailsNowPlayingArtist).setText(trackCardItem.getTrackArtist());
            GlideImageLoader2 glideImageLoader2 = GlideImageLoader2.INSTANCE;
            View view = this.itemView;
            // The loader takes the context, the target ImageView and the asset in that order, and
            // the context is read from itemView on each bind rather than cached.
            Context context = view.getContext();
            View stationDetailsNowPlayingImage = this.itemView.findViewById(R.id.station_details_now_playing_image);
            glideImageLoader2.loadAsset(context, (ImageView) stationDetailsNowPlayingImage, trackCardItem.getImageAsset());
        }
    }
}
