/*
 * Turns an Insets into a JSONObject through JsonEncoders.insets. It is exposed as one shared,
 * stateless Function1 instance.
 */
package app.json.codec;

import app.layout.block.Insets;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class InsetsToJsonObject extends Lambda<JSONObject> implements Function1<Insets, JSONObject> {
   public static final InsetsToJsonObject INSTANCE = new InsetsToJsonObject();

   InsetsToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Insets it) {
      return JsonEncoders.insets(it);
   }
}
