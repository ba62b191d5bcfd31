/*
 * Holds one track's catalog, playback, artist and album fields, nullable throughout.
 */
package com.brirevio.api.napster.models

/**
 * Only contributors, imageUrl and dateLastPlayed have defaults, so callers must pass every other
 * argument; imageUrl, dateLastPlayed and stationId are var, the only fields that can change after
 * construction.
 */
data class NapsterTrack (
        val type: String?,
        val id: String?,
        val index: Int?,
        val disc: Int?,
        val href: String?,
        val playbackSeconds: Int?,
        val isExplicit: Boolean?,
        val isStreamable: Boolean?,
        val name: String?,
        val isrc: String?,
        val shortcut: String?,
        val blurbs: List<Any?>?,
        val artistId: String?,
        val artistName: String?,
        val albumName: String?,
        val formats: List<NapsterTrackFormat>?,
        val albumId: String?,
        val contributors: NapsterContributor? = null,
        val previewURL: String?,
        var imageUrl: String? = "",
        var dateLastPlayed: String? = "",
        var stationId: Int?
)
