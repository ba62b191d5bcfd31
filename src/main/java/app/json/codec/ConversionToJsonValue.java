/*
 * Encodes a Conversion through JsonEncoders.conversion. When that returns null, it substitutes
 * JSONObject.NULL, so the result is written as an explicit JSON null.
 */
package app.json.codec;

import app.layout.block.Conversion;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ConversionToJsonValue extends Lambda<Object> implements Function1<Conversion, Object> {
   public static final ConversionToJsonValue INSTANCE = new ConversionToJsonValue();

   ConversionToJsonValue() {
      super(1);
   }

   @Override
   public final Object invoke(Conversion it) {
      Object encoded = JsonEncoders.conversion(it);
      Object result = encoded;
      // In org.json, putting a Java null under a key removes that key. The NULL sentinel keeps the
      // entry present as null.
      if (encoded == null) {
         result = JSONObject.NULL;
      }

      return result;
   }
}
