/*
 * Identity Function1 on strings with one shared instance. The argument comes back exactly as
 * given, null included.
 */
package app.json.codec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringPassThrough7 extends Lambda<String> implements Function1<String, String> {
   public static final StringPassThrough7 INSTANCE = new StringPassThrough7();

   StringPassThrough7() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it;
   }
}
