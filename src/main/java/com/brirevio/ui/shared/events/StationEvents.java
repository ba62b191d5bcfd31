/*
 * Holds the station screen's five event objects, fixed at construction and read through getters.
 */
package com.brirevio.ui.shared.events;

import androidx.lifecycle.x;

import com.brirevio.event.FavoritesUpdateEvent;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.model.AuthenticationRequestEvent;

public final class StationEvents {
    private x<FavoritesUpdateEvent> addStationToFavoritesEvent;
    private x<StationSourceEvent> navigateStationDetailsEvent;
    private x<AuthenticationRequestEvent> navigateToAuthenticationActivity;
    private SingleLiveEvent<Void> stopPlaybackEvent;
    /**
     * Carries a StationFavoriteArgs, so an observer gets the station and its favorite context as
     * one value.
     */
    private x<StationFavoriteArgs> snackbarArgs;

    /**
     * The parameter order differs from the field order: details navigation, authentication, stop
     * playback, add to favorites, then snackbar args. Swapping two arguments of the same type
     * compiles silently. Values are stored as given, null included.
     */
    public StationEvents(x<StationSourceEvent> navigateStationDetailsEvent,
                         x<AuthenticationRequestEvent> navigateToAuthenticationActivity,
                         SingleLiveEvent<Void> stopPlaybackEvent,
                         x<FavoritesUpdateEvent> addStationToFavoritesEvent,
                         x<StationFavoriteArgs> snackbarArgs) {
        this.navigateStationDetailsEvent = navigateStationDetailsEvent;
        this.navigateToAuthenticationActivity = navigateToAuthenticationActivity;
        this.stopPlaybackEvent = stopPlaybackEvent;
        this.addStationToFavoritesEvent = addStationToFavoritesEvent;
        this.snackbarArgs = snackbarArgs;
    }

    public final x<FavoritesUpdateEvent> getAddStationToFavoritesEvent() {
        return addStationToFavoritesEvent;
    }

    public final x<StationSourceEvent> getNavigateStationDetailsEvent() {
        return navigateStationDetailsEvent;
    }

    public final x<AuthenticationRequestEvent> getNavigateToAuthenticationActivity() {
        return navigateToAuthenticationActivity;
    }

    public final x<StationFavoriteArgs> getSnackbarArgs() {
        return snackbarArgs;
    }
}
