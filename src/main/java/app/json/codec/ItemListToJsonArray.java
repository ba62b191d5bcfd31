/*
 * Encodes a list of Item values into a JSONArray. It adds one JsonEncoders.item result per
 * element, in list order. The conversion is packaged as a single shared, stateless Function1.
 */
package app.json.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.layout.block.Item;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

final class ItemListToJsonArray extends Lambda implements Function1 {
   public static final ItemListToJsonArray INSTANCE = new ItemListToJsonArray();

   ItemListToJsonArray() {
      super(1);
   }

   public final JSONArray invoke(List<Item> it) {
      // Uses the list size as capacity when the list is a Collection, and 10 otherwise. An empty
      // list gives an empty array.
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
      Iterator<Item> iterator = it.iterator();

      while(iterator.hasNext()) {
         collection.add(JsonEncoders.item(iterator.next()));
      }

      return new JSONArray(collection);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((List) value);
   }
}
