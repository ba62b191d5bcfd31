/*
 * Copies a list of strings into a new JSONArray with the same order. It is packaged as one shared,
 * stateless Function1.
 */
package app.json.codec;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

final class StringListToJsonArray2 extends Lambda implements Function1 {
   public static final StringListToJsonArray2 INSTANCE = new StringListToJsonArray2();

   StringListToJsonArray2() {
      super(1);
   }

   public final JSONArray invoke(List<String> it) {
      return new JSONArray(it);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((List) value);
   }
}
