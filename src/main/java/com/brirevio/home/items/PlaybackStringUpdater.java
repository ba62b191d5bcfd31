/*
 * Deferred action that, when invoked, has the builder's playback controller show the player state
 * for the captured category node. The captured values are set once in the constructor, and invoke
 * runs execute and returns Unit.
 */
package com.brirevio.home.items;

import com.appboy.models.cards.Card;

import com.brirevio.browse.PageModuleView;
import com.brirevio.clip.PageModule.CategoryList;
import com.brirevio.clip.PageModule.CategoryNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlaybackStringUpdater extends Lambda implements Function0 {
   final CategoryNode $node;
   final PageSectionBuilder this$0;
   final Card $this_with;
   final CategoryList $categories;
   final Integer $sectionId;
   final String $text;
   final int $index;

   PlaybackStringUpdater(CategoryNode node, PageSectionBuilder builder, Card card, Integer sectionId, String text, int index, CategoryList categories) {
      super(0);
      this.$node = node;
      this.this$0 = builder;
      this.$this_with = card;
      this.$sectionId = sectionId;
      this.$text = text;
      this.$index = index;
      this.$categories = categories;
   }

   @Override
   public Object invoke() {
      this.execute();
      return Unit.INSTANCE;
   }

   public final void execute() {
      // Read at call time; a null controller turns the call into a no-op rather than an error.
      PageModuleView view = PageSectionBuilder.getPlaybackController(this.this$0);
      if (view != null) {
         view.showPlayerState(this.$node);
      }

   }
}
