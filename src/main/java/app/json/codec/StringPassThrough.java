/*
 * Identity function on strings, held as one shared Function1 instance. It returns its argument
 * unchanged, null included.
 */
package app.json.codec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringPassThrough extends Lambda<String> implements Function1<String, String> {
   public static final StringPassThrough INSTANCE = new StringPassThrough();

   StringPassThrough() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it;
   }
}
