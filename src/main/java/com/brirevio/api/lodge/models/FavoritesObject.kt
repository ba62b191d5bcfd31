/*
 * Carries favorite station ids as integers under the favorite_stations key.
 */
package com.brirevio.api.lodge.models

import com.google.gson.annotations.SerializedName

data class FavoritesObject (
    @SerializedName("favorite_stations") val favoriteStations: List<Int>
)
