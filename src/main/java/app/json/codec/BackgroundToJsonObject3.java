/*
 * Hands a Background to JsonEncoders.background and returns the resulting JSONObject. The call is
 * exposed as a shared, stateless one-argument function reached through its INSTANCE field.
 */
package app.json.codec;

import app.layout.block.Background;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class BackgroundToJsonObject3 extends Lambda<JSONObject> implements Function1<Background, JSONObject> {
   public static final BackgroundToJsonObject3 INSTANCE = new BackgroundToJsonObject3();

   BackgroundToJsonObject3() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Background it) {
      return JsonEncoders.background(it);
   }
}
