/*
 * Carries a returned count and a total count, both nullable.
 */
package com.brirevio.api.napster.models

data class NapsterMeta(
        val returnedCount: Int?,
        val totalCount: Int?
)
