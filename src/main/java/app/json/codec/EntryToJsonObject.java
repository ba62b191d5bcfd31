/*
 * Delegates an Entry to JsonEncoders.entry to get its JSONObject form. It is offered as a single
 * shared, stateless Function1.
 */
package app.json.codec;

import app.layout.block.Entry;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

final class EntryToJsonObject extends Lambda<JSONObject> implements Function1<Entry, JSONObject> {
   public static final EntryToJsonObject INSTANCE = new EntryToJsonObject();

   EntryToJsonObject() {
      super(1);
   }

   @Override
   public final JSONObject invoke(Entry it) {
      return JsonEncoders.entry(it);
   }
}
