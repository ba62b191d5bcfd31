/* Stand-in for the proximity SDK's log type (not in the checkout): what LogFactory gives, a Logger. */
package sdk.core.logging;

public interface Log {
}
