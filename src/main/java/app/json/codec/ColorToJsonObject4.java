/*
 * Delegates a Color2 to JsonEncoders.color and returns the resulting JSONObject. It is packaged as
 * a single shared, stateless Function1.
 */
package app.json.codec;

import app.layout.block.Color2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ColorToJsonObject4 extends Lambda<JSONObject> implements Function1<Color2, JSONObject> {
   public static final ColorToJsonObject4 INSTANCE = new ColorToJsonObject4();

   ColorToJsonObject4() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Color2 it) {
      return JsonEncoders.color(it);
   }
}
