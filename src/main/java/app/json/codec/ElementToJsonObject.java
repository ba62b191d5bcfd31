/*
 * Passes an Element to JsonEncoders.element and returns the JSONObject it produces. The call is
 * offered as one shared, stateless one-argument function.
 */
package app.json.codec;

import app.layout.block.Element;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ElementToJsonObject extends Lambda<JSONObject> implements Function1<Element, JSONObject> {
   public static final ElementToJsonObject INSTANCE = new ElementToJsonObject();

   ElementToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Element it) {
      return JsonEncoders.element(it);
   }
}
