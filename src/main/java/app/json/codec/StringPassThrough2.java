/*
 * String identity mapping held as one shared Function1. It gives back exactly the argument it
 * receives, null included.
 */
package app.json.codec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringPassThrough2 extends Lambda<String> implements Function1<String, String> {
   public static final StringPassThrough2 INSTANCE = new StringPassThrough2();

   StringPassThrough2() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it;
   }
}
