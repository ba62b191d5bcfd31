/*
 * Converts a Color2 into its JSONObject form through JsonEncoders.color. It is reached through one
 * shared, stateless Function1 instance.
 */
package app.json.codec;

import app.layout.block.Color2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ColorToJsonObject3 extends Lambda<JSONObject> implements Function1<Color2, JSONObject> {
   public static final ColorToJsonObject3 INSTANCE = new ColorToJsonObject3();

   ColorToJsonObject3() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Color2 it) {
      return JsonEncoders.color(it);
   }
}
