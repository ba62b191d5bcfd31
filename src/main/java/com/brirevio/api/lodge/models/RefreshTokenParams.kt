/*
 * Request body that pairs an application id with a refresh token, using snake_case keys.
 */
package com.brirevio.api.lodge.models

import com.google.gson.annotations.SerializedName

data class RefreshTokenParams (
    @SerializedName("application_id") val applicationId: String,
    @SerializedName("refresh_token") val refreshToken: String
) {}
