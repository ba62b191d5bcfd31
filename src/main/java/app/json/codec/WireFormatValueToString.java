/*
 * Maps a WireFormatValue to the string its getWireFormat method returns. It is packaged as one
 * shared, stateless Function1 instance.
 */
package app.json.codec;

import app.layout.block.WireFormatValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WireFormatValueToString extends Lambda<String> implements Function1<WireFormatValue, String> {
   public static final WireFormatValueToString INSTANCE = new WireFormatValueToString();

   WireFormatValueToString() {
      super(1);
   }

   @Override
   public final String invoke(WireFormatValue it) {
      return it.getWireFormat();
   }
}
