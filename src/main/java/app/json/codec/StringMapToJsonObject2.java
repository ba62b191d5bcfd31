/*
 * Wraps a string-to-string map in a new JSONObject, keeping its keys and values. It is available
 * as a stateless one-argument function through INSTANCE.
 */
package app.json.codec;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class StringMapToJsonObject2 extends Lambda implements Function1 {
   public static final StringMapToJsonObject2 INSTANCE = new StringMapToJsonObject2();

   StringMapToJsonObject2() {
      super(1);
   }

   public final JSONObject invoke(Map<String, String> it) {
      return new JSONObject(it);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((Map) value);
   }
}
