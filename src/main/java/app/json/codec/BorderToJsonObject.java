/*
 * Exposes JsonEncoders.border as a one-argument function with one shared, stateless instance. It
 * turns a Border into its JSONObject form.
 */
package app.json.codec;

import app.layout.block.Border;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class BorderToJsonObject extends Lambda<JSONObject> implements Function1<Border, JSONObject> {
   public static final BorderToJsonObject INSTANCE = new BorderToJsonObject();

   BorderToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Border it) {
      return JsonEncoders.border(it);
   }
}
