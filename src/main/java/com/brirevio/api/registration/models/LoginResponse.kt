/*
 * Holds the login reply that Gson reads from JSON, mapping each server key onto a Kotlin property.
 */
package com.brirevio.api.registration.models

import com.google.gson.annotations.SerializedName

/**
 * favourites collects station ids as integers from the favStations array.
 */
data class LoginResponse(

    @field:SerializedName("SessionId")
    var sessionId: String,

    @field:SerializedName("UserID")
    var userId: String,

    @field:SerializedName("ZipCode")
    var zipCode: String,

    @field:SerializedName("YOB")
    var yearOfBirth: Int,

    @field:SerializedName("Age")
    var age: Int,

    @field:SerializedName("Gender")
    var gender: String,

    @field:SerializedName("favStations")
    var favourites : ArrayList<Int>

)
