/*
 * Stateless identity Function1 over strings. Its one shared instance returns the argument
 * unchanged, null included.
 */
package app.json.codec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StringPassThrough3 extends Lambda<String> implements Function1<String, String> {
   public static final StringPassThrough3 INSTANCE = new StringPassThrough3();

   StringPassThrough3() {
      super(1);
   }

   @Override
   public final String invoke(String it) {
      return it;
   }
}
