/*
 * Encodes a Text via JsonEncoders.text into a JSONObject. It is exposed as one shared, stateless
 * Function1 instance.
 */
package app.json.codec;

import app.layout.block.Text;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class TextToJsonObject3 extends Lambda<JSONObject> implements Function1<Text, JSONObject> {
   public static final TextToJsonObject3 INSTANCE = new TextToJsonObject3();

   TextToJsonObject3() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Text it) {
      return JsonEncoders.text(it);
   }
}
