/*
 * Carries a user id with an optional gender, zip code and birth year.
 */
package com.brirevio.api.registration.models

class UpdateUserMetaData(

    val userId: Int,
    val gender: String?,
    val ZipCode: String?,
    val YOB: Int?
)
