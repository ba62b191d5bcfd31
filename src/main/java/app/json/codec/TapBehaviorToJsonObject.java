/*
 * Wraps JsonEncoders.tapBehavior as a stateless Function1. Passing this single shared instance
 * encodes a block's tap behavior to a JSONObject.
 */
package app.json.codec;

import app.layout.block.Block;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class TapBehaviorToJsonObject extends Lambda<JSONObject> implements Function1<Block.TapBehavior, JSONObject> {
   public static final TapBehaviorToJsonObject INSTANCE = new TapBehaviorToJsonObject();

   TapBehaviorToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Block.TapBehavior it) {
      return JsonEncoders.tapBehavior(it);
   }
}
