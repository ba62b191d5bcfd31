/*
 * Encodes a Background into a JSONObject by delegating to JsonEncoders.background. It is offered
 * as a one-argument function whose single shared instance holds no state.
 */
package app.json.codec;

import app.layout.block.Background;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class BackgroundToJsonObject4 extends Lambda<JSONObject> implements Function1<Background, JSONObject> {
   public static final BackgroundToJsonObject4 INSTANCE = new BackgroundToJsonObject4();

   BackgroundToJsonObject4() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Background it) {
      return JsonEncoders.background(it);
   }
}
