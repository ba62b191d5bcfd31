/*
 * Declares two session calls keyed by playId and stationId: skip and sendFeedback. Each annotation
 * carries a path template whose placeholders match the names on the parameters, and trackId is
 * tagged separately. sendFeedback takes stationId as an int, while skip takes it as a String.
 */
package com.brirevio.playerComponents.exclusive;

import com.brirevio.api.exclusive.response.SkipResponse;

import j.g0.d_2;

import k.e0;

import n.b0.f_2;
import n.b0.s;
import n.t;

public interface SessionApi {
  @f_2("session/{playId}/{stationId}/skip")
  Object skip(
    @s("playId") String playId,
      @s("stationId") String stationId,
      @n.b0.t("trackId") String trackId,
      d_2<? super t<SkipResponse>> continuation);

  @f_2("session/{playId}/{stationId}/feedback/{preference}")
  Object sendFeedback(
    @s("playId") String playId,
      @s("stationId") int stationId,
      @s("preference") String preference,
      @n.b0.t("trackId") String trackId,
      d_2<? super t<e0>> continuation);
}
