/* Stand-in for the proximity SDK's push delegate type (not in the checkout). */
package lib.mobile.core.push;

public interface PushDelegate {
}
