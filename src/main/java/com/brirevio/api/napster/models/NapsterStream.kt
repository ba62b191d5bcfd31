/*
 * Pairs a stream's type and format with its URL, all nullable.
 */
package com.brirevio.api.napster.models

data class NapsterStream(
        val type: String?,
        val format: NapsterTrackFormat?,
        val url: String?
)
