/*
 * Holds token and account fields with snake_case names; all are nullable, including access_token
 * and expires_in.
 */
package com.brirevio.api.napster.models

data class NapsterOAuthToken(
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
