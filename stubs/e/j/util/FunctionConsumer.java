/* Stand-in for the streaming SDK's argument check (package e.j.util in the SDK), which the checkout does not hold: require rejects a null argument. */
package e.j.util;

public final class FunctionConsumer {
    private FunctionConsumer() {
    }

    public static <T> T require(T value) {
        if (value == null) throw new IllegalArgumentException("Argument must not be null");
        return value;
    }
}
