/*
 * Holds serializable account details built through a nested builder. Callers set fields on
 * AccountData.Builder with chainable setters, and build() passes the builder to the private
 * constructor. The init block then copies each value into read-only properties. Fields never set
 * stay null, except favourites, which defaults to an empty list.
 */
package com.brirevio.api.registration.models

import java.io.Serializable
import java.util.ArrayList

class AccountData private constructor(builder: Builder) : Serializable {
    val userId : String?
    val email : String?
    val gender : String?
    val zipcode : String?
    val age : String?
    val yearOfBirth : String?
    val sessionId : String?
    val trackingId : String?
    val favourites : ArrayList<Int>
    /**
     * Each builder value is read once here, so changing the builder after build() does not
     * reassign this record's properties.
     */
    init {
        userId = builder.userId
        email = builder.email
        gender = builder.gender
        zipcode = builder.zipcode
        age = builder.age
        yearOfBirth = builder.yearOfBirth
        sessionId = builder.sessionId
        trackingId = builder.trackingId
        // Only the list reference is copied, so mutating that same list later also changes this
        // record's favourites.
        favourites = builder.favourites
    }

    /**
     * Each setter takes a non-null value, but assigning the public vars directly can still reset a
     * field to null.
     */
    class Builder {
        var userId : String? = null
        var email :String? = null
        var gender : String? = null
        var zipcode : String? = null
        var age : String? = null
        var yearOfBirth : String? = null
        var sessionId : String? = null
        var trackingId : String? = null
        /**
         * Defaulted to a fresh empty list so a built record never has a null favourites list.
         */
        var favourites : ArrayList<Int> = arrayListOf()



        fun userId(userId: String) = apply { this.userId = userId }

        fun email(email: String) = apply { this.email = email }

        fun gender(gender: String) = apply { this.gender = gender }

        fun zipcode(zipcode: String) = apply { this.zipcode = zipcode }

        fun age(age: String) = apply { this.age = age }

        fun yearOfBirth(yearOfBirth: String) = apply { this.yearOfBirth = yearOfBirth }

        fun sessionId(sessionId: String) = apply { this.sessionId = sessionId }

        fun trackingId(trackingId: String) = apply { this.trackingId = trackingId}

        /**
         * Stores the caller's list itself rather than a copy.
         */
        fun favourites(favourites: ArrayList<Int>) = apply { this.favourites = favourites}

        fun build() = AccountData(this)
    }
}
