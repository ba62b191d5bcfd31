/*
 * Encodes a list of ImagePollBlockOption values into a JSONArray. It adds one
 * JsonEncoders.imagePollBlockOption result per element, in the original order. The conversion is
 * available as one shared, stateless Function1 through INSTANCE.
 */
package app.json.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.layout.block.ImagePollBlockOption;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

final class ImagePollBlockOptionListToJsonArray extends Lambda implements Function1 {
   public static final ImagePollBlockOptionListToJsonArray INSTANCE = new ImagePollBlockOptionListToJsonArray();

   ImagePollBlockOptionListToJsonArray() {
      super(1);
   }

   public final JSONArray invoke(List<ImagePollBlockOption> it) {
      // Sized from the list when it is a Collection, and 10 otherwise. An empty list produces an
      // empty JSONArray.
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
      Iterator<ImagePollBlockOption> iterator = it.iterator();

      while(iterator.hasNext()) {
         collection.add(JsonEncoders.imagePollBlockOption(iterator.next()));
      }

      return new JSONArray(collection);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((List) value);
   }
}
