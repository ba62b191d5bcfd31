/*
 * Shared identity Function1 for strings. It returns whatever it is given without change, null
 * included.
 */
package app.json.codec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringPassThrough5 extends Lambda<String> implements Function1<String, String> {
   public static final StringPassThrough5 INSTANCE = new StringPassThrough5();

   StringPassThrough5() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it;
   }
}
