/*
 * Holds three event objects for removing a favorite station, set once by the constructor and read
 * through getters. The carousel event carries an Integer, the removal event a CountEvent and the
 * snackbar event a StationFavoriteArgs.
 */
package com.brirevio.ui.shared.events;

import androidx.lifecycle.MutableLiveData;

import com.brirevio.event.CountEvent;

public final class UnfavoriteEvents {
    private MutableLiveData<Integer> removeFavoriteStationCarousel;
    private MutableLiveData<CountEvent> removeFavoriteStationEvent;
    private MutableLiveData<StationFavoriteArgs> stationUnfavoritedSnackbar;

    /**
     * Nothing is checked, so a null passed here comes back unchanged from its getter.
     */
    public UnfavoriteEvents(MutableLiveData<Integer> removeFavoriteStationCarousel,
                            MutableLiveData<CountEvent> removeFavoriteStationEvent,
                            MutableLiveData<StationFavoriteArgs> stationUnfavoritedSnackbar) {
        this.removeFavoriteStationCarousel = removeFavoriteStationCarousel;
        this.removeFavoriteStationEvent = removeFavoriteStationEvent;
        this.stationUnfavoritedSnackbar = stationUnfavoritedSnackbar;
    }

    public final MutableLiveData<Integer> getRemoveFavoriteStationCarousel() {
        return removeFavoriteStationCarousel;
    }

    public final MutableLiveData<CountEvent> getRemoveFavoriteStationEvent() {
        return removeFavoriteStationEvent;
    }

    public final MutableLiveData<StationFavoriteArgs> getStationUnfavoritedSnackbar() {
        return stationUnfavoritedSnackbar;
    }
}
