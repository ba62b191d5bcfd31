/* Stand-in for the proximity SDK's system clock (not in the checkout). */
package sdk.core.common.util;

public class SystemTimeProvider implements TimeProvider {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
