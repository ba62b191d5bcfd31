/*
 * Holds one nullable name per contributor role, such as composer or remixer.
 */
package com.brirevio.api.napster.models

data class NapsterContributor(
    val composer: String?,
    val producer: String?,
    val primaryArtist: String?,
    val engineer: String?,
    val featuredPerformer: String?,
    val remixer: String?
)
