/*
 * Immutable event carrying a favourite station carousel item and a message card for the favourites
 * section title. Neither is checked for null.
 */
package com.brirevio.event;

import com.brirevio.ui.shared.adapter.card.MessageCardItem;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;

public final class FavoritesUpdateEvent extends BaseEvent {

    private final StationCarouselItem favoriteStationItem;

    private final MessageCardItem favoritesSectionTitle;

    /**
     * The newFavoritesSectionTitle argument is stored as favoritesSectionTitle.
     */
    public FavoritesUpdateEvent(StationCarouselItem favoriteStationItem, MessageCardItem newFavoritesSectionTitle) {
        this.favoriteStationItem = favoriteStationItem;
        this.favoritesSectionTitle = newFavoritesSectionTitle;
    }

    public final StationCarouselItem getFavoriteStationItem() {
        return this.favoriteStationItem;
    }

    public final MessageCardItem getFavoritesSectionTitle() {
        return this.favoritesSectionTitle;
    }
}
