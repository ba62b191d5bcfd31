/*
 * String identity as a shared Function1. invoke hands back its argument untouched, null included.
 */
package app.json.codec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringPassThrough6 extends Lambda<String> implements Function1<String, String> {
   public static final StringPassThrough6 INSTANCE = new StringPassThrough6();

   StringPassThrough6() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it;
   }
}
