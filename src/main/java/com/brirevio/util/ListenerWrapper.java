/*
 * Adapts a Kotlin Function1 to SingleChoiceFragment's item-selected listener, so a lambda receives
 * the chosen position.
 */
package com.brirevio.util;

import com.brirevio.ui.settings.SingleChoiceFragment;

import kotlin.jvm.functions.Function1;

public final class ListenerWrapper implements SingleChoiceFragment.OnItemSelectedListener {
   final Function1 _fragmentListenerLambda;

   ListenerWrapper(Function1 listener) {
      this._fragmentListenerLambda = listener;
   }

   @Override
   public void onItemSelected(int position) {
      this._fragmentListenerLambda.invoke(position);
   }
}
