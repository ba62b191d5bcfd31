/*
 * Encodes a Background through JsonEncoders.background and returns the resulting JSONObject. The
 * call is packaged as a stateless one-argument function reached through its single INSTANCE field.
 */
package app.json.codec;

import app.layout.block.Background;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class BackgroundToJsonObject2 extends Lambda<JSONObject> implements Function1<Background, JSONObject> {
   public static final BackgroundToJsonObject2 INSTANCE = new BackgroundToJsonObject2();

   BackgroundToJsonObject2() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Background it) {
      return JsonEncoders.background(it);
   }
}
