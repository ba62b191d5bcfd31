/*
 * Deferred action tied to a card: when invoked, it asks the builder's playback controller to show
 * the player state for the captured category node. invoke delegates to execute and returns Unit so
 * the action fits Function0.
 */
package com.brirevio.home.items;

import com.appboy.models.cards.Card;

import com.brirevio.browse.PageModuleView;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PageModule.CategoryList;
import com.brirevio.clip.PageModule.CategoryNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaybackCardUpdater extends Lambda implements Function0 {
   final CategoryNode $node;
   final PageSectionBuilder this$0;
   final Card $this_with;
   final CategoryList $categories;
   final Integer $sectionId;
   final PageModule $module;
   final int $index;

   PlaybackCardUpdater(CategoryNode node, PageSectionBuilder builder, Card card, Integer sectionId, PageModule module, int index, CategoryList categories) {
      super(0);
      this.$node = node;
      this.this$0 = builder;
      this.$this_with = card;
      this.$sectionId = sectionId;
      this.$module = module;
      this.$index = index;
      this.$categories = categories;
   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }

   public final void execute() {
      // The lookup happens on every run, so an action created before the controller is set still
      // works once it is present, and does nothing while it is null.
      PageModuleView view = PageSectionBuilder.getPlaybackController(this.this$0);
      if (view != null) {
         view.showPlayerState(this.$node);
      }

   }
}
