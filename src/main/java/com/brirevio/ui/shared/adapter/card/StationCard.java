/*
 * Holds a list of station carousel items together with a background color and an optional card.
 * The same values are handed to StationListItem, and this class keeps its own copies so that its
 * getters return them directly.
 */
package com.brirevio.ui.shared.adapter.card;

import com.appboy.models.cards.Card;
import com.brirevio.R;

import java.util.List;

public final class StationCard extends StationListItem {
    private final List<StationCarouselItem> stations;

    private final int color;

    private Card card;

    public StationCard(List<StationCarouselItem> stationList, int color, Card card, boolean refresh) {
        super(stationList, color, card, refresh);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stationList, "stationList");
        this.stations = stationList;
        this.color = color;
        this.card = card;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public StationCard(List<StationCarouselItem> stationList, int color, Card card, boolean refresh, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 10 sets bits 2 and 8, so color becomes R.color.defaultBackground and
        // refresh becomes false; with neither bit set, both values pass through as given.
        this(stationList, (mask & 2) != 0 ? R.color.defaultBackground : color, card, (mask & 8) != 0 ? false : refresh);
    }

    @Override
    public int getBackgroundColor() {
        return color;
    }

    @Override
    public Card getCard() {
        return card;
    }

    public final List<StationCarouselItem> getStations() {
        return stations;
    }
}
