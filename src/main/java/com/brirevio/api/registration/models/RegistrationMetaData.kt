/*
 * Plain bundle of the user's registration inputs plus the application id and registration URL.
 */
package com.brirevio.api.registration.models

data class RegistrationMetaData(

    val email: String,
    val password: String,
    val confirmPassword: String,
    val dateOfBirth: String,
    val gender: String,
    val zipCode: String,
    val applicationId: String,
    val registrationUrl: String

)
