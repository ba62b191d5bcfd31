/*
 * Carries one tracking event's values: station, device, optional listener details, autoplay,
 * playback speed and coordinates, where autoplay defaults to false and position to 0.0.
 */
package com.brirevio.api.triton

data class TritonTrackerEventModel(
        val sid: String,
        val vid: String?,
        val dev: String,
        val yob: String?,
        val gender: String?,
        val zipcode: String?,
        val dist: String?,
        val ps: String?,
        val ss: String?,
        val autoPlay: Boolean = false,
        val playbackSpeed: Float,
        val lat: Double = 0.0,
        val lon: Double = 0.0
)
