/* Stand-in for the proximity SDK's object encoder (not in the checkout): an object as indented JSON, for logs. */
package sdk.core.bootstrap.encoding;

import com.google.gson.GsonBuilder;

public class ObjectEncoder {
    public static String encode(Object value, int indent) {
        return new GsonBuilder().setPrettyPrinting().create().toJson(value);
    }
}
