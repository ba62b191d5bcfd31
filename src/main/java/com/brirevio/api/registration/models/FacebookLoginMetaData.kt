/*
 * Mutable holder for the inputs of a Facebook login: access token, email, client details,
 * registration URL and application id.
 */
package com.brirevio.api.registration.models

internal class FacebookLoginMetaData(
    var facebookAccessToken: String,
    var email: String,
    var IPAddress: String,
    var userAgent: String,
    var deviceToken: String,
    var registrationURL: String,
    var applicationId: String
) {

}
