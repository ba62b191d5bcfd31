/*
 * Deferred action that requests playback. When invoked, it converts the captured station, turns
 * the module id into a string, copies the captured id list into integers, and posts a
 * PlaybackRequestEvent with the captured id and start on the builder's event bus. invoke returns
 * Unit after execute.
 */
package com.brirevio.home.items;

import com.brirevio.api.response.StationsPayload;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.Station;
import com.brirevio.event.EventBus;
import com.brirevio.event.PlaybackRequestEvent;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class PlaybackRequester extends Lambda implements Function0 {
   final Station $it;
   final String $id;
   final int $start;
   final PageSectionBuilder this$0;
   final ArrayList $ids;
   final ArrayList $stations;
   final PageModule $module;
   final Integer $sectionId;
   final int $index;
   final List $titles;

   PlaybackRequester(Station station, String id, int start, PageSectionBuilder builder, ArrayList ids, ArrayList stations, PageModule module, Integer sectionId, int index, List titles) {
      super(0);
      this.$it = station;
      this.$id = id;
      this.$start = start;
      this.this$0 = builder;
      this.$ids = ids;
      this.$stations = stations;
      this.$module = module;
      this.$sectionId = sectionId;
      this.$index = index;
      this.$titles = titles;
   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }

   public final void execute() {
      // Unlike the controller lookups in the sibling actions, nothing checks this for null, so the
      // builder's event bus must be set before the action runs.
      EventBus eventBus = PageSectionBuilder.getEventBus(this.this$0);
      StationsPayload.Station station = ExtensionsKt.toRest(this.$it);
      String moduleId = String.valueOf(this.$module.getId());
      ArrayList<Integer> ids = new ArrayList<>();
      // Each element must be a Number or the cast fails; values truncate, so 3.7 becomes 3.
      // Building a new list keeps the event from sharing the captured one.
      for (Number number : (Iterable<Number>) this.$ids) {
         ids.add(number.intValue());
      }
      eventBus.post(new PlaybackRequestEvent(station, this.$id, moduleId, this.$start, ids, false));
   }
}
