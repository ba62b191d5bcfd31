/*
 * Encodes a list of Layer values into a JSONArray. Each element is passed through
 * JsonEncoders.layer, and list order is kept. The conversion is exposed as a single shared,
 * stateless Function1.
 */
package app.json.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.layout.block.Layer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

final class LayerListToJsonArray extends Lambda implements Function1 {
   public static final LayerListToJsonArray INSTANCE = new LayerListToJsonArray();

   LayerListToJsonArray() {
      super(1);
   }

   public final JSONArray invoke(List<Layer> it) {
      // Capacity matches the list size for a Collection, and is 10 otherwise. An empty list yields
      // an empty JSONArray.
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
      Iterator<Layer> iterator = it.iterator();

      while(iterator.hasNext()) {
         collection.add(JsonEncoders.layer(iterator.next()));
      }

      return new JSONArray(collection);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((List) value);
   }
}
