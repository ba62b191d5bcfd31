/*
 * Turns a two-argument station callback and a one-argument URL handler into a four-argument click
 * handler. Only the station and the URL decide the route. invoke casts its untyped arguments and
 * returns Unit after handling.
 */
package com.brirevio.home.items;

import com.brirevio.StationDetailsQuery;
import com.brirevio.api.response.StationsPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class FeedItemClickFallbackHandler extends Lambda implements Function4 {
   final Function2 $callback;
   final Function1 $fallback;

   FeedItemClickFallbackHandler(Function2 callback, Function1 fallback) {
      super(4);
      this.$callback = callback;
      this.$fallback = fallback;
   }

   // Falls back to the URL handler when there is no station or the station callback returns null
   public final void handleFeedItem(StationDetailsQuery.StationModuleNode module, StationsPayload.Station station, String feedItemUrl, String ignored) {
      // Because of short-circuiting, the callback is never called with a null station. Its return
      // value is checked only for null, so any non-null result means the click was handled.
      if (station == null || this.$callback.invoke(feedItemUrl, station) == null) {
         this.$fallback.invoke(feedItemUrl);
      }

   }

   @Override
   public Object invoke(Object module, Object station, Object feedItemUrl, Object ignored) {
      // A wrongly typed argument throws ClassCastException; null values pass each cast unchanged.
      this.handleFeedItem((StationDetailsQuery.StationModuleNode)module, (StationsPayload.Station)station, (String)feedItemUrl, (String)ignored);
      return Unit.INSTANCE;
   }
}
