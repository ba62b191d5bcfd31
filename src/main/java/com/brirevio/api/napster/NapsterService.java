/*
 * Declares Retrofit requests for a streaming account: posting playback events, obtaining an OAuth
 * token from a username and password, reading the account, fetching shuffled playlist tracks,
 * resolving a track's stream and fetching album images. Every method takes the full Authorization
 * header value from the caller, and all but the album-image request return a Call.
 */
package com.brirevio.api.napster;

import com.brirevio.api.napster.models.NapsterImageResponse;
import com.brirevio.api.napster.models.NapsterOAuthToken;
import com.brirevio.api.napster.models.NapsterPlaybackEvent;
import com.brirevio.api.napster.models.NapsterPlaylist;
import com.brirevio.api.napster.models.NapsterStreamResult;
import com.brirevio.api.napster.models.NapsterUser;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NapsterService {

    /**
     * The JSON content type is declared explicitly for the event body. Call<Void> means any
     * response body is ignored, so callers learn only the status.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @POST("v2.2/events")
    Call<Void> postNapsterEvent(@Header("Authorization") String authHeader, @Body NapsterPlaybackEvent message);

    @GET("oauth/user")
    Call<NapsterOAuthToken> authenticate(@Header("Authorization") String authHeader, @Query("username") String username, @Query("password") String password);

    @GET("v2.2/me/account")
    Call<NapsterUser> fetchNapsterUser(@Header("Authorization") String authHeader);

    @GET("v2.2/me/playlists/{playlistId}/freeplay/shuffle/tracks")
    Call<NapsterPlaylist> fetchPlaylist(@Header("Authorization") String authHeader, @Path("playlistId") String playlistId);

    @GET("v2.2/streams")
    Call<NapsterStreamResult> fetchStreamForTrack(@Header("Authorization") String authHeader, @Query("track") String trackID, @Query("format") String format, @Query("bitrate") String bitrate);

    @GET("v2.2/albums/{albumId}/images")
    Single<NapsterImageResponse> fetchAlbumArtUrl(@Header("Authorization") String authHeader, @Path("albumId") String albumID);
}
