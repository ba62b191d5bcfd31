/*
 * Carries the returned and total counts for a stream listing, both nullable.
 */
package com.brirevio.api.napster.models

data class NapsterStreamMeta(
        val returnedCount: Int?,
        val totalCount: Int?
)
