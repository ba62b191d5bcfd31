/*
 * Assembles user settings in steps: each Builder setter stores a value and returns the same
 * builder so calls chain, then build() hands the builder to the private constructor, which reads
 * every value once into properties whose JSON keys Gson takes from the annotations.
 */
package com.brirevio.api.registration.models

import com.google.gson.annotations.SerializedName

class UserSettings private constructor(builder: Builder) {

    /**
     * Only favourites can be reassigned later; it starts as the builder's own list object, not a
     * copy, so changes to either list show in both.
     */
    @SerializedName(value = "Favourites")
    var favourites = builder.favourites
    @SerializedName(value = "UserID")
    val userId = builder.userId
    @SerializedName(value = "Email")
    val email = builder.email
    @SerializedName(value = "ZipCode")
    val zipCode = builder.zipCode
    @SerializedName(value = "Age")
    val age = builder.age
    @SerializedName(value = "YOB")
    val yearOfBirth = builder.yearOfBirth
    @SerializedName(value = "Gender")
    val gender = builder.gender
    @SerializedName(value = "TrackingID")
    val trackingId = builder.trackingId

    class Builder {

        /**
         * Unset values stay empty strings, so age and yearOfBirth serialize as strings, for
         * example "Age": "", not as numbers.
         */
        var userId: String = ""
        var email: String = ""
        var zipCode: String = ""
        var age: String = ""
        var gender: String = ""
        var trackingId: String = ""
        var yearOfBirth: String = ""
        var favourites : ArrayList<Int> = ArrayList()

        fun userId(`val`: String) = apply { this.userId = `val` }
        fun email(`val`: String) = apply { this.email = `val` }
        fun zipCode(`val`: String) = apply { this.zipCode = `val` }
        fun age(`val`: String) = apply { this.age = `val` }
        fun yearOfBirth(`val`: String) = apply { this.yearOfBirth = `val` }
        fun gender(`val`: String) = apply { this.gender = `val` }
        fun trackingId(`val`: String) = apply { this.trackingId = `val` }
        fun favourites(`val`: ArrayList<Int>) = apply { this.favourites = `val` }

        fun build() = UserSettings(this)
    }
}
