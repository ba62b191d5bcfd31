/*
 * Renders a java.net.URI as the text from its toString. It is packaged as one shared, stateless
 * Function1 instance.
 */
package app.json.codec;

import java.net.URI;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UriToString extends Lambda<String> implements Function1<URI, String> {
   public static final UriToString INSTANCE = new UriToString();

   UriToString() {
      super(1);
   }

   @Override
   public final String invoke(URI it) {
      return it.toString();
   }
}
