/*
 * Encodes an ImagePoll to a JSONObject by delegating to JsonEncoders.imagePoll. The call is
 * exposed as a single shared, stateless one-argument function.
 */
package app.json.codec;

import app.layout.block.ImagePoll;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class ImagePollToJsonObject extends Lambda<JSONObject> implements Function1<ImagePoll, JSONObject> {
   public static final ImagePollToJsonObject INSTANCE = new ImagePollToJsonObject();

   ImagePollToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(ImagePoll it) {
      return JsonEncoders.imagePoll(it);
   }
}
