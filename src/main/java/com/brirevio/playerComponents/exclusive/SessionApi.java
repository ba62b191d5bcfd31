/*
 * Declares two session calls keyed by playId and stationId: skip and sendFeedback. Each annotation
 * carries a path template whose placeholders match the names on the parameters, and trackId is
 * tagged separately. sendFeedback takes stationId as an int, while skip takes it as a String.
 */
package com.brirevio.playerComponents.exclusive;

import com.brirevio.api.exclusive.response.SkipResponse;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SessionApi {
  @GET("session/{playId}/{stationId}/skip")
  Object skip(
    @Path("playId") String playId,
      @Path("stationId") String stationId,
      @Query("trackId") String trackId,
      Continuation<? super Response<SkipResponse>> continuation);

  @GET("session/{playId}/{stationId}/feedback/{preference}")
  Object sendFeedback(
    @Path("playId") String playId,
      @Path("stationId") int stationId,
      @Path("preference") String preference,
      @Query("trackId") String trackId,
      Continuation<? super Response<ResponseBody>> continuation);
}
