/*
 * Turns a Color2 into a JSONObject through JsonEncoders.color. It is offered as one shared,
 * stateless one-argument function.
 */
package app.json.codec;

import app.layout.block.Color2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ColorToJsonObject5 extends Lambda<JSONObject> implements Function1<Color2, JSONObject> {
   public static final ColorToJsonObject5 INSTANCE = new ColorToJsonObject5();

   ColorToJsonObject5() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Color2 it) {
      return JsonEncoders.color(it);
   }
}
