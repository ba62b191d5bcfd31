/*
 * Keeps a user's account details in mutable, nullable fields. They can be filled by hand or copied
 * from a UserInfo through the secondary constructor, and the object is Serializable.
 */
package com.brirevio.api.lodge.models

import com.brirevio.util.DeviceUtils
import java.io.Serializable

data class LodgeAccountData (
    var userId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var gender: String? = null,
    var zipcode: String? = null,
    var age: String? = null,
    var yearOfBirth: String? = null,
    var sessionId: String? = null,
    var trackingId: String? = null,
    var favorites: Array<String>? = arrayOf()
) : Serializable {
    /**
     * Copies the UserInfo fields across in parameter order. Age is computed from birthYear by
     * DeviceUtils.getUserAge and stored as text, and sessionId is left null.
     */
    constructor(userInfo: UserInfo): this(
        userInfo.id,
        userInfo.firstName,
        userInfo.lastName,
        userInfo.email,
        userInfo.gender,
        userInfo.zipCode,
        DeviceUtils.getUserAge(userInfo.birthYear).toString(),
        userInfo.birthYear,
        null,
        userInfo.trackingId,
        userInfo.favoriteStations
    )
}
