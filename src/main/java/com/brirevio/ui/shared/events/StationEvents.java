/*
 * Holds the station screen's five event objects, fixed at construction and read through getters.
 */
package com.brirevio.ui.shared.events;

import androidx.lifecycle.MutableLiveData;

import com.brirevio.event.FavoritesUpdateEvent;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.model.AuthenticationRequestEvent;

public final class StationEvents {
    private MutableLiveData<FavoritesUpdateEvent> addStationToFavoritesEvent;
    private MutableLiveData<StationSourceEvent> navigateStationDetailsEvent;
    private MutableLiveData<AuthenticationRequestEvent> navigateToAuthenticationActivity;
    private SingleLiveEvent<Void> stopPlaybackEvent;
    /**
     * Carries a StationFavoriteArgs, so an observer gets the station and its favorite context as
     * one value.
     */
    private MutableLiveData<StationFavoriteArgs> snackbarArgs;

    /**
     * The parameter order differs from the field order: details navigation, authentication, stop
     * playback, add to favorites, then snackbar args. Swapping two arguments of the same type
     * compiles silently. Values are stored as given, null included.
     */
    public StationEvents(MutableLiveData<StationSourceEvent> navigateStationDetailsEvent,
                         MutableLiveData<AuthenticationRequestEvent> navigateToAuthenticationActivity,
                         SingleLiveEvent<Void> stopPlaybackEvent,
                         MutableLiveData<FavoritesUpdateEvent> addStationToFavoritesEvent,
                         MutableLiveData<StationFavoriteArgs> snackbarArgs) {
        this.navigateStationDetailsEvent = navigateStationDetailsEvent;
        this.navigateToAuthenticationActivity = navigateToAuthenticationActivity;
        this.stopPlaybackEvent = stopPlaybackEvent;
        this.addStationToFavoritesEvent = addStationToFavoritesEvent;
        this.snackbarArgs = snackbarArgs;
    }

    public final MutableLiveData<FavoritesUpdateEvent> getAddStationToFavoritesEvent() {
        return addStationToFavoritesEvent;
    }

    public final MutableLiveData<StationSourceEvent> getNavigateStationDetailsEvent() {
        return navigateStationDetailsEvent;
    }

    public final MutableLiveData<AuthenticationRequestEvent> getNavigateToAuthenticationActivity() {
        return navigateToAuthenticationActivity;
    }

    public final MutableLiveData<StationFavoriteArgs> getSnackbarArgs() {
        return snackbarArgs;
    }
}
