/*
 * Deferred action tied to a card and a list of ids: when invoked, it asks the builder's playback
 * controller to show the player state for the captured category node. invoke delegates to execute
 * and returns Unit.
 */
package com.brirevio.home.items;

import com.appboy.models.cards.Card;

import com.brirevio.browse.PageModuleView;
import com.brirevio.clip.PageModule;
import com.brirevio.clip.PageModule.CategoryNode;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class PlaybackListUpdater extends Lambda implements kotlin.jvm.functions.Function0 {
   final CategoryNode $node;
   final PageSectionBuilder this$0;
   final Card $this_with;
   final Integer $sectionId;
   final String $text;
   final PageModule $module;
   final int $index;
   final List $ids;

   PlaybackListUpdater(CategoryNode node, PageSectionBuilder builder, Card card, Integer sectionId, String text, int index, PageModule module, List ids) {
      super(0);
      this.$node = node;
      this.this$0 = builder;
      this.$this_with = card;
      this.$sectionId = sectionId;
      this.$text = text;
      this.$index = index;
      this.$module = module;
      this.$ids = ids;
   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }

   public final void execute() {
      // Looked up at call time; with no controller present, the node is not shown and nothing else
      // happens.
      PageModuleView view = PageSectionBuilder.getPlaybackController(this.this$0);
      if (view != null) {
         view.showPlayerState(this.$node);
      }

   }
}
