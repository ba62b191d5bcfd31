/*
 * Encodes an Appearance into a JSONObject by delegating to JsonEncoders.appearance. The call is
 * wrapped as a one-argument function with one shared, stateless instance.
 */
package app.json.codec;

import app.layout.block.Appearance;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class AppearanceToJsonObject extends Lambda<JSONObject> implements Function1<Appearance, JSONObject> {
   public static final AppearanceToJsonObject INSTANCE = new AppearanceToJsonObject();

   AppearanceToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Appearance it) {
      return JsonEncoders.appearance(it);
   }
}
