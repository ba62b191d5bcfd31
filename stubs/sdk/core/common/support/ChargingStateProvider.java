/* Stand-in for the proximity SDK's charging state type (not in the checkout); ChargingReceiver keeps the state in its
 * charging field. */
package sdk.core.common.support;

public interface ChargingStateProvider {
}
