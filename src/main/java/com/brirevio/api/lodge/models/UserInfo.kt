package com.brirevio.api.lodge.models

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the account API returns it from GET /user and the favorite-station calls;
 * LodgeAccountData is built from it. Favorite station ids come as strings.
 */
data class UserInfo(
    @SerializedName("id") val id: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("gender") val gender: String?,
    @SerializedName("zip_code") val zipCode: String?,
    @SerializedName("birth_year") val birthYear: String?,
    @SerializedName("tracking_id") val trackingId: String?,
    @SerializedName("favorite_stations") val favoriteStations: Array<String>?
)
