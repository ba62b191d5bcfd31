/*
 * Converts a Position into a JSONObject by calling JsonEncoders.position. The call is wrapped as a
 * one-argument function with one shared, stateless instance.
 */
package app.json.codec;

import app.layout.block.Position;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class PositionToJsonObject extends Lambda<JSONObject> implements Function1<Position, JSONObject> {
   public static final PositionToJsonObject INSTANCE = new PositionToJsonObject();

   PositionToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Position it) {
      return JsonEncoders.position(it);
   }
}
