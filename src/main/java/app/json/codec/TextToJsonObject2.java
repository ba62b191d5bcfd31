/*
 * Passes a Text to JsonEncoders.text and returns the JSONObject it builds. The call is wrapped as
 * a stateless Function1 with a single instance.
 */
package app.json.codec;

import app.layout.block.Text;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class TextToJsonObject2 extends Lambda<JSONObject> implements Function1<Text, JSONObject> {
   public static final TextToJsonObject2 INSTANCE = new TextToJsonObject2();

   TextToJsonObject2() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Text it) {
      return JsonEncoders.text(it);
   }
}
