/*
 * Maps a WireFormatOption to the text from its getWireFormat method. It is packaged as a single
 * shared, stateless one-argument function.
 */
package app.json.codec;

import app.layout.block.WireFormatOption;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WireFormatOptionToString extends Lambda<String> implements Function1<WireFormatOption, String> {
   public static final WireFormatOptionToString INSTANCE = new WireFormatOptionToString();

   WireFormatOptionToString() {
      super(1);
   }

   @Override
   public final String invoke(WireFormatOption it) {
      return it.getWireFormat();
   }
}
