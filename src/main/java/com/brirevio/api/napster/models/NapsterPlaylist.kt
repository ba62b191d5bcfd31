/*
 * Pairs a track list with count metadata, either possibly null.
 */
package com.brirevio.api.napster.models

data class NapsterPlaylist(
        val tracks: List<NapsterTrack>?,
        val meta: NapsterMeta?
)
