/*
 * Injects the event bus into a details fragment by writing its public field.
 */
package com.brirevio.ui.shared;

import com.brirevio.event.EventBus;

public final class FragmentRxBinder {
   public static void bindRxEventBus(GeneralDetailsFragment fragment, EventBus rxEventBus) {
      fragment.rxEventBus = rxEventBus;
   }
}
