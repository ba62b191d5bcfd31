/*
 * Maps a JSON login response through Gson. Each property's @SerializedName gives its JSON key, so
 * "YOB" fills yearOfBirth, "PlayItID" fills playItId and "favStations" fills favStations.
 */
package com.brirevio.api.registration.models

import com.google.gson.annotations.SerializedName

/**
 * Gson assigns fields by reflection, so a key missing from the JSON can leave even a non-null
 * property such as email or sessionId null at runtime.
 */
internal data class FacebookLoginResponse(
        @SerializedName(value = "UserID")
        var userId: Int,

        @SerializedName(value = "Email")
        var email: String,

        @SerializedName(value = "ZipCode")
        var zipCode: String?,

        @SerializedName(value = "PlayItID")
        var playItId: String?,

        @SerializedName(value = "YOB")
        var yearOfBirth: Int?,

        @SerializedName(value = "Age")
        var age: Int?,

        @SerializedName(value = "Gender")
        var gender: String?,

        @SerializedName(value = "idStatus")
        var idStatus: Int?,

        @SerializedName(value = "StatusDesc")
        var statusDesc: String?,

        @SerializedName(value = "ApplicationID")
        var applicationId: Int,

        @SerializedName(value = "ApplicationName")
        var applicationName: String,

        @SerializedName(value = "favStations")
        var favStations: List<Int>,

        @SerializedName(value = "SessionId")
        var sessionId: String
)
