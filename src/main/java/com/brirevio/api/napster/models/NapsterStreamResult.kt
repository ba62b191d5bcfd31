/*
 * Bundles a nullable list of streams with their nullable count metadata.
 */
package com.brirevio.api.napster.models

data class NapsterStreamResult(
        val streams: List<NapsterStream>?,
        val meta: NapsterStreamMeta?
)
