/*
 * Delegates to JsonEncoders.node, so a Node becomes a JSONObject. The call is offered through a
 * single shared, stateless Function1 instance.
 */
package app.json.codec;

import app.layout.block.Node;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class NodeToJsonObject extends Lambda<JSONObject> implements Function1<Node, JSONObject> {
   public static final NodeToJsonObject INSTANCE = new NodeToJsonObject();

   NodeToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Node it) {
      return JsonEncoders.node(it);
   }
}
