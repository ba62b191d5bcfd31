/*
 * Turns a list of strings into a JSONArray, with the same element order. It is packaged as a
 * stateless one-argument function that shares a single instance.
 */
package app.json.codec;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

final class StringListToJsonArray extends Lambda implements Function1 {
   public static final StringListToJsonArray INSTANCE = new StringListToJsonArray();

   StringListToJsonArray() {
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
