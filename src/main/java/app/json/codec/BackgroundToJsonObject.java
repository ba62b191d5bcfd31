/*
 * Adapts JsonEncoders.background to a one-argument function object. A Background can then be
 * encoded to a JSONObject by passing this shared, stateless INSTANCE.
 */
package app.json.codec;

import app.layout.block.Background;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class BackgroundToJsonObject extends Lambda<JSONObject> implements Function1<Background, JSONObject> {
   public static final BackgroundToJsonObject INSTANCE = new BackgroundToJsonObject();

   BackgroundToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Background it) {
      return JsonEncoders.background(it);
   }
}
