/*
 * Encodes a Text to a JSONObject through JsonEncoders.text. It is packaged as a stateless
 * Function1 with a single shared instance.
 */
package app.json.codec;

import app.layout.block.Text;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class TextToJsonObject extends Lambda<JSONObject> implements Function1<Text, JSONObject> {
   public static final TextToJsonObject INSTANCE = new TextToJsonObject();

   TextToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Text it) {
      return JsonEncoders.text(it);
   }
}
