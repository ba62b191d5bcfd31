/*
 * Holds the tokens, expiry and account details of a sign-in reply; every field is nullable.
 */
package com.brirevio.api.napster.models

data class NapsterSignInResponse (
        val access_token: String?,
        val refresh_token: String?,
        val expires_in: Int?,
        val token_type: String?,
        val username: String?,
        val first_name: String?,
        val last_name: String?,
        val guid: String?,
        val catalog: String?

)
