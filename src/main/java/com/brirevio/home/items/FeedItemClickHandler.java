/*
 * Adapts a two-argument station callback and a one-argument URL handler into a four-argument click
 * handler. Only the station and the URL affect the outcome. invoke casts each argument to its
 * expected type and returns Unit.
 */
package com.brirevio.home.items;

import com.brirevio.StationDetailsQuery;
import com.brirevio.api.response.StationsPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class FeedItemClickHandler extends Lambda implements Function4 {
   final Function2 $callback;
   final Function1 $fallback;

   FeedItemClickHandler(Function2 callback, Function1 fallback) {
      super(4);
      this.$callback = callback;
      this.$fallback = fallback;
   }

   // Falls back to the URL handler when there is no station or the station callback returns null
   public final void handleFeedItem(StationDetailsQuery.StationModuleNode module, StationsPayload.Station station, String feedItemUrl, String ignored) {
      // Order matters: a null station short-circuits, so the callback never receives null. A
      // non-null callback result ends handling, and the fallback runs at most once per click.
      if (station == null || this.$callback.invoke(feedItemUrl, station) == null) {
         this.$fallback.invoke(feedItemUrl);
      }

   }

   @Override
   public Object invoke(Object module, Object station, Object feedItemUrl, Object ignored) {
      // An argument of the wrong type throws ClassCastException, while null passes every cast.
      this.handleFeedItem((StationDetailsQuery.StationModuleNode)module, (StationsPayload.Station)station, (String)feedItemUrl, (String)ignored);
      return Unit.INSTANCE;
   }
}
