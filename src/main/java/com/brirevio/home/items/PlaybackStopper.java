/*
 * Deferred action that stops playback: when invoked, it asks the builder's playback controller to
 * stop and does nothing if there is no controller. invoke runs execute and returns Unit so the
 * action fits Function0.
 */
package com.brirevio.home.items;

import com.brirevio.browse.PageModuleView;
import com.brirevio.clip.PageModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

final class PlaybackStopper extends Lambda implements Function0 {
   final int $parentIndex;
   final PageSectionBuilder this$0;
   final ArrayList $items;
   final ArrayList $stations;
   final PageModule $module;
   final Integer $sectionId;
   final int $index;
   final List $titles;

   PlaybackStopper(int parentIndex, PageSectionBuilder builder, ArrayList items, ArrayList stations, PageModule module, Integer sectionId, int index, List titles) {
      super(0);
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
      // Read when the action runs, so an action built before the controller exists still works
      // once the controller is set.
      PageModuleView view = PageSectionBuilder.getPlaybackController(this.this$0);
      if (view != null) {
         view.stopPlayback();
      }

   }
}
