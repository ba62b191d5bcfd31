/*
 * Encodes a list of Message2 values into a JSONArray. It adds one JsonEncoders.message result per
 * element, in list order. The conversion is available as a shared, stateless Function1.
 */
package app.json.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.layout.block.Message2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

final class MessageListToJsonArray extends Lambda implements Function1 {
   public static final MessageListToJsonArray INSTANCE = new MessageListToJsonArray();

   MessageListToJsonArray() {
      super(1);
   }

   public final JSONArray invoke(List<Message2> it) {
      // Capacity is the list size when the list is a Collection, and 10 otherwise. An empty list
      // yields an empty array.
      Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(it, 10));
      Iterator<Message2> iterator = it.iterator();

      while(iterator.hasNext()) {
         collection.add(JsonEncoders.message(iterator.next()));
      }

      return new JSONArray(collection);
   }

   @Override
   public Object invoke(Object value) {
      return invoke((List) value);
   }
}
