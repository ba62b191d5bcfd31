package com.brirevio.api.service

import com.brirevio.api.response.ClipAndPlaylists
import com.brirevio.util.RestUtility
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The station platform's clips with the playlists that hold them (PodcastRepository.getStationClipById). */
interface PlaylistsService {

    companion object {
        fun create(): PlaylistsService = RestUtility.getHttpClient().create(PlaylistsService::class.java)
    }

    @GET("clips/{id}")
    suspend fun getClipById(@Path("id") id: Int): Response<ClipAndPlaylists>
}
