/* Stand-in for the proximity SDK's object formatter (not in the checkout): an object as JSON, for debug logs. */
package sdk.core.util.format;

public final class ObjectFormatter {
    private ObjectFormatter() {
    }

    public static String format(Object value, int indent) {
        return sdk.core.bootstrap.encoding.ObjectEncoder.encode(value, indent);
    }
}
