/*
 * Passes each value given to accept on to the wrapped Kotlin function and discards whatever that
 * function returns.
 */
package com.brirevio.fragment.views.detailsoverlay;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to the consumer interface.
final class ConsumerAdapter implements io.reactivex.functions.Consumer {
   private final Function1 function;

   ConsumerAdapter(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      this.function.invoke(value);
   }
}
