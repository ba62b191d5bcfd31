/*
 * Encodes a list of blocks into a JSONArray. Each element goes through JsonEncoders.block, and the
 * list order is kept. The conversion is exposed as one shared, stateless Function1.
 */
package app.json.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.layout.block.Block;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

final class BlockListToJsonArray extends Lambda<JSONArray> implements Function1<List<? extends Block>, JSONArray> {
   public static final BlockListToJsonArray INSTANCE = new BlockListToJsonArray();

   BlockListToJsonArray() {
      super(1);
   }

   @Override
   public final JSONArray invoke(List<? extends Block> it) {
      // Pre-sizes the buffer to the list's size when it is a Collection, and to 10 otherwise. An
      // empty list gives an empty JSONArray.
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
      Iterator<? extends Block> iterator = it.iterator();

      while(iterator.hasNext()) {
         collection.add(JsonEncoders.block(iterator.next()));
      }

      return new JSONArray(collection);
   }
}
