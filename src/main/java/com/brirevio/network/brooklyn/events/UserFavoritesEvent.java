package com.brirevio.network.brooklyn.events;

import java.util.ArrayList;

/**
 * Posted when the user's favorite station ids arrived.
 */
public class UserFavoritesEvent {
    private ArrayList<Integer> mFavorites;

    public UserFavoritesEvent(ArrayList<Integer> favorites) {
        mFavorites = favorites;
    }
}
