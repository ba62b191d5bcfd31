/*
 * Holds a registration or sign-in reply that Gson reads from JSON keys such as UserID and
 * StatusDesc.
 */
package com.brirevio.api.registration.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent key leaves null; userId is an Int here, unlike
 * LoginResponse.
 */
data class RegistrationSignInResponse(

    @field:SerializedName("UserID")
    var userId: Int?,

    @field:SerializedName("Email")
    var email: String?,

    @field:SerializedName("ZipCode")
    var zipCode: String?,

    @field:SerializedName("FirstName")
    var firstName: String?,

    @field:SerializedName("DOB")
    var dateOfBirth: String?,

    @field:SerializedName("Gender")
    var gender: String?,

    @field:SerializedName("StatusDesc")
    var status: String?,

    @field:SerializedName("TrackingID")
    var trackingId: String?

)
