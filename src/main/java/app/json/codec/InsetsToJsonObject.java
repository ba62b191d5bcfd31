/*
 * Turns an Insets2 into a JSONObject through JsonEncoders.insets. It is exposed as one shared,
 * stateless Function1 instance.
 */
package app.json.codec;

import app.layout.block.Insets2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class InsetsToJsonObject extends Lambda<JSONObject> implements Function1<Insets2, JSONObject> {
   public static final InsetsToJsonObject INSTANCE = new InsetsToJsonObject();

   InsetsToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Insets2 it) {
      return JsonEncoders.insets(it);
   }
}
