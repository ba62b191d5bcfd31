/*
 * Encodes a Border to a JSONObject via JsonEncoders.border. The call is wrapped as a one-argument
 * function with one shared, stateless instance.
 */
package app.json.codec;

import app.layout.block.Border;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class BorderToJsonObject2 extends Lambda<JSONObject> implements Function1<Border, JSONObject> {
   public static final BorderToJsonObject2 INSTANCE = new BorderToJsonObject2();

   BorderToJsonObject2() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Border it) {
      return JsonEncoders.border(it);
   }
}
