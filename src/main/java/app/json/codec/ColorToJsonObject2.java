/*
 * Turns a Color2 into a JSONObject by calling JsonEncoders.color. It is offered through a single
 * shared, stateless Function1 instance.
 */
package app.json.codec;

import app.layout.block.Color2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ColorToJsonObject2 extends Lambda<JSONObject> implements Function1<Color2, JSONObject> {
   public static final ColorToJsonObject2 INSTANCE = new ColorToJsonObject2();

   ColorToJsonObject2() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Color2 it) {
      return JsonEncoders.color(it);
   }
}
