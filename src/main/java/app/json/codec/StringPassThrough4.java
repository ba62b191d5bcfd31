/*
 * Identity function on strings with a single shared instance. invoke returns its input as is, null
 * included.
 */
package app.json.codec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringPassThrough4 extends Lambda<String> implements Function1<String, String> {
   public static final StringPassThrough4 INSTANCE = new StringPassThrough4();

   StringPassThrough4() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it;
   }
}
