/* Stand-in for the proximity SDK's charging listener (not in the checkout). */
package sdk.core.common.charging;

public interface ChargingListener {
    void onChargingChanged(boolean charging);
}
