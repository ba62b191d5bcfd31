/*
 * Deferred action that opens station details. When invoked, it converts the captured station with
 * toRest and passes it, with the captured id, inside a StationSourceEvent to the builder's
 * playback controller. invoke delegates to execute and returns Unit as Function0 requires.
 */
package com.brirevio.home.items;

import com.brirevio.browse.PageModuleView;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.Station;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.util.extensions.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class StationDetailsOpener extends Lambda implements Function0 {
   final Station $it;
   final String $id;
   final int $parentIndex;
   final PageSectionBuilder this$0;
   final ArrayList $items;
   final ArrayList $stations;
   final PageModule $module;
   final Integer $sectionId;
   final int $index;
   final List $titles;

   StationDetailsOpener(Station station, String id, int parentIndex, PageSectionBuilder builder, ArrayList items, ArrayList stations, PageModule module, Integer sectionId, int index, List titles) {
      super(0);
      this.$it = station;
      this.$id = id;
      this.$parentIndex = parentIndex;
      this.this$0 = builder;
      this.$items = items;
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
      // The controller is looked up on each run; when the builder has none, the station conversion
      // and the event are skipped entirely.
      PageModuleView view = PageSectionBuilder.getPlaybackController(this.this$0);
      if (view != null) {
         view.onStationDetailClicked(new StationSourceEvent(ExtensionsKt.toRest(this.$it), this.$id, null, 4, null));
      }

   }
}
