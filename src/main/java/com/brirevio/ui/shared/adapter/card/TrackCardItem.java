/*
 * Holds a track's title, name, artist and image for a card, each changeable through a setter so an
 * existing item can be refreshed in place. An optional Card is passed to BaseCard and also kept
 * here for getCard. The mask constructor turns bits 1, 2 and 4 into empty strings for the title,
 * track name and artist, and bit 0x10 into a null card. The image has no default and must always
 * be supplied.
 */
package com.brirevio.ui.shared.adapter.card;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.util.ImageLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TrackCardItem extends BaseCard {
    @NonNull
    private String title;
    @NonNull
    private String trackName;
    @NonNull
    private String trackArtist;
    @NonNull
    private ImageLoader imageAsset;
    @Nullable
    private Card card;

    public TrackCardItem(@NonNull String title, @NonNull String trackName,
                         @NonNull String trackArtist, @NonNull ImageLoader imageAsset, @Nullable Card card) {
        super(0, 0, card, 3, null);
        this.title = title;
        this.trackName = trackName;
        this.trackArtist = trackArtist;
        this.imageAsset = imageAsset;
        this.card = card;
    }

    // Applies the Kotlin default arguments selected by defaultsMask.
    public TrackCardItem(String title, String trackName, String trackArtist, ImageLoader imageAsset, Card card,
                         int defaultsMask, DefaultConstructorMarker marker) {
        // For example, mask 5 (1 | 4) keeps trackName but replaces title and trackArtist with "";
        // the image asset is always forwarded as given.
        this((defaultsMask & 1) != 0 ? "" : title, (defaultsMask & 2) != 0 ? "" : trackName,
                (defaultsMask & 4) != 0 ? "" : trackArtist, imageAsset, (defaultsMask & 0x10) != 0 ? null : card);
    }

    @Nullable
    @Override
    public Card getCard() {
        return card;
    }

    @NonNull
    public final ImageLoader getImageAsset() {
        return imageAsset;
    }

    public final void setImageAsset(@NonNull ImageLoader imageAsset) {
        this.imageAsset = imageAsset;
    }

    @NonNull
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public final String getTrackArtist() {
        return trackArtist;
    }

    public final void setTrackArtist(@NonNull String trackArtist) {
        this.trackArtist = trackArtist;
    }

    @NonNull
    public final String getTrackName() {
        return trackName;
    }

    public final void setTrackName(@NonNull String trackName) {
        this.trackName = trackName;
    }
}
