/*
 * Deferred action that asks the builder's playback controller to show the player state for the
 * captured category node. All captured values are fixed when the action is created, and invoke
 * runs execute and then returns Unit, as Function0 requires.
 */
package com.brirevio.home.items;

import com.brirevio.browse.PageModuleView;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PageModule.CategoryNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class PlaybackSessionUpdater extends Lambda implements Function0 {
   final CategoryNode $node;
   final PageSectionBuilder this$0;
   final Integer $sectionId;
   final PageModule $module;
   final Integer $itemPosition;
   final ArrayList $items;

   PlaybackSessionUpdater(CategoryNode node, PageSectionBuilder builder, Integer sectionId, PageModule module, Integer itemPosition, ArrayList items) {
      super(0);
      this.$node = node;
      this.this$0 = builder;
      this.$sectionId = sectionId;
      this.$module = module;
      this.$itemPosition = itemPosition;
      this.$items = items;
   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }

   public final void execute() {
      // The controller is read when the action runs, not when it is captured; if it is null at
      // that moment, the action does nothing.
      PageModuleView view = PageSectionBuilder.getPlaybackController(this.this$0);
      if (view != null) {
         view.showPlayerState(this.$node);
      }

   }
}
