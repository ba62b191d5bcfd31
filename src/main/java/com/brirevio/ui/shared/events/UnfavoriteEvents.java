/*
 * Holds three event objects for removing a favorite station, set once by the constructor and read
 * through getters. The carousel event carries an Integer, the removal event a CountEvent and the
 * snackbar event a StationFavoriteArgs.
 */
package com.brirevio.ui.shared.events;

import androidx.lifecycle.x;

import com.brirevio.event.CountEvent;

public final class UnfavoriteEvents {
    private x<Integer> removeFavoriteStationCarousel;
    private x<CountEvent> removeFavoriteStationEvent;
    private x<StationFavoriteArgs> stationUnfavoritedSnackbar;

    /**
     * Nothing is checked, so a null passed here comes back unchanged from its getter.
     */
    public UnfavoriteEvents(x<Integer> removeFavoriteStationCarousel,
                            x<CountEvent> removeFavoriteStationEvent,
                            x<StationFavoriteArgs> stationUnfavoritedSnackbar) {
        this.removeFavoriteStationCarousel = removeFavoriteStationCarousel;
        this.removeFavoriteStationEvent = removeFavoriteStationEvent;
        this.stationUnfavoritedSnackbar = stationUnfavoritedSnackbar;
    }

    public final x<Integer> getRemoveFavoriteStationCarousel() {
        return removeFavoriteStationCarousel;
    }

    public final x<CountEvent> getRemoveFavoriteStationEvent() {
        return removeFavoriteStationEvent;
    }

    public final x<StationFavoriteArgs> getStationUnfavoritedSnackbar() {
        return stationUnfavoritedSnackbar;
    }
}
