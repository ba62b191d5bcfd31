/* Stand-in for the proximity SDK's clock interface (not in the checkout): the current time in milliseconds. */
package sdk.core.common.util;

public interface TimeProvider {
    long getTime();
}
