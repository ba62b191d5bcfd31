/*
 * Builds a JSONObject from a string-to-string map, with one key for each map entry. It is offered
 * as a single shared, stateless Function1.
 */
package app.json.codec;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class StringMapToJsonObject extends Lambda implements Function1 {
   public static final StringMapToJsonObject INSTANCE = new StringMapToJsonObject();

   StringMapToJsonObject() {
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
