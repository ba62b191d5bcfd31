/*
 * Value object for a track format: its type, bitrate and name, each nullable.
 */
package com.brirevio.api.napster.models

data class NapsterTrackFormat(
    val type: String?,
    val bitrate: Int?,
    val name: String?
)
