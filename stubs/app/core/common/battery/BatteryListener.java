/* Stand-in for the device SDK's battery listener type (not in the checkout). */
package app.core.common.battery;

public interface BatteryListener {
}
