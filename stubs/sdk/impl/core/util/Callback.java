/* Stand-in for the proximity SDK's result callback, which the checkout does not hold. */
package sdk.impl.core.util;

public interface Callback<R> {
    void onResult(R result);
}
