/*
 * Maps a token response from snake_case JSON. Only idToken may be null, and expiresIn is read as a
 * Long.
 */
package com.brirevio.api.lodge.models

import com.google.gson.annotations.SerializedName

data class UserCredentials (
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiresIn: Long,
    @SerializedName("id_token") val idToken: String?,
    @SerializedName("user_id") val userId: String,
    @SerializedName("refresh_token") val refreshToken: String
) {}
