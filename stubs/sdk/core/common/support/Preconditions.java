/* Stand-in for the proximity SDK's argument checks (not in the checkout). */
package sdk.core.common.support;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
