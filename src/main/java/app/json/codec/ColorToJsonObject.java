/*
 * Encodes a Color2 to a JSONObject by handing it to JsonEncoders.color. It is wrapped as a shared,
 * stateless one-argument function.
 */
package app.json.codec;

import app.layout.block.Color2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ColorToJsonObject extends Lambda<JSONObject> implements Function1<Color2, JSONObject> {
   public static final ColorToJsonObject INSTANCE = new ColorToJsonObject();

   ColorToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Color2 it) {
      return JsonEncoders.color(it);
   }
}
